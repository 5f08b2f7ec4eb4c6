/*
 * Holds one insulin dose and blood-sugar reading, with Gson keys on most fields, and lets it pass
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: status, lookupKey, dose, time, rbsValue, rbsTime, insulin, prescribedDose, then
 * insulinList. The list goes out as a flag, a size, and then each InsulinType.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Defines the model InsulinRbsModel in com.solreren.repository.patient.model.insulin.InsulinRbsModel.kt.
 */
data class InsulinRbsModel(
  @SerializedName("status")
  var status: Int? = 0,
  @SerializedName("lookupKey")
  val lookupKey: String?,
  @SerializedName("dose")
  var dose: Double? = null,
  @SerializedName("time")
  var time: String? = null,
  @SerializedName("rbsValue")
  var rbsValue: Int? = null,
  @SerializedName("rbsTime")
  var rbsTime: String? = null,
  @SerializedName("insulin")
  var insulin: InsulinType?,
  var prescribedDose: Double? = null,
  var insulinList: List<InsulinType>? = null
) : Parcelable {
  // Each nullable value is preceded by a 0/1 presence flag.
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else InsulinType.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readDouble(),
    if (parcel.readInt() == 0) null else {
      // The element count comes after the presence flag, so a two-item list reads as 1, 2, then
      // two InsulinType records.
      val size = parcel.readInt()
      val list = ArrayList<InsulinType>(size)
      repeat(size) {
        list.add(InsulinType.CREATOR.createFromParcel(parcel))
      }
      list
    }
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Copying the mutable property into a local lets Kotlin smart-cast it to non-null, and each
    // nullable field below repeats this.
    val status = status
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(status)
    }
    // Strings get no flag because writeString accepts null and readString gives it back.
    parcel.writeString(lookupKey)
    val dose = dose
    if (dose == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(dose)
    }
    parcel.writeString(time)
    val rbsValue = rbsValue
    if (rbsValue == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(rbsValue)
    }
    parcel.writeString(rbsTime)
    val insulin = insulin
    if (insulin == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested InsulinType writes its fields inline here, so the constructor must call
      // InsulinType.CREATOR at the same point.
      insulin.writeToParcel(parcel, flags)
    }
    val prescribedDose = prescribedDose
    if (prescribedDose == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(prescribedDose)
    }
    val insulinList = insulinList
    if (insulinList == null) {
      parcel.writeInt(0)
      // The early return works only while the list is the last field, so any new field must be
      // written before this block and read at the matching place.
      return
    }
    parcel.writeInt(1)
    parcel.writeInt(insulinList.size)
    for (type in insulinList) {
      type.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InsulinRbsModel> {
    override fun createFromParcel(parcel: Parcel): InsulinRbsModel {
      return InsulinRbsModel(parcel)
    }

    override fun newArray(size: Int): Array<InsulinRbsModel?> {
      return arrayOfNulls(size)
    }
  }
}
