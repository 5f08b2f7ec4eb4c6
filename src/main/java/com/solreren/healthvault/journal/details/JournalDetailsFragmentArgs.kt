/*
 * Rebuilds these fragment arguments from a Bundle. The "type" key is required and must be
 * non-null, or an IllegalArgumentException is thrown. "requestedDate" and "patientId" fall back to
 * defaults when their keys are absent.
 */
package com.solreren.healthvault.journal.details

import android.os.Bundle

data class JournalDetailsFragmentArgs(
    public val type: String,
    public val requestedDate: String? = "",
    public val patientId: Long = 0L
) {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JournalDetailsFragmentArgs {
            // The class loader is set on the bundle before any key is read, so unparcelling uses
            // this class's loader.
            bundle.setClassLoader(JournalDetailsFragmentArgs::class.java.classLoader)
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __requestedDate : String?
            if (bundle.containsKey("requestedDate")) {
                // A present key that holds null stays null; only a missing key yields the empty
                // string.
                __requestedDate = bundle.getString("requestedDate")
            } else {
                __requestedDate = ""
            }
            val __patientId : Long
            if (bundle.containsKey("patientId")) {
                __patientId = bundle.getLong("patientId")
            } else {
                // A missing key yields 0, the same value as the constructor default.
                __patientId = 0
            }
            return JournalDetailsFragmentArgs(__type, __requestedDate, __patientId)
        }
    }
}
