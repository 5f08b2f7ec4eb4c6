/*
 * Keeps app-wide flags, a login counter, a generated app id and a list of social media options in
 * one SharedPreferences file through SessionManager. init must run first: until it does,
 * sessionManager is null, every write is dropped and reads give false or null. Repeated init calls
 * keep the first manager. The option list is turned into JSON with Gson on write and parsed back
 * on read.
 */
package com.solreren.base.session

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.util.UUID

object AppSession {
    private var sessionManager: SessionManager? = null

    fun init(context: Context) {
        if (sessionManager == null) {
            sessionManager = SessionManager(context, "AccountSession.app.session")
        }
    }
    fun isDailyIntakeDirty(): Boolean {
        // Once initialised this defaults to true, so a fresh install reports dirty; before init it
        // reports false.
        return sessionManager?.getBoolean("AppSession.DailyIntake.IsDirty", true) ?: false
    }

    fun setDailyIntakeDirty(value: Boolean) {
        sessionManager?.putBoolean("AppSession.DailyIntake.IsDirty", value)
    }

    fun isInviteCodeEnabled(): Boolean {
        return sessionManager?.getBoolean("AccountSession.app.Opt.Invite.Code", true) ?: false
    }

    fun setInviteCodeEnabled(isEnabled: Boolean) {
        sessionManager?.putBoolean("AccountSession.app.Opt.Invite.Code", isEnabled)
    }

    fun getLoginCount(): Int? {
        // Gives null, not 0, if init has not run.
        return sessionManager?.getInt("AppSession.app.login.count", 0)
    }

    fun setLoginCount(loginCount: Int?) {
        // A null count leaves the stored value unchanged.
        loginCount?.let {
            sessionManager?.putInt("AppSession.app.login.count", it)
        }
    }

    // Generates and stores a random id the first time one is requested.
    fun getAppId(): String? {
        var savedAppId = sessionManager?.getString("AccountSession.app.id", null)
        if (savedAppId.isNullOrEmpty()) {
            sessionManager?.putString("AccountSession.app.id", UUID.randomUUID().toString())
            // Reads back after writing; apply updates the in-memory copy at once, so this sees the
            // new UUID. Before init both calls give null.
            savedAppId = sessionManager?.getString("AccountSession.app.id", null)
        }
        return savedAppId
    }

    fun getSocialMediaOptions(): ArrayList<String>? {
        return try {
            val groupListType = object : TypeToken<ArrayList<String>>() {}.type
            val gson = Gson()
            // With nothing stored, the default "[]" parses to an empty list; before init the
            // string is null and Gson returns null.
            gson.fromJson<ArrayList<String>>(sessionManager?.getString("AccountSession.app.Social.Media.Options", "[]"), groupListType)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun setSocialMediaOptions(data: ArrayList<String>?) {
        try {
            val gson = Gson()
            // A null list becomes the JSON text null, which reads back as null.
            val jsonString = gson.toJson(data)
            sessionManager?.putString("AccountSession.app.Social.Media.Options", jsonString)
        } catch (e: JsonParseException) {
            sessionManager?.putString("AccountSession.app.Social.Media.Options", null)
        }
    }

    // The property form Kotlin callers use for getLoginCount/setLoginCount.
    var loginCount: Int?
        @JvmName("loginCountProperty") get() = getLoginCount()
        @JvmName("loginCountProperty") set(value) = setLoginCount(value)
    val appId: String?
        @JvmName("appIdProperty") get() = getAppId()
}
