/*
 * Rebuilds the documentation screen's navigation arguments from a Bundle and gives every absent
 * key a default: an empty string for docType and requestType, -1 for both ids, and null for
 * patient, chanelId and patientString.
 */
package com.solreren.healthvault.documents.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import java.io.Serializable

data class DocumentationFragmentArgs(
    val docType: String?,
    val requestType: String?,
    val patientId: Long,
    val docId: Long,
    val patient: Patient?,
    val chanelId: String?,
    val patientString: String?
) {
    companion object {
        fun fromBundle(bundle: Bundle): DocumentationFragmentArgs {
            // Sets the bundle's loader to this class's loader so that a Parcelable Patient can be
            // unmarshalled when it is read below.
            bundle.setClassLoader(DocumentationFragmentArgs::class.java.classLoader)
            return DocumentationFragmentArgs(

                if (bundle.containsKey("docType")) bundle.getString("docType") else "",
                if (bundle.containsKey("requestType"))
                    bundle.getString("requestType") else "",
                if (bundle.containsKey("patientId")) bundle.getLong("patientId") else -1,
                if (bundle.containsKey("docId")) bundle.getLong("docId") else -1,
                if (bundle.containsKey("patient")) {
                    // This check runs only when the patient key is present, and a key that is
                    // present but holds null still yields null.
                    if (!Parcelable::class.java.isAssignableFrom(Patient::class.java) && !Serializable::class.java.isAssignableFrom(
                            Patient::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The value is read untyped and then cast, so a value under this key that is
                    // not a Patient throws ClassCastException.
                    bundle["patient"] as Patient?
                } else {
                    null
                },
                if (bundle.containsKey("chanelId")) bundle.getString("chanelId")
                else null,
                if (bundle.containsKey("patientString")) bundle.getString("patientString")
                else null

            )
        }
    }
}
