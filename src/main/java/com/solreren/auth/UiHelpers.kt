package com.solreren.auth

import androidx.compose.ui.graphics.Color
import com.solreren.base.util.Validator
import com.solreren.theme.CardBackground
import com.solreren.theme.ChipSelectedColor

/** Background of a selectable onboarding card: highlighted when selected. */
fun colorFor(selected: Boolean?): Color = if (selected == true) ChipSelectedColor else CardBackground

/** The "get OTP" button is active once a valid phone number or email address is entered (the other mode's input is cleared). */
fun isInputValid(phone: String?, email: String?): Boolean = Validator.isValidPhone(phone) || Validator.isNewEmail(email)
