/*
 * Keeps the app's chosen language, Burmese or English, in a SessionManager store and pushes it
 * into Android resource configurations, then restarts the activity stack so screens reload in that
 * language. A switch runs switchToBurmese or switchToEnglish, then setNewLocale, which applies the
 * locale to the held context and its application context and then persists the code and flags.
 * Persisting calls markLanguageSwitched, which rebuilds ContentDataSession's content language, and
 * restartActivity then relaunches the activity's own intent carrying the target code and an
 * attempt count. On relaunch, handleSwitchAttempt compares that code with the resources' locale
 * and retries once. getAppLanguage reads the stored code, falling back to the device language, and
 * wrapContext and the content-language lookups rely on it.
 */
package com.solreren.base.tools.lang

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.text.LocaleListFactory
import app.textclass.LocaleBootstrap
import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.patient.CountryContentData
import com.solreren.base.model.patient.LanguageSupported
import com.solreren.base.session.SessionManager
import com.solreren.base.util.log
import java.util.Locale

class LanguageManager(context: Context) {

    /**
     * Builds a context that uses the stored app language. From API 17 it returns a new
     * configuration context. Below that it changes the given context's resources in place and
     * returns the same context, and any exception also leaves the passed context as the result.
     */
    fun wrapContext(context: Context): Context {
        try {
            val locale = Locale(getAppLanguage().code)
            Locale.setDefault(locale)
            val activityConfiguration = context.resources.configuration
            val activityDisplayMetrics = context.resources.displayMetrics
            Locale.setDefault(locale)
            if (isSdkAtLeast(17)) {
                activityConfiguration.setLocale(locale)
                return context.createConfigurationContext(activityConfiguration)!!
            } else {
                @Suppress("DEPRECATION")
                activityConfiguration.locale = locale
                context.resources.updateConfiguration(
                    activityConfiguration,
                    activityDisplayMetrics
                )
            }
        } catch (e: Exception) {
            // keep the original context on failure
        }
        return context
    }

    /**
     * The context that locale changes are applied to. It starts as the constructor's context and
     * becomes its application context once applyLocale has run with one available.
     */
    private var localizedContext: Context?
    private var originalContext: Context
    /**
     * Store named by SESSION_NAME that holds the language code, the selected flag, the switched
     * flag and the content language.
     */
    private var session: SessionManager? = null

    init {
        this.originalContext = context
        this.localizedContext = context

        session = SessionManager(context, SESSION_NAME)
    }

    private fun isSdkAtLeast(sdk: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdk
    }

    /**
     * On API 24 and later this reads the first entry of the configuration's locale list, which is
     * the preferred locale; older versions have only the single deprecated locale field.
     */
    @Suppress("NewApi")
    private fun getLocale(configuration: Configuration): Locale {
        return if(isSdkAtLeast(24))
            configuration.locales.get(0)
        else
            @Suppress("DEPRECATION")
            configuration.locale
    }

    private fun persistLanguage(language: Language) {
        this@LanguageManager.log("persistLanguage")

        // The code is written before markLanguageSwitched runs, because the content-language
        // refresh reads it back through getAppLanguage; every persist therefore also resets
        // content data.
        session?.putString(PARAM_LANG, language.code)
        session?.putBoolean(PARAM_LANG_IS_SELECTED, true)

        // mark language as switched
        markLanguageSwitched()
    }

    /*
    * check the current system language
    * */
    private fun getDeviceLanguage(): Language {
        this@LanguageManager.log("getDeviceLanguage")

        // The process default locale is also set by this class, so after a switch this reflects
        // the last applied locale. Any language other than Burmese, for example "fr", maps to
        // English.
        return if (Locale.getDefault().language == Language.BURMESE.code)
            Language.BURMESE
        else
            Language.ENGLISH
    }

    /*
    * switch to new appLanguage
    * */
    private fun switchLanguage(language: Language) {
        this@LanguageManager.log("switchLanguage")

        // With no held context the method returns before changing the process default locale as
        // well.
        if (localizedContext == null) {
            return
        }

        // switch code language
        val locale = Locale(language.code)

        Locale.setDefault(locale)

        // applyLocale may return the application context, which then becomes the target of later
        // switches.
        localizedContext = applyLocale(localizedContext!!, locale)
    }

