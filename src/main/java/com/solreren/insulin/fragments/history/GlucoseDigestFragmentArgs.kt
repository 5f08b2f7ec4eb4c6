/*
 * Rebuilds the digest fragment's navigation arguments from a Bundle, which hold a single nullable
 * digest. fromBundle sets the bundle's class loader, then reads "healthDigest" if the key exists
 * and uses null if it does not.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import java.io.Serializable

data class GlucoseDigestFragmentArgs(
    val healthDigest: HealthDigestResponse?
)
 {
     companion object {
         @JvmStatic
         fun fromBundle(bundle: Bundle): GlucoseDigestFragmentArgs {
             // Set before reading so the stored Parcelable or Serializable is unpacked with this
             // class's loader.
             bundle.classLoader = GlucoseDigestFragmentArgs::class.java.classLoader
             val __healthDigest : HealthDigestResponse?
             if (bundle.containsKey("healthDigest")) {
                 // Checks the declared class rather than the stored value, so the exception
                 // depends only on HealthDigestResponse's type.
                 if (Parcelable::class.java.isAssignableFrom(HealthDigestResponse::class.java) ||
                     Serializable::class.java.isAssignableFrom(HealthDigestResponse::class.java)) {
                     // A stored null gives null, and a value of another type makes the cast throw
                     // ClassCastException.
                     __healthDigest = bundle.get("healthDigest") as HealthDigestResponse?
                 } else {
                     throw UnsupportedOperationException(HealthDigestResponse::class.java.name +
                             " must implement Parcelable or Serializable or must be an Enum.")
                 }
             } else {
                 __healthDigest = null
             }
             return GlucoseDigestFragmentArgs(__healthDigest)
         }
     }

}
