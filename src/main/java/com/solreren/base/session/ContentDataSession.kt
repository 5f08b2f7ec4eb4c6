/*
 * Caches a user's content payloads, content metadata and language choices as strings in their own
 * SharedPreferences file, with a refresh flag beside them. init must run before use; until then
 * every get gives null and every set does nothing. Setters fall into two groups: data, banner,
 * reference and programme data remove their key when given null, while author, language and app
 * language ignore null or empty input and keep the old value. resetContentData and
 * clearContentData remove six cached keys but leave banner and both languages in place.
 */
package com.solreren.base.session

import android.content.Context
import com.google.gson.JsonParseException

object ContentDataSession {
    private var sessionManager: SessionManager? = null

    fun init(context: Context) {
        if (sessionManager == null) {
            sessionManager = SessionManager(context, "AccountSession.account.content")
        }
    }

    fun getData(): String? {
        return sessionManager?.getString("AccountSession.param.user.content.data", null)
    }

    /**
     * Passing null removes the stored data, because SharedPreferences treats a null string as a
     * removal.
     */
    fun setData(data: String?) {
        data?.let {
            try {
                sessionManager?.putString("AccountSession.param.user.content.data", it)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.data", null)
            }
        } ?: run {
            sessionManager?.putString("AccountSession.param.user.content.data", null)
        }
    }

    fun getAuthor(): String? {
        return sessionManager?.getString("AccountSession.param.user.content.author", null)
    }

    /**
     * A null or empty author is ignored, so the author is only removed by resetContentData or
     * clearContentData.
     */
    fun setAuthor(author: String?) {
        if (!author.isNullOrEmpty()) {
            try {
                sessionManager?.putString("AccountSession.param.user.content.author", author)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.author", null)
            }
        }
    }

    fun getBanner(): String? {
        return sessionManager?.getString("AccountSession.param.user.content.banner", null)
    }

    fun setBanner(banner: String?) {
        banner?.let {
            try {
                sessionManager?.putString("AccountSession.param.user.content.banner", it)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.banner", null)
            }
        } ?: run {
            sessionManager?.putString("AccountSession.param.user.content.banner", null)
        }
    }

    fun getReference(): String? {
        return sessionManager?.getString("AccountSession.param.user.content.reference", null)
    }

    fun setReference(reference: String?) {
        reference?.let {
            try {
                sessionManager?.putString("AccountSession.param.user.content.reference", it)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.reference", null)
            }
        } ?: run {
            sessionManager?.putString("AccountSession.param.user.content.reference", null)
        }
    }

    fun getLanguage(): String? {
        // Gives "en-gb" until a language is stored; before init, null.
        return sessionManager?.getString("AccountSession.param.user.content.language", "en-gb")
    }

    fun setLanguage(language: String?) {
        if (!language.isNullOrEmpty()) {
            try {
                sessionManager?.putString("AccountSession.param.user.content.language", language)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.language", null)
            }
        }
    }

    fun getAppLanguage(): String? {
        // Uses its own key and defaults to "en", so it can differ from getLanguage.
        return sessionManager?.getString("AccountSession.param.user.content.app.language", "en")
    }

    fun setAppLanguage(language: String?) {
        if (!language.isNullOrEmpty()) {
            try {
                sessionManager?.putString("AccountSession.param.user.content.app.language", language)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.content.app.language", null)
            }
        }
    }

    /**
     * This object never stores a value under this key; it only removes it in resetContentData and
     * clearContentData.
     */
    fun getHomeContentData(): String? {
        return sessionManager?.getString("AccountSession.param.user.home.content.data", null)
    }

    fun getProgrammeData(): String? {
        return sessionManager?.getString("AccountSession.param.user.programme.data", null)
    }

    fun setProgrammeData(programmeData: String?) {
        programmeData?.let {
            try {
                sessionManager?.putString("AccountSession.param.user.programme.data", it)
            } catch (e: JsonParseException) {
                sessionManager?.putString("AccountSession.param.user.programme.data", null)
            }
        } ?: run {
            sessionManager?.putString("AccountSession.param.user.programme.data", null)
        }
    }

    fun getContentRefresh(): Boolean? {
        // Null here means init has not run; an unset or removed flag reads false.
        return sessionManager?.getBoolean("AccountSession.param.content.refresh", false)
    }

    /**
     * A null refresh is written as false by SessionManager.putBoolean, not removed.
     */
    fun setRefresh(refresh: Boolean?) {
        try {
            sessionManager?.putBoolean("AccountSession.param.content.refresh", refresh)
        } catch (e: JsonParseException) {
            sessionManager?.putBoolean("AccountSession.param.content.refresh", false)
        }
    }

    /**
     * Banner, language and app language survive this reset.
     */
    fun resetContentData() {
        sessionManager?.putString("AccountSession.param.user.home.content.data", null)
        sessionManager?.putString("AccountSession.param.user.content.data", null)
        sessionManager?.putString("AccountSession.param.user.programme.data", null)
        sessionManager?.putString("AccountSession.param.user.content.reference", null)
        // putString with null removes the key whatever type it held, so the boolean refresh flag
        // is cleared too and later reads false.
        sessionManager?.putString("AccountSession.param.content.refresh", null)
        sessionManager?.putString("AccountSession.param.user.content.author", null)
    }

    /**
     * Removes exactly the same six keys as resetContentData, in the same order.
     */
    fun clearContentData() {
        sessionManager?.putString("AccountSession.param.user.home.content.data", null)
        sessionManager?.putString("AccountSession.param.user.content.data", null)
        sessionManager?.putString("AccountSession.param.user.programme.data", null)
        sessionManager?.putString("AccountSession.param.user.content.reference", null)
        sessionManager?.putString("AccountSession.param.content.refresh", null)
        sessionManager?.putString("AccountSession.param.user.content.author", null)
    }

    // The property form Kotlin callers use; each stands for the get/set function of the same name.
    var data: String?
        @JvmName("dataProperty") get() = getData()
        @JvmName("dataProperty") set(value) = setData(value)
    var reference: String?
        @JvmName("referenceProperty") get() = getReference()
        @JvmName("referenceProperty") set(value) = setReference(value)
    /**
     * Assigning null or an empty string to language or appLanguage keeps the old value, whereas
     * null assigned to data, reference, programmeData or banner removes it.
     */
    var language: String?
        @JvmName("languageProperty") get() = getLanguage()
        @JvmName("languageProperty") set(value) = setLanguage(value)
    var appLanguage: String?
        @JvmName("appLanguageProperty") get() = getAppLanguage()
        @JvmName("appLanguageProperty") set(value) = setAppLanguage(value)
    var programmeData: String?
        @JvmName("programmeDataProperty") get() = getProgrammeData()
        @JvmName("programmeDataProperty") set(value) = setProgrammeData(value)
    var banner: String?
        @JvmName("bannerProperty") get() = getBanner()
        @JvmName("bannerProperty") set(value) = setBanner(value)
}
