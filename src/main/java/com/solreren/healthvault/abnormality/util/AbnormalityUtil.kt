/*
 * Builds one display string from a list of abnormality symptoms, translating each body part and
 * symptom key through LanguageService. Entries whose body part key is "GENERAL" show only the
 * symptom text; every other entry shows as "part - symptom". A null or empty list returns an empty
 * string.
 */
package com.solreren.healthvault.abnormality.util

import com.solreren.base.tools.lang.LanguageService
import com.solreren.repository.patient.model.AbnormalitySymptoms

object AbnormalityUtil {
    // General symptoms come first, then symptoms prefixed with their body part, all comma-separated
    fun describeSymptoms(symptoms: List<AbnormalitySymptoms>?): String {
        val sb = StringBuilder()
        if (!symptoms.isNullOrEmpty()) {
            val generalSymptoms = symptoms.filter { it.bodyPart?.key == "GENERAL" }
            // A null bodyPart also lands here, because null is not equal to "GENERAL", so it is
            // rendered with the translation of a null key.
            val bodySymptoms = symptoms.filter { it.bodyPart?.key != "GENERAL" }
            generalSymptoms.forEach { symptom ->
                val symText = LanguageService.getInstance().getTranslation(symptom.symptom?.key)
                var firstEle = symText
                // Checking the builder rather than the loop index also spans both loops, so no
                // comma ever leads. For example, a general fever followed by an arm pain gives
                // "Fever, Arm - Pain".
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(firstEle)
            }

            bodySymptoms.forEach { symptom ->
                val partText = LanguageService.getInstance().getTranslation(symptom.bodyPart?.key)
                val symText = LanguageService.getInstance().getTranslation(symptom.symptom?.key)
                var concatText = "$partText - $symText"
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(concatText)
            }
        }
        return sb.toString()
    }
}
