package com.solreren.auth

import androidx.compose.ui.graphics.Color
import com.solreren.theme.CardBackground
import com.solreren.theme.ChipSelectedColor

/** Background of a selectable onboarding card: highlighted when selected. */
fun colorFor(selected: Boolean?): Color = if (selected == true) ChipSelectedColor else CardBackground

/** The "get OTP" button is active once a phone number or an email address is entered. */
fun isInputValid(phone: String?, email: String?): Boolean = !phone.isNullOrBlank() || !email.isNullOrBlank()
