/*
 * Rebuilds the fragment's arguments from a Bundle, turning the stored Parcelable array into a
 * typed LabTestModel array, or null.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import com.solreren.base.model.LabTestModel

public data class ViewAllHistoryFragmentArgs(
  public val labTestArray: Array<LabTestModel>?
) {
  public companion object {
    public fun fromBundle(bundle: Bundle): ViewAllHistoryFragmentArgs {
      // Lets the Bundle find the LabTestModel class when it unmarshals the Parcelable entries.
      bundle.setClassLoader(ViewAllHistoryFragmentArgs::class.java.classLoader)
      val `__labTestArray`: Array<LabTestModel>?
      if (bundle.containsKey("labTestArray")) {
        val __array = bundle.getParcelableArray("labTestArray")
        if (__array != null) {
          // Each entry is cast individually, and any entry that is not a LabTestModel throws
          // ClassCastException.
          `__labTestArray` = Array<LabTestModel>(__array.size) { __index ->
            __array[__index] as LabTestModel
          }
        } else {
          `__labTestArray` = null
        }
      } else {
        `__labTestArray` = null
      }
      return ViewAllHistoryFragmentArgs(__labTestArray)
    }
  }
}