    /*
    * save new language
    * */
    private fun setNewLocale(language: Language) {
        this@LanguageManager.log("setNewLocale")

        // switch language
        switchLanguage(language)

        // save new language to setting
        persistLanguage(language)
    }

    /*
    * check actual language code from locale
    * */
    fun syncLanguage(bSwitched: Boolean = false) {
        // Brings the store in line with the held context's configuration. If the configuration
        // shows Burmese or English while the store says otherwise, the store is overwritten, which
        // also sets the switched flag. Other locales leave the store unchanged.
        if (localizedContext != null) {

            val currentLang = getAppLanguage()

            // The !! operators require the held context to have resources and a configuration.
            val locale = getLocale(localizedContext!!.resources?.configuration!!)

            if (locale.language == Language.BURMESE.code &&
                locale.language != currentLang.code
            ) {
                persistLanguage(Language.BURMESE)

                return
            }

            if (locale.language == Language.ENGLISH.code &&
                locale.language != currentLang.code
            ) {
                persistLanguage(Language.ENGLISH)

                return
            }

            // The early returns above skip this, but persistLanguage has already marked the switch
            // in those cases.
            if (bSwitched) {
                markLanguageSwitched()
            }
        }
    }

    /*
    * apply locale to the given context and the application context
    * */
    @Suppress("NewApi")
    private fun applyLocale(context: Context, locale: Locale): Context? {
        this@LanguageManager.log("applyLocale")

        // The given context is updated first, then the held context's application context. The
        // returned value is whatever localizedContext holds afterwards.
        updateResources(context, locale)

        // apply to app
        localizedContext?.applicationContext?.let {
            this@LanguageManager.log("applyLocale appContext")

            localizedContext = updateResources(it, locale)
        }

        return localizedContext
    }

    /*
    * create new Locale and switch to new language
    * */
    private fun updateResources(context: Context, locale: Locale):Context {
        this@LanguageManager.log("updateResources")

        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration

        // Locale equality compares language, country and variant, so a configuration with the same
        // language but a region still differs and gets updated.
        if (getLocale(configuration) == locale)
            return context

        @Suppress("NewApi")
        val localeConfiguration = Configuration(resources.configuration)
        if (isSdkAtLeast(24)) {
            applyLocaleList(localeConfiguration, locale)
        } else if (isSdkAtLeast(17)) {
            localeConfiguration.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            localeConfiguration.locale = locale
        }

        // This writes to the context's Resources in place, so every holder of those Resources sees
        // the new locale; the method returns the same context object.
        resources.updateConfiguration(localeConfiguration, resources.displayMetrics)

        this@LanguageManager.log("updateResources updateConfiguration")

        return context
    }

    @Suppress("NewApi")
    private fun applyLocaleList(configuration: Configuration, locale: Locale) {
        // linkedSetOf keeps insertion order and drops duplicates, so the new locale leads and the
        // current defaults follow without repeats; for example, new A with defaults [B, A] gives
        // [A, B].
        val locales = linkedSetOf(locale)
        val currentLocales = LocaleList.getDefault()
        val size = currentLocales.size()
        val currentLocaleList = ArrayList<Locale>(size)
        for (i in 0 until size) {
            currentLocaleList.add(currentLocales.get(i))
        }
        locales.addAll(currentLocaleList)
        LocaleBootstrap.prepare()
        configuration.setLocales(LocaleListFactory.createLocaleList(*locales.toTypedArray()))
    }

    /*
    * get current app appLanguage
    * */
    fun getAppLanguage(): Language {
        this@LanguageManager.log("getAppLanguage")

        // Falls back to the device language when no code is stored. Any stored value other than
        // the Burmese code resolves to English.
        val code = session?.getString(PARAM_LANG, getDeviceLanguage().code)

        return if (code == Language.BURMESE.code)
            Language.BURMESE
        else
            Language.ENGLISH
    }

