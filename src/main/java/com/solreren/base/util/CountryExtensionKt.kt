/*
 * Builds display labels and dropdown entries for countries, using translated names when a
 * translation is available.
 */
package com.solreren.base.util

import com.solreren.base.model.Country
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.ui.dd.model.DropDown

fun Country.formatCountryLabel(): String {
    val translation = LanguageService.getInstance().getTranslation(lookupKey)
    // An empty translation falls back to the country's own name, so the label is always "(code)
    // name" in one of its two forms.
    return if (translation.isEmpty()) "($countryCode) $name"
    else "($countryCode) $translation"
}

/**
 * A lookupKey missing from countryCodes gives 0.
 */
fun Country.toDropDown(countryCodes: Map<String, Int>) =
    let { DropDown(it.lookupKey, it.formatCountryLabel(), countryCodes[lookupKey] ?: 0, it) }
