/*
 * Helpers that fill a TextView from abnormality data: a body part and symptom label, a duration
 * with a unit word, and an onset label. Each helper writes the result straight into the view.
 * bindAbnormalityInput and bindDuration clear the view when their input is null, while bindOnset
 * falls back to its non-sudden label. Text comes either from LanguageService translations of keys
 * or from app string resources through the view's context.
 */
package com.solreren.healthvault.abnormality.util

import android.widget.TextView
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.AbnormalityDuration
import com.solreren.repository.patient.model.AbnormalityInput

fun bindAbnormalityInput(view: TextView, abnormalityInput: AbnormalityInput?) {
    abnormalityInput?.let { input ->
        val sb = StringBuilder()

        val bodyPart = LanguageService.getInstance().getTranslation(input.bodyParts)
        // The body part is skipped when its key is null, empty or "GENERAL", or when its
        // translation is empty. The translation is fetched before these checks.
        if (!input.bodyParts.isNullOrEmpty() && input.bodyParts != "GENERAL" && bodyPart.isNotEmpty()) {
            sb.append(bodyPart)
        }

        // "B_" body parts get an extra label, except the listed ones
        if (input.bodyParts?.startsWith("B_") == true && input.bodyParts != "B_BACK_OF_HEAD"  && input.bodyParts != "B_BACK_OF_NECK" && input.bodyParts != "B_BUTTOCKS" && input.bodyParts != "B_UPPER_BACK" && input.bodyParts != "B_LOWER_BACK") {
            // The suffix is appended with a leading space whether or not the body part text was
            // written.
            sb.append(" ${view.context.getString(R.string.f)}")
        }

        val symptomText = LanguageService.getInstance().getTranslation(input.symptom)
        if (!input.symptom.isNullOrEmpty() && symptomText.isNotEmpty()) {
            // " - " is added only when something precedes it, so a "GENERAL" input shows just the
            // symptom text.
            if (sb.isNotEmpty()) {
                sb.append(" - ")
            }
            sb.append(symptomText)
        }

        view.text = sb.toString()
    } ?: run {
        view.text = ""
    }
}

fun bindDuration(view: TextView, abnormalityDuration: AbnormalityDuration?) {
    // takeIf drops a duration whose value is null, so the !! calls below cannot throw. A null
    // duration and a null value both clear the view.
    abnormalityDuration?.takeIf { it.value != null }?.let { duration ->
        val durationStr = if (duration.type.equals("HOURS", ignoreCase = true)) {
            // Only a value above 1 picks the first resource of each pair. For example, value 2 of
            // type "hours" shows "2 " followed by R.string.O2.
            if (duration.value!! > 1) {
                view.context.getString(R.string.O2)
            } else {
                view.context.getString(R.string.N2)
            }
        } else {
            if (duration.value!! > 1) {
                view.context.getString(R.string.Z0)
            } else {
                view.context.getString(R.string.Y0)
            }
        }

        view.text = "${duration.value} ${durationStr}"
    } ?: run {
        view.text = ""
    }
}

fun bindOnset(view: TextView, onset: String?) {
    // Only the exact string "SUDDEN" shows L6. Null or any other value shows j2.
    if (onset == "SUDDEN") {
        view.text = view.context.getString(R.string.L6)
    } else {
        view.text = view.context.getString(R.string.j2)
    }
}
