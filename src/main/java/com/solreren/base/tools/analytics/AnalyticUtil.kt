/*
 * Sends analytics events and user profile properties through the shared Mixpanel client from
 * AnalyticService. Each construction registers super properties, which the client then attaches to
 * later events. Every event goes through trackEvent, which adds a random insert id. Timed events
 * need startEventTrack and then stopEventTrack with the same name. setUserSession writes people
 * properties, aliases and identifies the user, or logs out when no id is given, and reads country,
 * date of birth, gender and doctor from AccountSession.
 */
package com.solreren.base.tools.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solreren.base.BaseModule
import com.solreren.base.enum_.ProviderType
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.util.isAudio
import com.solreren.base.util.isImage
import com.solreren.base.util.isVideo
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class AnalyticUtil {

    /**
     * Runs on every instantiation, so each new AnalyticUtil registers the same super properties
     * again; a JSON error is only logged and leaves the object usable.
     */
    constructor() {
        val properties = JSONObject()
        val referrer = JSONObject()

        try {
            properties.put("user_type", BaseModule.getUserType())
            properties.put("source", BaseModule.getSource())
            properties.put("app_flavor", BaseModule.getUserNameOrEmpty())

            AnalyticService.getMixpanel().registerSuperProperties(properties)

            referrer.put("\$initial_referring_domain", "https://api.example/")
            AnalyticService.getMixpanel().registerSuperProperties(referrer)

        } catch (e: JSONException) {
            logError("Init", throwable = e)
        }
    }

    /**
     * Scans every ISO country for a matching three-letter code after uppercasing the input; for
     * example ind becomes IND and returns IN, while an unknown code returns null.
     */
    private fun iso3ToIso2(iso3Code: String): String? {
        val countries = java.util.Locale.getISOCountries()

        for (country in countries) {
            val locale = java.util.Locale("", country)
            if (locale.isO3Country == iso3Code.uppercase()) {
                return country
            }
        }

        return null
    }

    /**
     * Writes one people property per profile field, mostly flags showing whether a value was
     * entered; with a null people object every set does nothing.
     */
    private fun trackProfileCompleteness(profile: UserProfile, people: MixpanelAPI.People?) {
        // diabetes_type
        if (profile.diabeticStatus.isNullOrEmpty()) {
            // A missing type is written as an empty string and false, so any earlier value on the
            // people record is overwritten.
            people?.set("diabetes_type", "")
            people?.set("diabetes_entered", false)
        } else {
            people?.set("diabetes_type", profile.diabeticStatus)
            people?.set("diabetes_entered", true)
        }

        // height_entered
        people?.set("height_entered", (profile.height ?: 0.0) > 0.0)

        // weight_entered
        people?.set("weight_entered", (profile.weight ?: 0.0) > 0.0)

        // hip_entered
        people?.set("hip_entered", (profile.hip ?: 0.0) > 0.0)

        // waist_entered
        people?.set("waist_entered", (profile.waist ?: 0.0) > 0.0)

        // activity_profile_entered
        people?.set(
            "activity_profile_entered",
            !profile.activeProfile.isNullOrEmpty() && profile.hobbies.isNullOrEmpty().not()
        )

        // smoke_habit_entered
        people?.set("smoke_habit_entered", !profile.smokeHabit.isNullOrEmpty())

        // alcohol_habit_entered
        people?.set("alcohol_habit_entered", !profile.alcoholHabit.isNullOrEmpty())

        // secondary_health_condition_entered
        people?.set(
            "secondary_health_condition_entered",
            !profile.healthCondition.isNullOrEmpty()
        )

        // allergies_entered
        people?.set("allergies_entered", !profile.allergies.isNullOrEmpty())

        // hobbies_entered
        people?.set("hobbies_entered", !profile.hobbies.isNullOrEmpty())

        // blood_group_entered
        people?.set("blood_group_entered", !profile.bloodGroup.isNullOrEmpty())

        // premium_patient
        people?.set("premium_patient", true == profile.specialCategory)

        // referral_doctors_count
        people?.set("referral_doctors_count", profile.referredDoctors?.size ?: 0)
    }

    /**
     * Sends queued events and profile updates now instead of waiting for the client's next upload.
     */
    fun flush() {
        AnalyticService.getMixpanel().flush()
    }

    /**
     * Adds one to a people property named by eventName; no event is tracked.
     */
    fun incrementCounter(eventName: String) {
        AnalyticService.getMixpanel().people?.increment(eventName, 1.0)
    }

    /**
     * Checks audio, image and video in that order and counts only the first match; any other type
     * counts as file.
     */
    fun trackFileType(mimeType: String) {
        when {
            mimeType.isAudio() -> AnalyticService.getMixpanel().people?.increment("audio", 1.0)
            mimeType.isImage() -> AnalyticService.getMixpanel().people?.increment("image", 1.0)
            mimeType.isVideo() -> AnalyticService.getMixpanel().people?.increment("video", 1.0)
            else -> AnalyticService.getMixpanel().people?.increment("file", 1.0)
        }
    }

    /**
     * Sends both lists in one add_lab_test event through a new instance, which registers the super
     * properties again first.
     */
    fun trackLabTests(
        mainTests: ArrayList<out Any>,
        customTests: ArrayList<out Any>
    ) {
        val map = HashMap<String, Any>()
        map["custom_tests"] = customTests
        map["tests"] = mainTests
        AnalyticUtil().trackEvent("add_lab_test", map)
    }

    /**
     * user_logout is tracked before reset, so it still carries the current identity; reset then
     * clears the client's stored identity and super properties.
     */
    fun logout() {
        logDebug("resetUserSession")
        trackEvent("user_logout")
        AnalyticService.getMixpanel().reset()
    }

    /**
     * Each call gets a fresh UUID as $insert_id, so the server can drop duplicate deliveries of
     * this send; the pair is added after the caller's map, so it replaces any $insert_id the
     * caller passed.
     */
    fun trackEvent(
        eventName: String, map: Map<String, Any>? = null
    ) {
        val uniqueId = UUID.randomUUID().toString()
        val eventProps = (map ?: emptyMap()) + ("\$insert_id" to uniqueId)

        logDebug("setEvent eventName $eventName map $eventProps")
        if (map.isNullOrEmpty()) {
            AnalyticService.getMixpanel().track(eventName, JSONObject(eventProps))
        } else {
            AnalyticService.getMixpanel().track(eventName, JSONObject(eventProps))
        }
    }

    fun setSignUpType(signUpType: String) {
        AnalyticService.getMixpanel().people?.set("signup_type", signUpType)
    }

    /**
     * With a null or empty distinctId, only logout runs. Otherwise people properties are written,
     * then the client's current id is aliased to distinctId, and only then is the client
     * identified.
     */
    fun setUserSession(
        distinctId: String?,
        name: String?,
        email: String?,
        phone: String?,
        countryDialCode: String?,
        profile: UserProfile? = null,
        userType: String?,
        isTestUser: Boolean? = false,
        loginTypes: ArrayList<out Any>? = arrayListOf(),
        signUpType: String? = null,
        onboardingDate: String? = null,
        referredDoctors: ArrayList<out Any>?
    ) {
        logDebug("setUserSession")
        if (!distinctId.isNullOrEmpty()) {
            AnalyticService.getMixpanel().people?.set("distinct_id", distinctId)
            AnalyticService.getMixpanel().people?.set("\$name", name)
            AnalyticService.getMixpanel().people?.set("\$email", email)
            AnalyticService.getMixpanel().people?.set("user_type", userType)
            AnalyticService.getMixpanel().people?.set("is_test_user", isTestUser)
            AnalyticService.getMixpanel().people?.set("onboarding_date", onboardingDate)
            AnalyticService.getMixpanel().people?.set("referred_doctors", referredDoctors)
            // Taken from the session profile, not the profile argument; an empty string is sent
            // when no doctor uid is set.
            AnalyticService.getMixpanel().people?.set(
                "care_provider",
                AccountSession.getUserProfile().doctor?.uid ?: ""
            )

            if (BaseModule.isPatient()) {
                AnalyticService.getMixpanel().people?.set("login_types", loginTypes)
                AnalyticService.getMixpanel().people?.set("signup_type", signUpType)
            }
            AnalyticService.getMixpanel().people?.set("\$phone", "${countryDialCode}$phone")

            val country = AccountSession.getUserProfile().country

            AnalyticService.getMixpanel().people?.set("\$country", country?.name)
            // The country lookupKey is read as a three-letter code and converted to two letters; a
            // null key or no match sends null.
            AnalyticService.getMixpanel().people?.set("\$country_code", country?.lookupKey?.let { iso3ToIso2(it) })

            AnalyticService.getMixpanel().people?.identify(distinctId)

            AnalyticService.getMixpanel().people?.set("dob", AccountSession.getDob())
            AnalyticService.getMixpanel().people?.set("gender", AccountSession.getGender())

            // Completeness flags are sent only when a profile is passed.
            profile?.let { trackProfileCompleteness(it, AnalyticService.getMixpanel().people) }

            // The second argument reads the client's id before identify changes it; after identify
            // it would already equal distinctId, and the id would be aliased to itself.
            AnalyticService.getMixpanel().alias(
                distinctId,
                AnalyticService.getMixpanel().distinctId
            )

            AnalyticService.getMixpanel().identify(distinctId)

        } else {
            logout()
        }
    }

    /**
     * Starts a timer for eventName; the next track with the same name, such as through
     * stopEventTrack, carries the elapsed time.
     */
    fun startEventTrack(eventName: String) {
        logDebug("startEventTrack eventName $eventName")
        AnalyticService.getMixpanel().timeEvent(eventName)
    }

    fun stopEventTrack(
        eventName: String, map: Map<String, Any>? = null
    ) {
        logDebug("stopEventTrack eventName $eventName")
        trackEvent(eventName, map)
    }

    /**
     * Only the four listed event types send anything; any other eventType is ignored, and a null
     * loginType is sent as an empty string.
     */
    fun trackLoginEvent(
        eventType: String,
        loginType: String?
    ) {

        val map = HashMap<String, Any>()
        map["login_type"] = loginType ?: ""

        when (eventType) {
            "social_media_interaction" -> {
                trackEvent("social_media_interaction", map)
            }
            "social_media_authentication" -> {
                trackEvent("social_media_authentication", map)
            }
            "login_error" -> {
                // Apple and Google codes get the social media message; any other value, including
                // null, gets the OTP message.
                map["error"] = when (loginType) {
                    ProviderType.APPLE.code, ProviderType.GOOGLE.code -> "Social media login failed"
                    else -> "Your OTP is either invalid or expired"
                }
                trackEvent("login_error", map)
            }
            "login_verified" -> {
                trackEvent("login_verified", map)
            }
        }
    }

    companion object {
        /**
         * BRISK_WALK and WALK_RUN both map to walk_run; matching is case-sensitive, any other key
         * gives null, and the map is rebuilt on each call.
         */
        fun getActivityCategory(key: String): String? {
            return mapOf(
                "BRISK_WALK" to "walk_run",
                "WALK_RUN" to "walk_run",
                "WORKOUT" to "workout",
                "SPORTS" to "sports",
                "CYCLING" to "cycling",
                "INACTIVE" to "inactive",
                "OTHERS" to "others",
            )[key]
        }
    }
}
