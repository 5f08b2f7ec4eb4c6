/*
 * Groups one patient's insulin intakes under an intake date and carries them through an Android
 * Parcel. Fields go out and come back in the order intakeDate, patient, intake. The intake list is
 * written as a presence flag, a size, and then each InsulinRbsModel in full through its own
 * writeToParcel.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solreren.base.model.provider.Patient
import java.util.ArrayList

/**
 * Defines the model InsulinRbsPatientDisplayModel in com.solreren.repository.patient.model.insulin.InsulinRbsPatientDisplayModel.kt.
 */
data class InsulinRbsPatientDisplayModel(
  @SerializedName("intakeDate")
  var intakeDate: String?,
  @SerializedName("patient")
  var patient: Patient?,
  @SerializedName("intake")
  var intake: List<InsulinRbsModel>?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readParcelable(InsulinRbsPatientDisplayModel::class.java.classLoader),
    if (parcel.readInt() == 0) null else {
      val size = parcel.readInt()
      val list = ArrayList<InsulinRbsModel>(size)
      repeat(size) {
        list.add(InsulinRbsModel.CREATOR.createFromParcel(parcel))
      }
      list
    }
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(intakeDate)
    parcel.writeParcelable(patient, flags)
    val intake = intake
    if (intake == null) {
      parcel.writeInt(0)
      // The early return is correct only while intake is the last field written.
      return
    }
    parcel.writeInt(1)
    parcel.writeInt(intake.size)
    for (model in intake) {
      model.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InsulinRbsPatientDisplayModel> {
    override fun createFromParcel(parcel: Parcel): InsulinRbsPatientDisplayModel {
      return InsulinRbsPatientDisplayModel(parcel)
    }

    override fun newArray(size: Int): Array<InsulinRbsPatientDisplayModel?> {
      return arrayOfNulls(size)
    }
  }
}
