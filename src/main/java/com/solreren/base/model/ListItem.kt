/*
 * A selectable list entry with text, a key, a nullable selection flag and any payload, parcelled
 * by hand, so createFromParcel must read fields in writeToParcel's exact order.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable

data class ListItem(
    val displayText: String? = null,
    val key: String? = null,
    var isSelected: Boolean? = false,
    var data: Any? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayText)
        parcel.writeString(key)
        // A presence flag precedes the selection value; null is written as a single 0
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
        // writeValue records the payload's type so readValue can rebuild it, and unsupported types
        // make writing throw.
        parcel.writeValue(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem {
            // A first int of 0 means null; otherwise the second int is the flag, so 1 then 0 reads
            // back as false.
            return ListItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readValue(ListItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ListItem?> {
            return arrayOfNulls(size)
        }
    }

}
