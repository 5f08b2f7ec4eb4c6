/*
 * Holds an optional key and URL pair that Gson fills from JSON and that can be passed through an
 * Android Parcel. writeToParcel writes key and then url, and the Parcel constructor reads them
 * back in that order. Changing the order on one side without the other would swap the two values.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureAssets(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureAssets> {
        override fun createFromParcel(parcel: Parcel): FeatureAssets {
            return FeatureAssets(parcel)
        }

        override fun newArray(size: Int): Array<FeatureAssets?> {
            return arrayOfNulls(size)
        }
    }
}
