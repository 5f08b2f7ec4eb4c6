/*
 * Reads the fragment's arguments bundle into a typed holder. fromBundle demands a non-null
 * "questionType" string and throws IllegalArgumentException when the key is missing or holds null.
 */
package com.solreren.tracking.planscreen

import android.os.Bundle

data class DietPlanScreenFragmentArgs(
  val questionType: String
) {
  companion object {
    fun fromBundle(bundle: Bundle): DietPlanScreenFragmentArgs {
      // The class loader is set on the bundle before any value is read.
      bundle.classLoader = DietPlanScreenFragmentArgs::class.java.classLoader
      val __questionType : String?
      if (bundle.containsKey("questionType")) {
        __questionType = bundle.getString("questionType")
        if (__questionType == null) {
          throw IllegalArgumentException("Argument \"questionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionType\" is missing and does not have an android:defaultValue")
      }
      return DietPlanScreenFragmentArgs(__questionType)
    }
  }
}
