/*
 * Holds a health device record that Gson fills from JSON by the serialized names and that Android
 * can pass between components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and createFromParcel reads them back in that same order, so the two must change together. The
 * nullable id and model list each get a 0 or 1 marker int before their data.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthDevices(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lookupKey") var lookupKey: String? = null,
    @SerializedName("healthDeviceModels")
    var healthDeviceModels: List<HealthDeviceModels>? = null

) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<HealthDevices> {
        override fun createFromParcel(parcel: Parcel): HealthDevices {
            // A leading 0 marks a null id; any other int means a long follows, matching
            // writeToParcel.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val name = parcel.readString()
            val lookupKey = parcel.readString()
            var healthDeviceModels: ArrayList<HealthDeviceModels>? = null
            // The list arrives as a marker, then a count, then each model's own parcel data in
            // sequence; for example, two models are read as 1, 2, model one, model two.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val models = ArrayList<HealthDeviceModels>(size)
                for (i in 0 until size) {
                    // Relies on HealthDeviceModels reading exactly what its writeToParcel wrote,
                    // or every later read shifts.
                    models.add(HealthDeviceModels.CREATOR.createFromParcel(parcel))
                }
                healthDeviceModels = models
            }
            return HealthDevices(id, name, lookupKey, healthDeviceModels)
        }

        override fun newArray(size: Int): Array<HealthDevices?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(lookupKey)
        // A null list writes only 0, while an empty list writes 1 then 0, so it comes back as an
        // empty list rather than null.
        if (healthDeviceModels == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(healthDeviceModels!!.size)
            for (item in healthDeviceModels!!){
                item.writeToParcel(parcel,flags)
            }
        }

    }
}
