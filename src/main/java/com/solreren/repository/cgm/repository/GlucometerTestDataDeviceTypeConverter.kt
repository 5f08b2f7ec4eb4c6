/*
 * Room type converters that store InsulinDetails, SourceData and GlucometerTestDataDevice as JSON
 * text using Gson, and parse that text back. Each method builds a new Gson instance. A null object
 * is written as the text "null", which parses back to null. A null column string also reads back
 * as null.
 */
package com.solreren.repository.cgm.repository

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.base.model.InsulinDetails
import com.solreren.base.model.SourceData
import com.solreren.repository.cgm.repository.model.GlucometerTestDataDevice
import java.lang.reflect.Type

class GlucometerTestDataDeviceTypeConverter {

    @TypeConverter
    fun fromStringToInsulinDetails(insulinDetailsString: String?): InsulinDetails? {
        return try {
            // The TypeToken gives Gson the target type; for these non-generic classes it resolves
            // to the class itself.
            val type : Type = object : TypeToken<InsulinDetails>(){}.type
            // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException, so a
            // corrupt column reads as null instead of failing the query.
            Gson().fromJson(insulinDetailsString, type)
        }catch (e: JsonParseException){
            null
        }
    }



    @TypeConverter
    fun fromStringToSourceData(sourceDataString: String?): SourceData? {
        return try {
            val type : Type = object : TypeToken<SourceData>(){}.type
            Gson().fromJson(sourceDataString, type)
        }catch (e: JsonParseException){
            null
        }
    }

    @TypeConverter
    fun fromStringToglucometerTestDataDevice(glucometerTestDataDevice: String?): GlucometerTestDataDevice? {
        return try {
            val type : Type = object : TypeToken<GlucometerTestDataDevice>(){}.type
            Gson().fromJson(glucometerTestDataDevice, type)
        }catch (e: JsonParseException){
            null
        }
    }

    @TypeConverter
    fun glucometerTestDataDeviceToString(glucometerTestDataDevice: GlucometerTestDataDevice?) : String{
        return try {
            // For a null device Gson returns "null", which fromStringToglucometerTestDataDevice
            // turns back into null.
            Gson().toJson(glucometerTestDataDevice)
        }catch (e: JsonParseException){
            e.printStackTrace()
            ""
        }
    }

    @TypeConverter
    fun insulinDetailsToString(insulinDetails: InsulinDetails?) : String{
        return try {
            Gson().toJson(insulinDetails)
        }catch (e: JsonParseException){
            e.printStackTrace()
            ""
        }
    }

    @TypeConverter
    fun sourceDataToString(sourceData: SourceData?) : String{
        return try {
            Gson().toJson(sourceData)
        }catch (e: JsonParseException){
            e.printStackTrace()
            ""
        }
    }
}
