/*
 * Holds a unit and a normal minimum and maximum as strings, read from JSON by Gson and passed as a
 * Parcelable. All three fields are non-null and are written and read in the same order: unit,
 * normalMax, normalMin.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RbsDefaultValueModel(
    @SerializedName("unit") val unit: String,
    @SerializedName("normalMax") val normalMax: String,
    @SerializedName("normalMin") val normalMin: String
) : Parcelable {
  /**
   * The !! throws if the parcel holds a null string at any of the three positions, so the
   * constructor expects the layout that writeToParcel produces.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(unit)
    dest.writeString(normalMax)
    dest.writeString(normalMin)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<RbsDefaultValueModel> {
    override fun createFromParcel(parcel: Parcel): RbsDefaultValueModel {
      return RbsDefaultValueModel(parcel)
    }

    override fun newArray(size: Int): Array<RbsDefaultValueModel?> {
      return arrayOfNulls(size)
    }
  }
}
