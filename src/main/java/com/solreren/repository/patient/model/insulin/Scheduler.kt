/*
 * Describes a scheduler by name, profile and qualifications, mapped by Gson and passed as a
 * Parcelable with the three strings in a fixed order.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Scheduler(
    @SerializedName("name") var name: String? = null,
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("qualifications") var qualifications: String? = null
) : Parcelable {
  /**
   * Reads the strings in the order writeToParcel writes them, so swapping either side would put
   * the values into the wrong fields; any of them may be null.
   */
  constructor(
      parcel: Parcel
  ) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(profile)
    dest.writeString(qualifications)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Scheduler> {
    override fun createFromParcel(parcel: Parcel): Scheduler {
      return Scheduler(parcel)
    }

    override fun newArray(size: Int): Array<Scheduler?> {
      return arrayOfNulls(size)
    }
  }
}
