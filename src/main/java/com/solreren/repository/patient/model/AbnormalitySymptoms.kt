/*
 * Pairs an optional body part with an optional symptom and makes the pair Parcelable, so Android
 * can pass it between components. writeToParcel and the Parcel constructor must handle the two
 * fields in the same order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AbnormalitySymptoms(
        @SerializedName("bodyPart") val bodyPart: BodyPart? = null,
        @SerializedName("symptom") val symptom: Symptom? = null
) : Parcelable {
    // Each field is preceded by a presence flag: 0 for null, 1 for a written value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else BodyPart.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Symptom.CREATOR.createFromParcel(parcel) else null)

    /**
     * Writes bodyPart before symptom, which is the order the constructor reads them. Changing the
     * order on only one side would misread the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bodyPart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bodyPart.writeToParcel(parcel, flags)
        }
        if (symptom == null) {
            parcel.writeInt(0)
            // No symptom data follows the zero flag, so the reader sees 0 and yields null without
            // reading further.
            return
        }
        parcel.writeInt(1)
        symptom.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbnormalitySymptoms> {
        override fun createFromParcel(parcel: Parcel): AbnormalitySymptoms {
            return AbnormalitySymptoms(parcel)
        }

        override fun newArray(size: Int): Array<AbnormalitySymptoms?> {
            return arrayOfNulls(size)
        }
    }
}
