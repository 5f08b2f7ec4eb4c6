/*
 * Reads ProfileEditFragment's navigation arguments from a Bundle. Each of the two string keys,
 * "type" and "unit", becomes null when it is absent. The class loader is set on the bundle before
 * any key is read.
 */
package com.soldara.patient.profile

import android.os.Bundle

data class ProfileEditFragmentArgs(
    val type: String?,
    val unit: String?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditFragmentArgs {
            bundle.classLoader = ProfileEditFragmentArgs::class.java.classLoader
            val type: String?
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
            } else {
                type = null
            }
            val unit: String?
            if (bundle.containsKey("unit")) {
                unit = bundle.getString("unit")
            } else {
                unit = null
            }
            return ProfileEditFragmentArgs(type, unit)
        }
    }
}
