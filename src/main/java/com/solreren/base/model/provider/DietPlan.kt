/*
 * Describes a diet plan: its master, default and deleted flags, its creator and assigner, and a
 * nested list of Diet entries under "repast". Gson builds it from JSON, and it travels as a
 * Parcelable. Writing and reading follow one fixed field order. The repast list is nested in the
 * same parcel by calling each Diet's writeToParcel and Diet.createFromParcel in turn. mealsList
 * and isDietDeleted are var, so callers can change them after construction.
 */
package com.solreren.base.model.provider

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DietPlan(
    @SerializedName("id")
    val id: Long? = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("isMaster")
    val isMaster: Boolean? = null,
    @SerializedName("isDefault")
    val isDefault: Boolean? = null,
    @SerializedName("createdBy")
    val createdBy: Long? = 0,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("assigner")
    val assigner: Long? = null,
    @SerializedName("assignerRole")
    val assignerRole: String? = null,
    @SerializedName("repast")
    val repast: List<Diet>? = null,
    @SerializedName("mealsList")
    var mealsList: String? = null,
    @SerializedName("isDietDeleted")
    var isDietDeleted: Boolean? = false,

    ) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. Nullable numbers and Booleans each start with an int
     * presence flag where 0 means null, and Booleans then carry 1 for true and 0 for false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // After a nonzero presence flag, the list count comes next. For example, two diets are
            // read as flag 1, size 2, then each Diet's own fields. Flag 1 with size 0 gives an
            // empty list, not null.
            val size = parcel.readInt()
            val repast = mutableListOf<Diet>()
            for (i in 0 until size) {
                // Each call consumes exactly what one Diet.writeToParcel wrote, so after the loop
                // the parcel sits at mealsList.
                repast.add(Diet.createFromParcel(parcel))
            }
            repast
        } else null,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        if (isMaster == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMaster) 1 else 0)
        }
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        if (createdBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdBy)
        }
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted) 1 else 0)
        }
        if (assigner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(assigner)
        }
        parcel.writeString(assignerRole)
        // The presence flag keeps a null list distinct from an empty one. The size written next
        // tells the reader how many Diets to read.
        if (repast == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repast.size)
            repast.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(mealsList)
        if (isDietDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isDietDeleted is a var property, so the compiler does not smart-cast it after the
            // null check above. The !! relies on that check.
            parcel.writeInt(if (isDietDeleted!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild a DietPlan, and it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DietPlan> {
        override fun createFromParcel(parcel: Parcel): DietPlan {
            return DietPlan(parcel)
        }

        override fun newArray(size: Int): Array<DietPlan?> {
            return arrayOfNulls(size)
        }
    }
}
