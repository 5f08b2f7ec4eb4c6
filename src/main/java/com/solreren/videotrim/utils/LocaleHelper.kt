package com.solreren.videotrim.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Stores a chosen language in default shared preferences and applies it to a context.
 */
object LocaleHelper {

  private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

  private fun getSavedLanguage(context: Context, defaultLanguage: String): String? {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    return preferences.getString(SELECTED_LANGUAGE, defaultLanguage)
  }

  private fun saveLanguage(context: Context, language: String) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    preferences.edit().apply {
      putString(SELECTED_LANGUAGE, language)
      apply()
    }
  }

  private fun applyLocale(context: Context, language: String): Context {
    saveLanguage(context, language)
    // From API 24 a new configured context is returned. Older versions update the given context's
    // resources in place and return that same context.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      createConfigurationLocaleContext(context, language)
    } else {
      updateLocaleLegacy(context, language)
    }
  }

  private fun createConfigurationLocaleContext(context: Context, language: String): Context {

    //1. first convert language to locale object
    val locale = Locale(language)
    // Changes the process-wide default locale, which also affects formatting outside this context.
    Locale.setDefault(locale)

    //2. get the configuration from base context and set locale and layout direction to it.
    val configuration: Configuration = context.resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)

    //3. create context using this configuration
    return context.createConfigurationContext(configuration)
  }

  private fun updateLocaleLegacy(context: Context, language: String): Context {
    //1. first convert language to locale object
    val locale = Locale(language)
    Locale.setDefault(locale)

    //2. get the resources from base context
    val resources: Resources = context.resources

    //3. get the configuration from base context and set locale and layout direction to it.
    val configuration: Configuration = resources.configuration
    configuration.locale = locale
    configuration.setLayoutDirection(locale)

    //4. Update the configuration to base resources.
    resources.updateConfiguration(configuration, resources.displayMetrics)

    //5. return the original context
    return context
  }

  /**
   * The saved language wins over defaultLanguage and is written back on every call. For example,
   * with nothing saved and "fr" passed, "fr" is stored and applied.
   */
  fun wrap(context: Context, defaultLanguage: String): Context {
    return applyLocale(context, getSavedLanguage(context, defaultLanguage) ?: defaultLanguage)
  }
}
