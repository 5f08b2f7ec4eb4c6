/*
 * Reads the six string arguments for the OTP entry screen out of a navigation Bundle and packs
 * them into an immutable value. fromBundle checks each key the same way. A missing key falls back
 * to an empty string, while a key that is present but mapped to null is rejected.
 */
package com.solreren.auth.otp

import android.os.Bundle

data class OtpEnteringFragmentArgs(
    public val phonenumber: String,
    public val requestType: String,
    public val session: String,
    public val emailAdds: String,
    public val countryCode: String,
    public val countryIsoCode: String
) {
    public companion object {
        public fun fromBundle(bundle: Bundle): OtpEnteringFragmentArgs {
            // Sets the class loader on the bundle before any read, so values are unparceled with
            // this module's classes.
            bundle.classLoader = OtpEnteringFragmentArgs::class.java.classLoader
            val __phonenumber : String
            if (bundle.containsKey("phonenumber")) {
                // containsKey separates the two cases: an absent key gives an empty string below,
                // but an explicit null stored under the key throws IllegalArgumentException.
                __phonenumber = bundle.getString("phonenumber") ?: throw IllegalArgumentException("Argument \"phonenumber\" is marked as non-null but was passed a null value.")
            } else {
                __phonenumber = ""
            }
            val __requestType : String
            if (bundle.containsKey("requestType")) {
                __requestType = bundle.getString("requestType") ?: throw IllegalArgumentException("Argument \"requestType\" is marked as non-null but was passed a null value.")
            } else {
                __requestType = ""
            }
            val __session : String
            if (bundle.containsKey("session")) {
                __session = bundle.getString("session") ?: throw IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.")
            } else {
                __session = ""
            }
            val __emailAdds : String
            if (bundle.containsKey("emailAdds")) {
                __emailAdds = bundle.getString("emailAdds") ?: throw IllegalArgumentException("Argument \"emailAdds\" is marked as non-null but was passed a null value.")
            } else {
                __emailAdds = ""
            }
            val __countryCode : String
            // Both country fields use snake_case bundle keys, unlike their property names, and
            // these keys must match the ones written by
            // ChangeProviderEmailFragmentDirections.arguments.
            if (bundle.containsKey("country_code")) {
                __countryCode = bundle.getString("country_code") ?: throw IllegalArgumentException("Argument \"country_code\" is marked as non-null but was passed a null value.")
            } else {
                __countryCode = ""
            }
            val __countryIsoCode : String
            if (bundle.containsKey("country_iso_code")) {
                __countryIsoCode = bundle.getString("country_iso_code") ?: throw IllegalArgumentException("Argument \"country_iso_code\" is marked as non-null but was passed a null value.")
            } else {
                __countryIsoCode = ""
            }
            return OtpEnteringFragmentArgs(__phonenumber, __requestType, __session, __emailAdds, __countryCode, __countryIsoCode)
        }
    }
}
