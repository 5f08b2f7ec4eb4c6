/*
 * Builds InsulinInputFragmentArgs from a Bundle. It reads "entryValue" as a String and
 * "glucose_list" as a GlucoseListData, and a key that is absent gives null.
 */
package com.solreren.insulin.fragments.patientupdatelist

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.GlucoseListData
import java.io.Serializable

data class InsulinInputFragmentArgs(

  val entryValue: String?,

  val glucoseList: GlucoseListData?
) {

  companion object {

    public fun fromBundle(bundle: Bundle): InsulinInputFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel the app's GlucoseListData type.
      bundle.classLoader = InsulinInputFragmentArgs::class.java.classLoader
      val __entryValue : String?
      if (bundle.containsKey("entryValue")) {
        __entryValue = bundle.getString("entryValue")
      } else {
        __entryValue = null
      }
      val __glucoseList : GlucoseListData?
      if (bundle.containsKey("glucose_list")) {
        // The check looks at the class, not the stored value, so it passes or throws the same way
        // on every call.
        if (Parcelable::class.java.isAssignableFrom(GlucoseListData::class.java) ||
                            Serializable::class.java.isAssignableFrom(GlucoseListData::class.java)) {
          // If the stored value has another type, this cast throws ClassCastException.
          __glucoseList = bundle.get("glucose_list") as GlucoseListData?
        } else {
          throw UnsupportedOperationException(GlucoseListData::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __glucoseList = null
      }
      return InsulinInputFragmentArgs(__entryValue, __glucoseList)
    }
  }
}
