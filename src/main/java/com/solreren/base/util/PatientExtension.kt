/*
 * Text helpers for patient screens. patientDetails builds one summary line from age, localized
 * gender, patient uid and some diabetic statuses. Each part is added only when present, and
 * StringHelper.appendGenderDivider is called before each part except the age. A null patient gives
 * an empty string. TextView.links turns given substrings of a TextView's current text into
 * underlined, colored clickable spans that call the listeners passed with them.
 */
package com.solreren.base.util

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.provider.Patient
import com.solreren.base.tools.StringHelper
import com.solreren.base.tools.lang.LanguageService

fun patientDetails(patient: Patient?): String {
    val infoString = StringBuilder()
    if (patient != null) {
        if (patient.dob != null && patient.dob?.length != 0) {
            // An age above zero is written as the number followed by R.string.m2; any other result
            // of getAge writes R.string.p0 instead.
            val age = getAge(patient.dob)
            if (age > 0)
                infoString.run {
                    append(age)
                    append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.m2))
                }
            else
                infoString.append(
                    AppContextProvider.getInstance().getAppContext()
                        ?.getString(R.string.p0)
                )
        }
        // Nothing is added, divider included, when the localized gender is empty.
        val gender = StringHelper.localizeGender(patient.gender)
        if (gender.isNotEmpty()) {
            StringHelper.appendGenderDivider(infoString)
            infoString.append(gender)
        }
        if (patient.patientUid != null && patient.patientUid?.length != 0) {
            StringHelper.appendGenderDivider(infoString)
            infoString.append(patient.patientUid)
        }


        if (patient.diabeticStatus != null && patient.diabeticStatus?.length != 0) {
            // Only these three status values add anything, and any other status is left out. Types
            // 1 and 2 use fixed string resources, while the gestational status is passed to
            // LanguageService as its raw key.
            if (patient.diabeticStatus == "S_TYPE1_DIABETES" || patient.diabeticStatus == "S_TYPE2_DIABETES" || patient.diabeticStatus == "S_GESTATIONAL_DIABETES") {
                StringHelper.appendGenderDivider(infoString)
                when (patient.diabeticStatus) {
                    "S_TYPE1_DIABETES" -> infoString.append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.R1))
                    "S_TYPE2_DIABETES" -> infoString.append(AppContextProvider.getInstance().getAppContext()?.getString(R.string.S1))
                    else -> infoString.append(LanguageService.getInstance().getTranslation(patient.diabeticStatus))
                }
            }
        }
    }
    return infoString.toString()
}

fun TextView.links(vararg links: Pair<String, View.OnClickListener>, context: Context) {
    val spannableString = SpannableString(this.text)
    // The search start carries over from link to link, so links are matched in the order given.
    // Example: in "Terms and Privacy", "Terms" is found at 0, then "Privacy" is searched from 1
    // and found at 10. A link that is not found resets the start to -1, so the next search begins
    // again at 0.
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(
                    context,
                    R.color.i
                )
                textPaint.isUnderlineText = true
            }

            override fun onClick(view: View) {
                // Setting the selection back to 0 clears the highlight that LinkMovementMethod
                // leaves on a tapped span, and invalidate redraws the view without it.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (startIndexOfLink > -1)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
    // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
    this.movementMethod = LinkMovementMethod.getInstance()
    // The SPANNABLE buffer type keeps the text spannable, which the cast to Spannable in onClick
    // relies on.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}
