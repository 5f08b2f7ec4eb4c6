/*
 * Holds one in-memory map of translation strings, saved to and restored from a SessionManager
 * store as JSON. saveTranslations replaces the map and writes it. loadLanguages restores it only
 * while the map is empty, and the two lookup methods read it. initialized becomes true only
 * through saveTranslations, so a map restored from the store still reports false.
 */
package com.solreren.base.tools.lang

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.base.session.SessionManager
import com.solreren.base.util.logError

class LanguageService private constructor() {

    /**
     * Replaced as a whole on save or restore, never merged.
     */
    private var translations = HashMap<String, String>()

    private var initialized = false

    companion object {
        private const val SESSION_NAME = "LanguageService.language.pref"
        private const val PARAM_LANG_DATA = "LanguageService.param.data"

        @JvmField
        val instance = LanguageService()

        @JvmStatic
        @Synchronized
        fun getInstance(): LanguageService = instance
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun getTranslation(key: String?) : String {
        // Null, empty or unknown keys all yield "", unlike translate.
        return key?.takeIf { it.isNotEmpty() }?.let {
            translations[it] ?: ""
        } ?: ""
    }

    /*
    * translate to new language
    * */
    fun translate(lookup: String): String {
        return if (lookup.isNotEmpty())
            // Missing keys fall back to the lookup text itself, so untranslated strings show as
            // given.
            translations[lookup] ?: lookup
        else
            ""
    }

    /*
    * load translation array from caches
    * */
    fun loadLanguages(context: Context) {
        // Once any translations are held this does nothing, so later stored changes are not picked
        // up.
        if (translations.isEmpty()) {

            var session = SessionManager(context, SESSION_NAME)

            // Stays false even when the restore below succeeds.
            initialized = false

            val langs = session.getString(PARAM_LANG_DATA, null)

            if (!langs.isNullOrEmpty()) {
                try {
                    val type = object : TypeToken<HashMap<String, String>>() {}.type

                    val transValues: HashMap<String, String>? = Gson().fromJson(
                        langs,
                        type
                    )

                    // A null or empty parse result keeps the current empty map.
                    if (transValues != null && !transValues.isEmpty()) {
                        translations = transValues
                    }
                } catch (je: JsonParseException) {
                    this@LanguageService.logError("init", null, je)
                }
            }
        }
    }

    /*
    * save array to shared pref
    * */
    fun saveTranslations(
        newLanguages: HashMap<String, String>?,
        context: Context
    ) {
        // Null or empty input is ignored, keeping the previous map and store.
        if (newLanguages != null && !newLanguages.isEmpty()) {
            initialized = true

            // The caller's map is assigned by reference, so later changes to it show up in
            // lookups.
            this.translations = newLanguages

            val session = SessionManager(context, SESSION_NAME)

            try {
                session.putString(PARAM_LANG_DATA, Gson().toJson(translations))
            } catch (je: JsonParseException) {
                this@LanguageService.logError("saveChanges", null, je)
            }
        }
    }
}
