/*
 * Reads the request type and email address for the provider email change screen from a navigation
 * Bundle. A missing key becomes an empty string, while a key present with a null value throws
 * IllegalArgumentException. The class loader is set on the bundle before any read.
 */
package com.solreren.auth.profile.email

import android.os.Bundle

data class ChangeProviderEmailFragmentArgs(
    public val requestType: String,
    public val emailAdds: String
) {
    public companion object {
        public fun fromBundle(bundle: Bundle): ChangeProviderEmailFragmentArgs {
            bundle.classLoader = ChangeProviderEmailFragmentArgs::class.java.classLoader
            val __requestType : String
            if (bundle.containsKey("requestType")) {
                __requestType = bundle.getString("requestType") ?: throw IllegalArgumentException("Argument \"requestType\" is marked as non-null but was passed a null value.")
            } else {
                __requestType = ""
            }
            val __emailAdds : String
            if (bundle.containsKey("emailAdds")) {
                __emailAdds = bundle.getString("emailAdds") ?: throw IllegalArgumentException("Argument \"emailAdds\" is marked as non-null but was passed a null value.")
            } else {
                __emailAdds = ""
            }
            return ChangeProviderEmailFragmentArgs(__requestType, __emailAdds)
        }
    }
}