    /*
    * Check to app already switch language
    * */
    fun isLanguageSwitched(): Boolean? {
        // False until a switch has been marked or after clearSwitchedFlag; null only without a
        // session.
        return session?.getBoolean(PARAM_LANG_IS_SWITCHED, false)
    }

    /*
    * Check to app already switch language
    * in confirmation step
    * */
    fun isLanguageConfirmed(): Boolean {
        this@LanguageManager.log("isLanguageConfirmed")

        // False until persistLanguage has run. The !! turns a missing session into an exception.
        return session?.getBoolean(PARAM_LANG_IS_SELECTED, false)!!
    }

    /*
    * Switch language from English to Burmese
    * */
    fun switchToBurmese(activity: Activity, attempt: Int = 0) {
        this@LanguageManager.log("switchToBurmese")

        val language = Language.BURMESE

        // current application language
        val oldLang = getAppLanguage()
        val oldLocale = getLocale(activity.resources.configuration).getLanguage()

        // alread switched
        if (oldLang == language && oldLocale == oldLang.code) {
            return
        }

        // burmese
        setNewLocale(language)

        // restart app
        restartActivity(language.code, activity, attempt)
    }

    /*
    * Switch language from Burmese to English;
    * */
    fun switchToEnglish(activity: Activity, attempt: Int = 0) {
        // Same flow as switchToBurmese, with English as the target.
        this@LanguageManager.log("switchToEnglish")

        val language = Language.ENGLISH

        // current application language
        val oldLang = getAppLanguage()
        val oldLocale = getLocale(activity.resources.configuration).getLanguage()

        // alread switched
        if (oldLang == language && oldLocale == oldLang.code) {
            return
        }

        // english
        setNewLocale(language)

        // restart app
        restartActivity(language.code, activity, attempt)
    }

    /*
    * check if builded language match to current language
    * */
    fun handleSwitchAttempt(activity: Activity): Boolean {

        // These extras are written by restartActivity on the previous launch; a normal launch has
        // neither, so it gets null and 0.
        val newLang = activity.intent.getStringExtra(PARAM_LANG_ATTEMPT_NEW)

        val attempt = activity.intent.getIntExtra(PARAM_LANG_ATTEMPT, 0)

        val locale = getLocale(activity.resources.configuration)

        val currentLang = locale.language

        // try attampt
        if (attempt < 1) {

            if (!newLang.isNullOrEmpty() && !currentLang.isNullOrEmpty() && newLang != currentLang) {

                val appLang = getAppLanguage()

                // The retry also requires the stored language to still equal the requested one;
                // otherwise the result is accepted.
                if (appLang.code == newLang) {

                    if (appLang == Language.BURMESE)
                        setNewLocale(Language.BURMESE)
                    else
                        setNewLocale(Language.ENGLISH)

                    restartActivity(newLang, activity, attempt+1)

                    // False tells the caller that this activity is being replaced.
                    return false
                }
            }
        }

        return true
    }

    /*
    * restart app from start activity
    * */
    private fun restartActivity(newLanguage: String, activity: Activity, attempt: Int) {
        this@LanguageManager.log("restart")

        // Reuses the activity's own intent, so the same component and its existing extras are
        // relaunched with the switch extras added.
        val intent = activity.intent

        // Custom action launch
        intent.action = ACTION_SWITCH_LANG

        // how many before switch
        intent.putExtra(PARAM_LANG_ATTEMPT, attempt)

        // new language
        intent.putExtra(PARAM_LANG_ATTEMPT_NEW, newLanguage)

        // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task with the previous
        // activities cleared.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        // Closes this activity and those below it with the same affinity before the new launch.
        activity.finishAffinity()

        activity.overridePendingTransition(R.anim.switch_enter, R.anim.switch_exit)

        AppContextProvider.initialize(activity.applicationContext)

        activity.startActivity(intent)
    }

