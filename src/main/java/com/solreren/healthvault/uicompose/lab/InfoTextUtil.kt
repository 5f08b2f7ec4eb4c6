/*
 * Maps a lab-test lookup key to the string resource ID of that test's description, so the UI can
 * show either a long or a short explanation. Each test in the table has exactly two entries, one
 * for the _LONG suffix and one for the _SHORT suffix. Any key outside the table yields 0 rather
 * than throwing. Because the function is marked @Composable, it can only be called from another
 * composable, even though it reads no composition state.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.runtime.Composable
import com.solreren.healthvault.R

/** Returns the string resource describing the lab test for [lookupKey], or 0 if there is none. */
@Composable
fun getTestDescription(lookupKey: String): Int {
    // Matching uses exact, case-sensitive string equality. For example, "HBA1C_SHORT" resolves to
    // its short description, while "hba1c_short", "HBA1C" and "HBA1C_MEDIUM" all fall through to
    // else and return 0. Since 0 is not a valid Android resource ID, a caller must check for it
    // before passing the result to stringResource. Adding a test means adding both its _LONG and
    // _SHORT branches plus the matching string resources.
    return when (lookupKey) {
        "FBS_LONG" -> R.string.test_description_fbs_long
        "FBS_SHORT" -> R.string.test_description_fbs_short

        "PPBS_LONG" -> R.string.test_description_ppbs_long
        "PPBS_SHORT" -> R.string.test_description_ppbs_short

        "RBS_LONG" -> R.string.test_description_rbs_long
        "RBS_SHORT" -> R.string.test_description_rbs_short

        "HBA1C_LONG" -> R.string.test_description_hba1c_long
        "HBA1C_SHORT" -> R.string.test_description_hba1c_short

        "GTT_LONG" -> R.string.test_description_gtt_long
        "GTT_SHORT" -> R.string.test_description_gtt_short

        "BLOOD_UREA_LONG" -> R.string.test_description_blood_urea_long
        "BLOOD_UREA_SHORT" -> R.string.test_description_blood_urea_short

        "TSH_LONG" -> R.string.test_description_tsh_long
        "TSH_SHORT" -> R.string.test_description_tsh_short

        "T3_LONG" -> R.string.test_description_t3_long
        "T3_SHORT" -> R.string.test_description_t3_short

        "FREE_T3_LONG" -> R.string.test_description_free_t3_long
        "FREE_T3_SHORT" -> R.string.test_description_free_t3_short

        "T4_LONG" -> R.string.test_description_t4_long
        "T4_SHORT" -> R.string.test_description_t4_short

        "FREE_T4_LONG" -> R.string.test_description_free_t4_long
        "FREE_T4_SHORT" -> R.string.test_description_free_t4_short

        "SERUM_CREATININE_LONG" -> R.string.test_description_serum_creatinine_long
        "SERUM_CREATININE_SHORT" -> R.string.test_description_serum_creatinine_short

        "SERUM_URIC_ACID_LONG" -> R.string.test_description_serum_uric_acid_long
        "SERUM_URIC_ACID_SHORT" -> R.string.test_description_serum_uric_acid_short

        "TOTAL_BILIRUBIN_LONG" -> R.string.test_description_total_bilirubin_long
        "TOTAL_BILIRUBIN_SHORT" -> R.string.test_description_total_bilirubin_short

        "UNCONJ_BILIRUBIN_LONG" -> R.string.test_description_unconj_bilirubin_long
        "UNCONJ_BILIRUBIN_SHORT" -> R.string.test_description_unconj_bilirubin_short

        "CONJ_BILIRUBIN_LONG" -> R.string.test_description_conj_bilirubin_long
        "CONJ_BILIRUBIN_SHORT" -> R.string.test_description_conj_bilirubin_short

        "TOTAL_CHOLESTEROL_LONG" -> R.string.test_description_total_cholesterol_long
        "TOTAL_CHOLESTEROL_SHORT" -> R.string.test_description_total_cholesterol_short

        "HDL_LONG" -> R.string.test_description_hdl_long
        "HDL_SHORT" -> R.string.test_description_hdl_short

        "TRIGLYCERIDES_LONG" -> R.string.test_description_triglycerides_long
        "TRIGLYCERIDES_SHORT" -> R.string.test_description_triglycerides_short

        "VLDL_LONG" -> R.string.test_description_vldl_long
        "VLDL_SHORT" -> R.string.test_description_vldl_short

        "LDL_LONG" -> R.string.test_description_ldl_long
        "LDL_SHORT" -> R.string.test_description_ldl_short

        "URINE_SUGAR_LONG" -> R.string.test_description_urine_sugar_long
        "URINE_SUGAR_SHORT" -> R.string.test_description_urine_sugar_short

        else -> 0 // no description for this key
    }
}
