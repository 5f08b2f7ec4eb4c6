/*
 * Lets ViewModelProvider build OtpEnterViewModel with the phone number, country code, session,
 * flow marker, email and extra that the screen supplies. create throws IllegalArgumentException
 * for any other class. The unchecked cast holds because isAssignableFrom confirms that T is
 * OtpEnterViewModel or one of its supertypes.
 */
package com.solreren.auth.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OtpEnterViewModelFactory(
    private val phoneNumber: String,
    private val countryCode: String,
    private val session: String?,
    private var from: String?,
    private var email: String?,
    private var extra: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OtpEnterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OtpEnterViewModel(
                phoneNumber,
                countryCode,
                session,
                from,
                email,
                extra
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
