/*
 * Builds the navigation actions that leave the create-account-by-phone screen: one action carries
 * no arguments, and the other wraps six strings in a private data class whose Bundle the
 * navigation library reads on navigate.
 */
package com.solreren.auth.signup.phone

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.auth.R

abstract class CreateAccountByPhoneFragmentDirections private constructor() {
  companion object {
    /** Empty navigation action */
    fun actionWithoutArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_createAccountByPhoneFragment_without_args)

    /** Opens otp entering screen */
    fun actionToOtpEnteringFragment(
      phonenumber: String = "",
      requestType: String = "",
      session: String = "",
      emailAdds: String = "",
      countryCode: String = "",
      countryIsoCode: String = "",
    ): NavDirections = ActionCreateAccountByPhoneFragmentToOtpEnteringFragment(phonenumber, requestType, session, emailAdds, countryCode, countryIsoCode)
  }

  /**
   * As a data class, two instances are equal when all six strings match.
   */
  private data class ActionCreateAccountByPhoneFragmentToOtpEnteringFragment(
    val phonenumber: String,
    val requestType: String,
    val session: String,
    val emailAdds: String,
    val countryCode: String,
    val countryIsoCode: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_createAccountByPhoneFragment_to_otpEnteringFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phonenumber", this.phonenumber)
        result.putString("requestType", this.requestType)
        result.putString("session", this.session)
        result.putString("emailAdds", this.emailAdds)
        // The two country keys are snake_case, unlike the property names, so the receiving screen
        // must read these exact keys.
        result.putString("country_code", this.countryCode)
        result.putString("country_iso_code", this.countryIsoCode)
        return result
      }
  }
}
