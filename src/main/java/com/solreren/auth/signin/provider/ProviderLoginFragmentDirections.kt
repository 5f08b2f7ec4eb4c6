/*
 * Builds the navigation actions that leave the provider login screen, each as a NavDirections
 * value carrying an action id and a Bundle of string arguments. Callers use only the companion
 * functions, which wrap their arguments in one of three private classes. The navigation component
 * then reads actionId and arguments from the returned object. Each class compares, hashes and
 * prints itself by its argument values, so two actions built from equal strings are equal.
 */
package com.solreren.auth.signin.provider

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.auth.R

/**
 * Never instantiated itself; it only scopes the private action classes and the companion
 * factories.
 */
abstract class ProviderLoginFragmentDirections {
    /**
     * Carries the six strings for the OTP step; the constructor parameters are copied into private
     * properties, some of them under different names.
     */
    private class ActionProviderLoginFragmentToOtpEnteringFragment(
        phonenumber: String,
        requestType: String,
        session: String,
        emailAdds: String,
        countryCode: String,
        countryIsoCode: String
    ) : NavDirections {
        override val actionId: Int = R.id.h

        private val phoneNumber: String = phonenumber

        private val requestType: String = requestType

        private val session: String = session

        private val emailAddress: String = emailAdds

        private val countryCode: String = countryCode

        private val countryIsoCode: String = countryIsoCode

        /**
         * A fresh Bundle is built on every read. Keys are the literal strings below, not the
         * property names: emailAddress goes out as "emailAdds" and countryCode as "country_code",
         * so renaming a property leaves its key unchanged, while renaming a key changes what the
         * Bundle holds.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phonenumber", this.phoneNumber)
            result.putString("requestType", this.requestType)
            result.putString("session", this.session)
            result.putString("emailAdds", this.emailAddress)
            result.putString("country_code", this.countryCode)
            result.putString("country_iso_code", this.countryIsoCode)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Compares runtime classes, so only another instance of this same class can be equal,
            // and the cast below always succeeds.
            if (other == null || other::class != this::class) {
                return false
            }
            other as ActionProviderLoginFragmentToOtpEnteringFragment
            if (this.phoneNumber != other.phoneNumber) {
                return false
            }
            if (this.requestType != other.requestType) {
                return false
            }
            if (this.session != other.session) {
                return false
            }
            if (this.emailAddress != other.emailAddress) {
                return false
            }
            if (this.countryCode != other.countryCode) {
                return false
            }
            if (this.countryIsoCode != other.countryIsoCode) {
                return false
            }
            return true
        }

        /**
         * Folds the six string hashes with the multiplier 31 over the same fields equals compares,
         * so equal actions hash equally; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = phoneNumber.hashCode()
            result = 31 * result + requestType.hashCode()
            result = 31 * result + session.hashCode()
            result = 31 * result + emailAddress.hashCode()
            result = 31 * result + countryCode.hashCode()
            result = 31 * result + countryIsoCode.hashCode()
            return result
        }

        /**
         * Labels use the parameter names phonenumber and emailAdds rather than the property names.
         */
        override fun toString(): String {
            return "ActionProviderLoginFragmentToOtpEnteringFragment(phonenumber=${this.phoneNumber}" +
                    ", requestType=${this.requestType}" +
                    ", session=${this.session}" +
                    ", emailAdds=${this.emailAddress}" +
                    ", countryCode=${this.countryCode}" +
                    ", countryIsoCode=${this.countryIsoCode})"
        }
    }

    private class ActionProviderLoginFragmentToForgotPasswordFragment(
        email: String?
    ) : NavDirections {
        override val actionId: Int = R.id.g

        /**
         * May be null; putString then stores a null value under the key "email" rather than
         * leaving the key out.
         */
        private val email: String? = email

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other::class != this::class) {
                return false
            }
            other as ActionProviderLoginFragmentToForgotPasswordFragment
            if (this.email != other.email) {
                return false
            }
            return true
        }

        /**
         * A null email hashes to 0, which agrees with equals treating two null emails as equal.
         */
        override fun hashCode(): Int = email?.hashCode() ?: 0

        override fun toString(): String {
            return "ActionProviderLoginFragmentToForgotPasswordFragment(email=${this.email})"
        }
    }

    private class ActionProviderLoginFragmentToChoosePasswordFragment3(
        email: String,
        session: String
    ) : NavDirections {
        override val actionId: Int = R.id.f

        private val email: String = email

        private val session: String = session

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("session", this.session)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other::class != this::class) {
                return false
            }
            other as ActionProviderLoginFragmentToChoosePasswordFragment3
            if (this.email != other.email) {
                return false
            }
            if (this.session != other.session) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + session.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionProviderLoginFragmentToChoosePasswordFragment3(email=${this.email}" +
                    ", session=${this.session})"
        }
    }

    companion object {
        /**
         * Every argument defaults to an empty string, so a caller that passes, say, only
         * phonenumber and session still gets a Bundle with all six keys, four of them holding "".
         */
        fun toOtpEnteringFragment(
            phonenumber: String = "",
            requestType: String = "",
            session: String = "",
            emailAdds: String = "",
            countryCode: String = "",
            countryIsoCode: String = "",
        ): NavDirections = ActionProviderLoginFragmentToOtpEnteringFragment(
            phonenumber, requestType, session, emailAdds, countryCode, countryIsoCode
        )

        /**
         * Passes the email through unchanged, null included.
         */
        fun toForgotPasswordFragment(email: String?): NavDirections =
            ActionProviderLoginFragmentToForgotPasswordFragment(email)

        /**
         * Both strings are required here; there are no defaults.
         */
        fun toChoosePasswordFragment(email: String, session: String): NavDirections =
            ActionProviderLoginFragmentToChoosePasswordFragment3(email, session)
    }
}
