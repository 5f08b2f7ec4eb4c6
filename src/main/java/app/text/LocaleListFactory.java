/*
 * Builds a platform LocaleList from the given locales, received as one varargs array.
 */
package app.text;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListFactory {

    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
}