    /*
    * Set app switch mode
    * */
    fun markLanguageSwitched() {
        // Besides setting the flag, this resets and rebuilds ContentDataSession; clearSwitchedFlag
        // only resets the flag.
        session?.putBoolean(PARAM_LANG_IS_SWITCHED, true)

        updateContentLanguage()
    }

    /*
    * Uncheck app switch mode
    * */
    fun clearSwitchedFlag() {
        session?.putBoolean(PARAM_LANG_IS_SWITCHED, false)
    }

    /*
    * pick the content language of the account's country for the app language
    * */
    fun selectContentLanguage(
        countryList: List<CountryContentData>?
    ): String? {
        // Picks the first supported entry whose app_language is a prefix of the app code, then
        // stores and returns its content_language. For example, app code "en" matches app_language
        // "en" but not "en-gb".
        val appLanguage = getAppLanguage().code

        val countryCode = com.solreren.base.session.AccountSession.contentCountryCode

        // Only the first country entry whose code equals the account's content country is
        // examined.
        val countryData = countryList?.filter{
            it.data.getCountry_code() != null &&
                    it.data.getCountry_code() == countryCode
        }

        if (!countryData.isNullOrEmpty()) {
            for (item: LanguageSupported? in countryData[0].data.getLanguage_supported()) {
                if (item != null &&
                    item.app_language != null &&
                    appLanguage.startsWith(item.app_language!!)
                ) {
                    session?.putString(
                        PARAM_LANG_CONTENT,
                        item.content_language
                    )

                    return item.content_language
                }
            }

            // When the country is found but no entry matches, "en-gb" is returned without being
            // stored, unlike the no-country case below.
            return "en-gb"
        }

        session?.putString(PARAM_LANG_CONTENT, "en-gb")

        return "en-gb"
    }

    /*
    * Refresh content data meta
    * */
    fun updateContentLanguage(appLang: String?=null) {
        // Resetting first means every path below writes fresh values.
        com.solreren.base.session.ContentDataSession.resetContentData()

        // A passed appLang takes precedence over the stored language.
        val appLanguage = appLang?: getAppLanguage().code

        val countryCode = com.solreren.base.session.AccountSession.contentCountryCode

        val countryList = com.solreren.base.session.AccountSession.contentCountryList

        val countryData = countryList?.filter{
            it.data.getCountry_code() != null &&
                    it.data.getCountry_code() == countryCode
        }

        if (!countryData.isNullOrEmpty()) {
            for (item: LanguageSupported? in countryData[0].data.getLanguage_supported()) {
                if (item != null &&
                    item.app_language != null &&
                    appLanguage.startsWith(item.app_language!!)
                ) {
                    com.solreren.base.session.ContentDataSession.language = item.content_language
                    com.solreren.base.session.ContentDataSession.appLanguage = item.app_language

                    return
                }
            }

            // The country is known but no entry matches, so content falls back to "en-gb" while
            // appLanguage keeps the requested code.
            com.solreren.base.session.ContentDataSession.language = "en-gb"
            com.solreren.base.session.ContentDataSession.appLanguage = appLanguage

            return
        }

        // With no matching country or no list, both values fall back to English.
        com.solreren.base.session.ContentDataSession.language = "en-gb"
        com.solreren.base.session.ContentDataSession.appLanguage = Language.ENGLISH.code
    }

    companion object {
        private const val SESSION_NAME = "LanguageManager.lang.session"
        private const val PARAM_LANG_IS_SWITCHED = "LanguageManager.param.lang.is.switched"
        private const val PARAM_LANG = "LanguageManager.param.lang.selected"
        private const val PARAM_LANG_CONTENT = "LanguageManager.param.lang.content.selected"
        private const val PARAM_LANG_IS_SELECTED = "LanguageManager.param.lang.is.selected"
        private const val PARAM_LANG_ATTEMPT = "LanguageManager.Lang.Switch.Attempt"
        private const val PARAM_LANG_ATTEMPT_NEW = "LanguageManager.Lang.Switch.Attempt.New"

        /**
         * Set as the intent action when restartActivity relaunches.
         */
        private const val ACTION_SWITCH_LANG = "LanguageManager.Lang.Switch"
    }
}
