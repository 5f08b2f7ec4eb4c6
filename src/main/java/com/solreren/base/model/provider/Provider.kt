/*
 * Holds one provider's fields under their JSON names and carries them between screens as a
 * Parcelable. The parcel layout is the id as a nullable value, four strings, the two flags as 0 or
 * 1, and then a presence marker before any clinic.
 */
package com.solreren.base.model.provider

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A care provider (doctor or coach) as the profile, care-team and doctor-list answers carry it.
 * Patient writes it inline and reads it back through CREATOR, so the parcel order is fixed here.
 */
data class Provider(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("qualifications") val qualifications: String? = null,
    @SerializedName("isCoach") val isCoach: Boolean = false,
    @SerializedName("isPrimaryDoctor") var isPrimaryDoctor: Boolean = false,
    @SerializedName("clinic") val clinic: Clinic? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel field for field; adding or moving a field in one place but
     * not the other misreads every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Clinic.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(profile)
        parcel.writeString(qualifications)
        parcel.writeInt(if (isCoach) 1 else 0)
        parcel.writeInt(if (isPrimaryDoctor) 1 else 0)
        // The 0/1 marker tells the reader whether Clinic data follows; a null clinic writes only 0
        // and reads back as null.
        if (clinic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clinic.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, as Parcelable requires, so that Provider.CREATOR is reachable from Java and
     * from other parcels.
     */
    companion object CREATOR : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel): Provider = Provider(parcel)

        override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
    }
}
