/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed get and put helpers.
 * Reads turn failures into null instead of throwing, and writes go through apply, which updates
 * memory at once and reaches disk in the background.
 */
package com.solreren.base.session

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context, sessionName: String) {
    private var preferences: SharedPreferences? = null

    init {
        preferences = context.getSharedPreferences(sessionName, 0)
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return try {
            preferences?.getString(key, defaultValue)
        } catch (e: Exception) {
            // A key holding another type throws ClassCastException inside getString, which comes
            // back as null here.
            null
        }
    }

    fun putString(key: String?, value: String?) {
        preferences?.edit()?.apply {
            putString(key, value)
            apply()
        }
    }

    // Doubles are stored as strings.
    fun getDouble(key: String?, defaultValue: Double?): Double? {
        return try {
            preferences?.getString(key, defaultValue.toString())?.toDouble()
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun putDouble(key: String?, value: Double?) {
        preferences?.edit()?.apply {
            // A null value is stored as the text "null", which getDouble later turns into null.
            putString(key, value.toString())
            apply()
        }
    }

    fun getLong(key: String?, defaultValue: Long): Long? {
        return try {
            preferences?.getLong(key, defaultValue)
        } catch (e: Exception) {
            null
        }
    }

    fun putLong(key: String?, value: Long) {
        preferences?.edit()?.apply {
            putLong(key, value)
            apply()
        }
    }

    fun getInt(key: String?, defaultValue: Int): Int? {
        return try {
            preferences?.getInt(key, defaultValue)
        } catch (e: Exception) {
            null
        }
    }

    fun putInt(key: String?, value: Int) {
        preferences?.edit()?.apply {
            putInt(key, value)
            apply()
        }
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean? {
        return try {
            preferences?.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            null
        }
    }

    fun putBoolean(key: String?, value: Boolean?) {
        preferences?.edit()?.apply {
            // A null value is stored as false, not removed.
            putBoolean(key, value ?: false)
            apply()
        }
    }
}
