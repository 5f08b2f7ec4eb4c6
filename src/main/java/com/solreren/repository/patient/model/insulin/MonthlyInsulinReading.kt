/*
 * Carries a dated count, which is a Double rather than an Int, as both a Gson model and a
 * Parcelable. The parcel layout is the date string, then a 0/1 flag that says whether the count
 * follows.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MonthlyInsulinReading(
    @SerializedName("date") val date: String? = null,
    @SerializedName("count") val count: Double? = null,
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readInt().let { i -> if (i == 0) null else parcel.readDouble() }) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(date)
    // Writing the flag before the value keeps null apart from 0.0 when the parcel is read back.
    count?.let {
      dest.writeInt(1)
      dest.writeDouble(it)
    } ?: dest.writeInt(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MonthlyInsulinReading> {
    override fun createFromParcel(parcel: Parcel): MonthlyInsulinReading {
      return MonthlyInsulinReading(parcel)
    }

    override fun newArray(size: Int): Array<MonthlyInsulinReading?> {
      return arrayOfNulls(size)
    }
  }
}
