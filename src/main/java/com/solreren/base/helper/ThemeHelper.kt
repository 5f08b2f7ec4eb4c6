/*
 * Turns a stored theme choice into an AppCompat default night mode, which AppCompatDelegate
 * applies across the whole app process.
 */
package com.solreren.base.helper

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    fun applyLightTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun applyThemePreference(themePref: String)  {
        // Matching is exact and case-sensitive, so any value other than "light" or "dark" goes to
        // the else branch.
        when (themePref){
            "light"->{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            "dark"->{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else->{
                // Android 10 (API 29, Q) and later follow the system dark theme setting, while
                // older versions let battery saver decide.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }
}
