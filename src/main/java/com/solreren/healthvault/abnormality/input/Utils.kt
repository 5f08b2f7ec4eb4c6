/*
 * Helpers for the abnormality input screens. Two of them map a region flag, and optionally a body
 * key, to drawable resources. The third turns an AbnormalityInput into one display line: the
 * translated body part, then string f for most keys starting with B_, then the translated symptom.
 */
package com.solreren.healthvault.abnormality.input

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.home.body.util.BodyHelper
import com.solreren.repository.patient.model.AbnormalityInput

/**
 * Returns the drawable resource ID for the given body part.
 */
fun getBodyResId(isMaleRegion: Boolean, bodyKey: String): Int? {
    return BodyHelper.getBodyImageId(bodyKey, isMaleRegion)
}


/**
 * Returns a description of the selected symptom with body part.
 */
fun describeBodyAndSymptom(abnormalityInput: AbnormalityInput?): String? {
    if (abnormalityInput == null) {
        return null
    }

    val builder: StringBuilder = StringBuilder()
    val bodyPart =
        LanguageService.getInstance().getTranslation(abnormalityInput.bodyParts)
    // GENERAL is left out, so a general entry shows only its symptom; for example, body GENERAL
    // with a symptom translated as Fever gives just Fever.
    if (!abnormalityInput.bodyParts.isNullOrEmpty() && abnormalityInput.bodyParts != "GENERAL" && !bodyPart.isEmpty()) {
        builder.append(bodyPart)
    }
    // Keys starting with B_ get a space and string f, except the five listed; this happens even
    // when the body part text above was skipped.
    if (abnormalityInput.bodyParts?.startsWith("B_") == true && abnormalityInput.bodyParts != "B_BACK_OF_HEAD" && abnormalityInput.bodyParts != "B_BACK_OF_NECK" && abnormalityInput.bodyParts != "B_BUTTOCKS" && abnormalityInput.bodyParts != "B_UPPER_BACK" && abnormalityInput.bodyParts != "B_LOWER_BACK") {
        builder.append(" ")
        builder.append(AppContextProvider.getInstance().appContext?.getString(R.string.f))
    }
    val symptom =
        LanguageService.getInstance().getTranslation(abnormalityInput.symptom)
    if (!abnormalityInput.symptom.isNullOrEmpty() && !symptom.isEmpty()) {
        // The separator is added only when text precedes it; for example, Arm with symptom Pain
        // gives Arm - Pain.
        if (builder.isNotEmpty()) {
            builder.append(" - ")
        }
        builder.append(symptom)
    }

    return builder.toString()
}


/**
 * Returns the drawable resource ID for the given icon.
 */
fun getIconResId(isMaleRegion: Boolean): Int {
    return if (isMaleRegion) R.drawable.A1 else R.drawable.C1
}
