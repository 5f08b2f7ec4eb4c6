/*
 * Builds the navigation action from the provider email screen to the OTP entry screen. The
 * companion factory wraps six strings, each defaulting to empty, in a private NavDirections. Its
 * arguments getter writes them into a fresh Bundle under the keys that
 * OtpEnteringFragmentArgs.fromBundle reads back.
 */
package com.solreren.auth.profile.email

import android.os.Bundle

import androidx.navigation.NavDirections

import com.solreren.auth.R

public abstract class ChangeProviderEmailFragmentDirections private constructor() {
    private data class ActionChangeProviderEmailFragmentToOtpEnteringFragment(
        public val phonenumber: String,
        public val requestType: String,
        public val session: String,
        public val emailAdds: String,
        public val countryCode: String,
        public val countryIsoCode: String
    ) : NavDirections {
        public override val actionId: Int = R.id.action_changeProviderEmailFragment_to_otpEnteringFragment

        /**
         * Creates a new Bundle on each access; countryCode and countryIsoCode go under
         * country_code and country_iso_code, not under their property names.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phonenumber", this.phonenumber)
                result.putString("requestType", this.requestType)
                result.putString("session", this.session)
                result.putString("emailAdds", this.emailAdds)
                result.putString("country_code", this.countryCode)
                result.putString("country_iso_code", this.countryIsoCode)
                return result
            }
    }

    public companion object {
        /**
         * Every argument is optional here, and on the receiving side an empty string reads back
         * the same as a missing key.
         */
        public fun actionToOtpEntering(
            phonenumber: String = "",
            requestType: String = "",
            session: String = "",
            emailAdds: String = "",
            countryCode: String = "",
            countryIsoCode: String = ""
        ): NavDirections = ActionChangeProviderEmailFragmentToOtpEnteringFragment(phonenumber,
                requestType, session, emailAdds, countryCode, countryIsoCode)
    }
}
