/*
 * Holds a country's name, code, default content language and supported languages as a
 * java.io.Serializable value, with its private fields reachable only through getters. Of these
 * fields, only the language list is non-null.
 */
package com.solreren.base.model.patient

import java.io.Serializable

data class CountyContent(
    private val country_name: String?,
    private val country_code: String?,
    private val default_content_language: String?,
    private val language_supported: List<LanguageSupported>

) : Serializable {

    fun getCountry_code(): String? {
        return country_code
    }

    fun getCountry_name(): String? {
        return country_name
    }

    fun getDefault_content_language(): String? {
        return default_content_language
    }

    fun getLanguage_supported(): List<LanguageSupported> {
        return language_supported
    }
}
