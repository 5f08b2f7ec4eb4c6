/*
 * Validates email, password and phone input with regular expressions. Email and phone must also
 * differ from the values currently held by AccountSession, so an unchanged value fails. Null or
 * empty input always fails.
 */
package com.solreren.base.util

import android.util.Patterns
import com.solreren.base.session.AccountSession
import java.util.regex.Pattern

object Validator {
    fun isNewEmail(email: String?): Boolean {
        val emailPattern: Pattern = Pattern
            .compile(
                "^([\\da-zA-Z]([+-_.][\\da-zA-Z]+)*)+@(([\\da-zA-Z][-w]*[\\da-zA-Z]*.)+[a-zA-Z\\d]{2,17})\$"
            )
        return (email != null && !email.isEmpty()) && emailPattern.matcher(email).matches() && AccountSession.email != email
    }

    fun isStrongPassword(password: String?): Boolean {
        val passPattern: Pattern =
            Pattern.compile("^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=\\S+\$)(?=.*[@#$%^&+=]).{6,}\$")
        return (password != null && !password.isEmpty()) && passPattern.matcher(password).matches()
    }

    fun isValidPhone(mobile: String?): Boolean {
        val mobilePattern = Patterns.PHONE
        return (mobile != null && !mobile.isEmpty())
                && mobilePattern.matcher(mobile).matches()
                && mobile.trim().length >= 7 && AccountSession.phone != mobile
    }
}
