/*
 * Turns stored gender codes into localized text and places a divider between parts of a display
 * string, reading string resources through the shared app context provider.
 */
package com.solreren.base.tools

import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider

object StringHelper {
    /**
     * Matches only the exact lowercase codes male, female and others; any other value, null, empty
     * or a missing context gives an empty string.
     */
    fun localizeGender(gender: String?): String {
        if (gender.isNullOrEmpty()) {
            return ""
        }

        return when (gender) {
            "male" -> AppContextProvider.getInstance().appContext?.getString(R.string.male) ?: ""
            "female" -> AppContextProvider.getInstance().appContext?.getString(R.string.female)
                ?: ""
            "others" -> AppContextProvider.getInstance().appContext?.getString(R.string.others)
                ?: ""
            else -> ""
        }
    }

    /**
     * Adds the divider with a space on each side only after existing text, so an empty builder
     * never starts with a divider.
     */
    fun appendGenderDivider(stringBuilder: StringBuilder) {
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append(" ")
            stringBuilder.append(AppContextProvider.getInstance().appContext?.getString(R.string.divider))
            stringBuilder.append(" ")
        }
    }
}
