/*
 * Holds fixed values shared across the app: health-track navigation options, application labels, a
 * cache directory name, status strings, medication schedule and form values, key names, a time
 * unit, a widget update key and action string, message direction words and lookup category codes.
 * Every member is a static final field, so each value is read straight from the class and no
 * instance is needed.
 */
package com.soldara.patient.core.constants;

public final class Constants {


    /**
     * The private constructor below allows only this one instance, and it carries no state because
     * every value is static.
     */
    public static final Constants INSTANCE = new Constants();

    // Navigating to Health Track Screen Option
    public static final int NAVIGATE_TO_MOOD_TRACK = 1;
    public static final int NAVIGATE_TO_SLEEP_TRACK = 4;

    public static final String APPLICATION = "Patient";
    public static final String APPLICATION_NAME = "Example Health App";

    public static final String FILE_DIRECTORY_STORIES_CACHE = "stories";


    public static final String APPROVED = "approved";
    public static final String REJECTED = "rejected";

    public static final String EVERY_DAY = "every-day";
    public static final String SPECIFIC_DAY = "specific-day";
    public static final String AS_NEEDED = "as-needed";
    public static final String DAYS = "days";
    public static final String MEDICATION_ID = "medicationId";

    public static final String TABLET = "tablet";
    public static final String INJECTION = "injection";
    public static final String LIQUID = "liquid";
    public static final String EXTERNAL = "external";


    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String END_DATE = "endDate";
    public static final String CURRENT_TIME = "currentTime";

    /**
     * Seconds in one minute; for example, 5 minutes times this value gives 300 seconds.
     */
    public static final int ONE_MINUTES_IN_SEC = 60;

    public static final String WIDGET_UPDATE_KEY = "UPDATE_KEY";
    public static final String WIDGET_UPDATE_API_CALL_SUCCESS_GLUCOSE_DAY_WIDGET = "com.solreren.mywidget.UPDATE_ACTION_API_SUCCESS_GLUCOSE_DAY_WIDGET";

    public static final String SENT = "sent";
    public static final String RECEIVED = "received";

    /**
     * Lookup category codes; each value equals its constant's suffix, for example
     * LOOKUP_HEART_RATE is "HEART_RATE".
     */
    public static final String LOOKUP_DIET = "DIET";
    public static final String LOOKUP_EXERCISE = "EXERCISE";
    public static final String LOOKUP_SLEEP = "SLEEP";
    public static final String LOOKUP_BP = "BP";
    public static final String LOOKUP_GLUCOSE = "GLUCOSE";
    public static final String LOOKUP_HEART_RATE = "HEART_RATE";
    public static final String LOOKUP_MEDICATION = "MEDICATION";


    public static final String LOOKUP_FBS = "FBS";
    public static final String LOOKUP_PPBS = "PPBS";
    public static final String LOOKUP_RBS = "RBS";


    /**
     * Private, so INSTANCE is the only instance that can be created.
     */
    private Constants() {

    }
}
