/*
 * Maps a vault type string to the Android string and drawable resource ids used when binding
 * dashboard cards. Titles choose between two strings by a limit flag, while labels and icons use
 * one resource per type. Any type outside a lookup's list gives null, so callers must handle a
 * missing resource.
 */
package com.solreren.healthvault.dashboard.util

import com.solreren.healthvault.R

/**
 * hasLimit is compared with true, so null behaves like false: ("HEALTH_VAULT_SLEEP", null) gives
 * health_vault_sleep_without_limit. A null type falls to the else branch and returns null.
 */
fun resolveTitleRes(type: String?, hasLimit: Boolean?): Int? {
    when (type) {
        "HEALTH_VAULT_WEIGHT_TRACKING" -> {
            return if (hasLimit == true) R.string.health_vault_weight_tracking_with_limit else R.string.health_vault_weight_tracking_without_limit
        }

        "HEALTH_VAULT_VITAL" -> {
            return if (hasLimit == true) R.string.health_vault_vital_with_limit else R.string.health_vault_vital_without_limit
        }

        "HEALTH_VAULT_SLEEP" -> {
            return if (hasLimit == true) R.string.health_vault_sleep_with_limit else R.string.health_vault_sleep_without_limit
        }

        "HEALTH_VAULT_INSULIN_RBS" -> {
            // Insulin RBS has a single title and ignores hasLimit.
            return R.string.health_vault_insulin_rbs_title
        }

        "HEALTH_VAULT_LAB_TESTS" -> {
            return if (hasLimit == true) R.string.health_vault_lab_tests_with_limit else R.string.health_vault_lab_tests_without_limit
        }

        "HEALTH_VAULT_MOOD" -> {
            return if (hasLimit == true) R.string.health_vault_mood_with_limit else R.string.health_vault_mood_without_limit
        }

        "HEALTH_VAULT_ABNORMALITY_REPORT" -> {
            return if (hasLimit == true) R.string.health_vault_abnormality_report_with_limit else R.string.health_vault_abnormality_report_without_limit
        }

        else -> return null
    }
}

/**
 * Unlike the title and icon lookups, this one also covers HEALTH_VAULT_KEY_CLINICAL_DOCUMENT, so
 * that type has a label but a null title and a null icon.
 */
fun resolveLabelRes(type: String): Int? {
    when (type) {
        "HEALTH_VAULT_WEIGHT_TRACKING" -> return R.string.health_vault_weight_tracking_label
        "HEALTH_VAULT_VITAL" -> return R.string.health_vault_vital_label
        "HEALTH_VAULT_SLEEP" -> return R.string.health_vault_sleep_label
        "HEALTH_VAULT_MOOD" -> return R.string.health_vault_mood_label
        "HEALTH_VAULT_LAB_TESTS" -> return R.string.health_vault_lab_tests_label
        "HEALTH_VAULT_ABNORMALITY_REPORT" -> return R.string.health_vault_abnormality_report_label
        "HEALTH_VAULT_INSULIN_RBS" -> return R.string.health_vault_insulin_rbs_label
        "HEALTH_VAULT_KEY_CLINICAL_DOCUMENT" -> return R.string.health_vault_key_clinical_document_label
        else -> return null
    }
}

/**
 * Takes a non-null type, unlike resolveTitleRes; HEALTH_VAULT_KEY_CLINICAL_DOCUMENT and unknown
 * types give null.
 */
fun resolveIconRes(type: String): Int? {
    when (type) {
        "HEALTH_VAULT_WEIGHT_TRACKING" -> return R.drawable.ic_health_vault_weight_tracking
        "HEALTH_VAULT_VITAL" -> return R.drawable.ic_health_vault_vital
        "HEALTH_VAULT_SLEEP" -> return R.drawable.ic_health_vault_sleep
        "HEALTH_VAULT_MOOD" -> return R.drawable.ic_health_vault_mood
        "HEALTH_VAULT_LAB_TESTS" -> return R.drawable.ic_health_vault_lab_tests
        "HEALTH_VAULT_ABNORMALITY_REPORT" -> return R.drawable.ic_health_vault_abnormality_report
        "HEALTH_VAULT_INSULIN_RBS" -> return R.drawable.ic_health_vault_insulin_rbs
        else -> return null
    }
}
