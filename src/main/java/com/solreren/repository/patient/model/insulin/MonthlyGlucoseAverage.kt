/*
 * Holds one month's glucose summary, which Gson fills from JSON through the serialized names and
 * which Android components pass to each other as a Parcelable. The parcel constructor must read
 * fields in the order writeToParcel writes them: the date, then a presence flag and a value for
 * each nullable number.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MonthlyGlucoseAverage(
    @SerializedName("date") val date: String? = null,
    @SerializedName("readingCount") val readingCount: Int? = null,
    @SerializedName("averageGlucose") val averageGlucose: Double? = null,
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() },
      parcel.readInt().let { i -> if (i == 0) null else parcel.readDouble() }) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(date)
    // The flag keeps a null count apart from a real 0.
    readingCount?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    } ?: dest.writeInt(0)
    averageGlucose?.let {
      dest.writeInt(1)
      dest.writeDouble(it)
    } ?: dest.writeInt(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MonthlyGlucoseAverage> {
    override fun createFromParcel(parcel: Parcel): MonthlyGlucoseAverage {
      return MonthlyGlucoseAverage(parcel)
    }

    override fun newArray(size: Int): Array<MonthlyGlucoseAverage?> {
      return arrayOfNulls(size)
    }
  }
}
