/*
 * Answers date-picker selectability queries with true for every date and year, never consulting
 * the SelectableDates argument.
 */
package app.datepicker;

import androidx.compose.material3.SelectableDates;

public abstract class SelectableDatesPredicates {

    public static boolean isSelectableDate(SelectableDates dates, long utcTimeMillis) {
        return true;
    }

    public static boolean isSelectableYear(SelectableDates dates, int year) {
        return true;
    }
}
