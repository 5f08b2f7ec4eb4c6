/*
 * Holds one diet entry with its plan id, name, icon, ordering and timestamps, filled by Gson from
 * JSON and passed between Android components as a Parcelable. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them. DietPlan also uses this pair to nest a
 * list of entries inside its own parcel.
 */
package com.solreren.base.model.provider

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Diet(
    @SerializedName("id")
    val id: Long? = 0,
    @SerializedName("dietPlanId")
    val dietPlanId: Long? = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sequence")
    val sequence: Long? = 0,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,

) : Parcelable {
    /**
     * Each nullable Long or Boolean is stored as an int presence flag followed by its value, and a
     * flag of 0 means null. For example, id 5 is read as flag 1 and then long 5. A null id is the
     * single int 0, so no long is read, which keeps later fields aligned.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Must mirror the constructor exactly. A field added or moved in only one of the two makes
     * every later field be read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (dietPlanId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dietPlanId)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sequence)
        }
        parcel.writeString(icon)
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean goes out as flag 1 followed by 1 or 0. So false becomes 1,0 and null
            // becomes a lone 0, and the three states stay distinct.
            parcel.writeInt(if (isDeleted) 1 else 0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild a Diet, and DietPlan calls it directly for each repast item.
     */
    companion object CREATOR : Parcelable.Creator<Diet> {
        override fun createFromParcel(parcel: Parcel): Diet {
            return Diet(parcel)
        }

        override fun newArray(size: Int): Array<Diet?> {
            return arrayOfNulls(size)
        }
    }
}
