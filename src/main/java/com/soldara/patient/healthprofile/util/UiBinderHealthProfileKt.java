/*
 * Converts stored health profile codes into display text. showPhysicallyActive maps three activity
 * codes to localized strings through the app Context, and showDiabetic passes its value to the
 * shared LanguageService for translation.
 */
package com.soldara.patient.healthprofile.util;

import android.content.Context;

import com.soldara.patient.R;
import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.tools.lang.LanguageService;

public final class UiBinderHealthProfileKt {
    public static final String showPhysicallyActive(String str) {
        Context appContext = AppContextProvider.Companion.getInstance().getAppContext();
        if (str != null) {
            // The hashCode switch followed by equals matches only the exact strings bedridden,
            // moderate and active. Any other value, a null input or a missing Context produces
            // null.
            int hashCode = str.hashCode();
            if (hashCode != -1422950650) {
                if (hashCode != -618857213) {
                    if (hashCode == 813132705 && str.equals("bedridden")) {
                        if (appContext != null) {
                            return appContext.getString(R.string.bed_ridden);
                        }
                        return null;
                    }
                } else if (str.equals("moderate")) {
                    if (appContext != null) {
                        return appContext.getString(R.string.moderately_active);
                    }
                    return null;
                }
            } else if (str.equals("active") && appContext != null) {
                return appContext.getString(R.string.physically_active);
            }
        }
        return null;
    }

    public static final String showDiabetic(String str) {
        // The value goes to getTranslation unchanged, with no mapping or null check here.
        return LanguageService.Companion.getInstance().getTranslation(str);
    }
}
