/*
 * Turns stored option keys into localized display text for the profile screen. The three list
 * functions map each key through a fixed table, drop keys they don't know, and join the rest with
 * commas; the single-value functions map one key. A null or empty list gives null.
 */
package com.soldara.patient.profile.home

import com.soldara.patient.R
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull

/**
 * Function is used to return hobby label by comparing key
 */
fun getHobbyLabels(list: ArrayList<String>?): String? {

    // A non-empty list made only of unknown keys passes this check and returns an empty joined
    // string, not null.
    if (list.isNullOrEmpty()) return null

    // Example: ["SPORTS", "GOLF", "ART"] becomes the sports and art labels joined as "label,label"
    // with no space. filterNotNull drops GOLF, and it also drops any label that comes back null.
    val value = list.map { item ->
        when (item) {
            "DANCING" -> getStringOrNull(R.string.dancing)
            "SPORTS" -> getStringOrNull(R.string.sports)
            "TRAVEL" -> getStringOrNull(R.string.travel)
            "SINGING" -> getStringOrNull(R.string.singing)
            "NA" -> getStringOrNull(R.string.notApplicableValue)
            "ART" -> getStringOrNull(R.string.art)
            "COOKING" -> getStringOrNull(R.string.cooking)
            "READING" -> getStringOrNull(R.string.reading)
            else -> null
        }
    }.filterNotNull()

    return value.joinToString(",")
}

/**
 * Function is used to return condition label by comparing key
 */
fun getConditionLabels(list: ArrayList<String>?): String? {

    if (list.isNullOrEmpty()) return null

    // OTHER reuses R.string.others, the same label that the gender options use for the "others"
    // key.
    val value = list.map { item ->
        when (item) {
            "C_OSTEOPOROSIS" -> getStringOrNull(R.string.c_osteoporosis)
            "C_HYPERTENSION" -> getStringOrNull(R.string.c_hypertension)
            "NA" -> getStringOrNull(R.string.notApplicableValue)
            "OTHER" -> getStringOrNull(R.string.others)
            "C_ASTHMA" -> getStringOrNull(R.string.c_asthma)
            "C_ARTHRITIS" -> getStringOrNull(R.string.c_arthritis)
            else -> null
        }
    }.filterNotNull()

    return value.joinToString(",")
}

/**
 * Function is used to return allergen label by comparing key
 */
fun getAllergenLabels(list: ArrayList<String>?): String? {

    if (list.isNullOrEmpty()) return null

    val value = list.map { item ->
        when (item) {
            "MEDICINE" -> getStringOrNull(R.string.medicine)
            "NA" -> getStringOrNull(R.string.notApplicableValue)
            "DUST" -> getStringOrNull(R.string.dust)
            "FOOD" -> getStringOrNull(R.string.food)
            "ENVIRONMENT" -> getStringOrNull(R.string.environment)
            else -> null
        }
    }.filterNotNull()

    return value.joinToString(",")
}

/**
 * Function is used to get localized diabetic type label
 */
fun getDiabeticTypeLabel(diabeticType: String) = when (diabeticType) {
    "S_TYPE1_DIABETES" -> getStringOrNull(R.string.s_type_1_diabetes)
    "S_TYPE2_DIABETES" -> getStringOrNull(R.string.s_type_2_diabetes)
    "S_GESTATIONAL_DIABETES" -> getStringOrNull(R.string.s_gestational_diabetes)
    "NO_IM_NOT" -> getStringOrNull(R.string.no_im_not)
    "IM_NOT_SURE" -> getStringOrNull(R.string.im_not_sure)
    else -> ""
}

/** The stored yes/no key for a picked habit option. */
fun getAlchoholUnitSelection(selectedKey: String): String = when {
    // The match ignores case and checks "yes" first. So "YES_DAILY" gives "yes", "NONE" gives
    // "no", and any key containing "no", such as "unknown", also gives "no". A key with neither
    // comes back unchanged.
    selectedKey.contains("yes", true) -> "yes"
    selectedKey.contains("no", true) -> "no"
    else -> selectedKey
}
