/*
 * Maps a feature key such as "VITALS" or "CONTENT" to its display strings: a title, a description
 * and two subtext lines. All four functions recognize the same six keys and return an empty string
 * for any other key. Titles and descriptions go through getStringOrNull and need no composition.
 * The two subtext functions are @Composable and read strings with stringResource, so they can only
 * be called from composable code.
 */
package com.soldara.patient.featurevideo.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull

fun getFeatureTitle(key: String): String {
    // A null from getStringOrNull and the else branch both end as an empty string through the
    // trailing elvis, so callers never get null.
    return when (key) {
        "LAB_TEST" -> getStringOrNull(R.string.labtest)
        "GLUCOSE" -> getStringOrNull(R.string.glucose)
        "VITALS" -> getStringOrNull(R.string.vitals)
        "WEIGHT_TRACKING" -> getStringOrNull(R.string.weightmanagement)
        "CLINICAL_DOCUMENT" -> getStringOrNull(com.solreren.healthvault.R.string.clinical_document)
        "CONTENT" -> getStringOrNull(com.solreren.healthvault.R.string.content)
        else -> "" // Default title when no match
    } ?: ""
}

/**
 * Uses the same keys as getFeatureTitle. CLINICAL_DOCUMENT and CONTENT read from the healthvault R
 * class rather than the patient one.
 */
fun getFeatureDescription(key: String): String {
    return when (key) {
        "LAB_TEST" -> getStringOrNull(R.string.labtestdescription)
        "GLUCOSE" -> getStringOrNull(R.string.glucosedescription)
        "VITALS" -> getStringOrNull(R.string.vitalsdescription)
        "WEIGHT_TRACKING" -> getStringOrNull(R.string.weightdescription)
        "CLINICAL_DOCUMENT" -> getStringOrNull(com.solreren.healthvault.R.string.clinical_description)
        "CONTENT" -> getStringOrNull(com.solreren.healthvault.R.string.content_description)
        else -> "" // Default description when no match
    } ?: ""
}


@Composable
fun getSubtext1Feature(key: String): String {
    return when (key) {
        "LAB_TEST" -> stringResource(R.string.common_BGL)
        "GLUCOSE" -> stringResource(R.string.glucose_start)
        "VITALS" -> stringResource(R.string.def_vital_heartRate)
        "WEIGHT_TRACKING" -> stringResource(R.string.staticWeight)
        "CLINICAL_DOCUMENT" -> stringResource(R.string.clinical_subTitle1)
        "CONTENT" -> stringResource(R.string.view_announcement)
        else -> "" // Default sub-text when no match
    }
}

@Composable
fun getSubtext2Feature(key: String): String {
    // GLUCOSE and CONTENT both show a read_more string, but from two different R classes, so they
    // are separate resources.
    return when (key) {
        "LAB_TEST" -> stringResource(R.string.result_pending)
        "GLUCOSE" -> stringResource(R.string.read_more)
        "VITALS" -> stringResource(R.string.medical_reading)
        "WEIGHT_TRACKING" -> stringResource(R.string.add_prescired_weight)
        "CLINICAL_DOCUMENT" -> stringResource(R.string.clinical_subTitle2)
        "CONTENT" -> stringResource(com.solreren.healthvault.R.string.read_more)
        else -> "" // Default sub-text when no match
    }
}
