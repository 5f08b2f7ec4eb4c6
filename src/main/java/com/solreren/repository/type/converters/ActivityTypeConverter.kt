/*
 * Lets Room store a Mood and lists of feelings or sleep patterns as JSON text columns, and rebuild
 * them when rows are read. Each method uses a new Gson instance. The readers pass a TypeToken so
 * Gson knows the target type. A JsonParseException is caught and turned into null, except in
 * moodToString.
 */
package com.solreren.repository.type.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.repository.patient.model.Feeling
import com.solreren.repository.patient.model.Mood
import com.solreren.repository.patient.model.SleepPattern

class ActivityTypeConverter {
    @TypeConverter
    fun listToString(list: MutableList<*>?): String? {
        return try {
            Gson().toJson(list)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns an empty string instead of null on failure, because its return type is non-null.
     */
    @TypeConverter
    fun moodToString(mood: Mood?): String {
        return try {
            Gson().toJson(mood)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            ""
        }
    }

    @TypeConverter
    fun stringToMoodList(data: String?): MutableList<Feeling?>? {
        return try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds Feeling objects rather than generic maps.
            val listType = object : TypeToken<List<Feeling?>?>() {}.type
            Gson().fromJson<MutableList<Feeling?>>(data, listType)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun stringToSleepList(data: String?): MutableList<SleepPattern?>? {
        return try {
            val listType = object : TypeToken<List<SleepPattern?>?>() {}.type
            Gson().fromJson<MutableList<SleepPattern?>>(data, listType)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun listToJson(list: MutableList<*>?): String? {
        return try {
            Gson().toJson(list)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Gson returns null for a null or empty string instead of throwing, so a missing column value
     * gives a null Mood.
     */
    @TypeConverter
    fun fromStringMood(stringMood: String?): Mood? {
        return try {
            val moodObjType = object : TypeToken<Mood?>() {}.type
            Gson().fromJson<Mood?>(stringMood, moodObjType)
        } catch (e: JsonParseException) {
            null
        }
    }
}
