/*
 * Extension functions that let a Fragment move through the app's navigation graph. Each navigate
 * helper asks WeCareNavigation to build a destination from its arguments and hands it to the
 * fragment's NavController. Most wrap that in a try that catches IllegalStateException and
 * IllegalArgumentException, logs them under a tag and returns, while a few let those exceptions
 * reach the caller. returnResult passes a value back to the previous back-stack entry before
 * popping, while openFile shows a dialog and setupNavigation restarts through WeCareNavigation
 * instead of using the graph. Nothing is kept between calls, so the helpers can be called in any
 * order.
 */
package com.solreren.base.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.FullScreenImageDialog
import java.io.File

/**
 * Navigate to NewAbnormality screen with required response flag
 */
fun Fragment.navigateToNewAbnormality(isRequired: Boolean) {
    // findNavController throws IllegalStateException when the fragment is not hosted by a
    // NavController, and navigate throws IllegalArgumentException when nothing in the graph
    // matches the built destination. Both are only logged, so on failure the user stays on the
    // current screen and the caller is not told.
    try {
        findNavController().navigate(WeCareNavigation.requiredResponseUri(isRequired))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToNewAbnormality", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToNewAbnormality", t = e)
    }
}

/**
 * Navigate to PDailyIntake screen with question ID
 */
fun Fragment.navigateToPDailyIntake(category: String, date: String? = null) {
    // date defaults to null and is forwarded as is, so questionWidgetUri must accept a missing
    // date.
    try {
        findNavController().navigate(WeCareNavigation.questionWidgetUri(category, date))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToPDailyIntake", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToPDailyIntake", t = e)
    }
}

/**
 * Navigate to PDailyIntakePlan screen with question ID
 */
fun Fragment.navigateToPDailyIntakePlan(category: String) {
    try {
        findNavController().navigate(WeCareNavigation.questionTypeUri(category))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToPDailyIntakePlan", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToPDailyIntakePlan", t = e)
    }
}

/**
 * Navigate to pDaily Intake Plan with options
 */
fun Fragment.navigateToPDailyIntakePlanOptions(
    id: Long? = null,
    showGlucose: Boolean = false,
    showVitals: Boolean? = false,
    hasNoon: Boolean? = false,
    showLinkRequest: Boolean? = false
) {
    // Builds the destination through insulinUri with its second argument fixed to null. The
    // nullable flags default to false, but a caller may pass null explicitly, and that null is
    // forwarded unchanged.
    try {
        findNavController().navigate(
            WeCareNavigation.insulinUri(
                id,
                null,
                showGlucose,
                showVitals,
                hasNoon,
                showLinkRequest
            )
        )
    } catch (ex: IllegalStateException) {
        // Logged under the same tag as navigateToPDailyIntakePlan, so log lines from the two
        // functions cannot be told apart by tag.
        logError(tag = "navigateToPDailyIntakePlan", t = ex)
    } catch (ex: IllegalArgumentException) {
        logError(tag = "navigateToPDailyIntakePlan", t = ex)
    }
}

/**
 * Navigate to patient details screen
 */
fun Fragment.navigateToPatientDetails(patientId: Long) {
    try {
        findNavController().navigate(WeCareNavigation.patientBackToHomeUri(patientId))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToPatientDetails", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToPatientDetails", t = e)
    }
}

fun Fragment.navigateToPatientHealthProfile(type: String) {
    try {
        findNavController().navigate(WeCareNavigation.typeUri(type))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToPatientHealthProfile", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToPatientHealthProfile", t = e)
    }
}

fun Fragment.navigateToIdentifiedScreen(screen: Int, id: String) {
    // No try here, so an IllegalStateException or IllegalArgumentException from the lookup or the
    // navigation reaches the caller.
    findNavController().navigate(WeCareNavigation.idUri(id))
}

/**
 * Navigate to health vault
 */
fun Fragment.navigateToHealthVaultMain() {
    // Every health vault helper logs under the single tag navigateToHealthVault, so the tag alone
    // does not show which destination failed.
    try {
        findNavController().navigate(WeCareNavigation.reportListUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToHealthVaultSummary() {
    try {
        findNavController().navigate(WeCareNavigation.reportDetailUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToHealthVaultRecords() {
    try {
        findNavController().navigate(WeCareNavigation.profileUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToHealthVaultOverview() {
    try {
        findNavController().navigate(WeCareNavigation.questionnaireUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToSleepTracking(trackingId: String? = null, hasTrackingData: Boolean) {
    try {
        // Goes to dashboardUri with no arguments, the same destination navigateToSleepTrackingList
        // builds.
        findNavController().navigate(WeCareNavigation.dashboardUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToSleepTracking", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToSleepTracking", t = e)
    }
}

fun Fragment.navigateToFlaggedScreen(id: String, requestType: String?, isSelfTreatment: Boolean = false) {
    // Not wrapped in a try, so a missing NavController or an unmatched destination throws to the
    // caller.
    findNavController().navigate(WeCareNavigation.mediaContentUri(id, requestType, isSelfTreatment))
}

fun Fragment.navigateToId(id: String) {
    // Builds the same idUri destination as navigateToIdentifiedScreen and, like it, lets
    // navigation exceptions propagate.
    findNavController().navigate(WeCareNavigation.idUri(id))
}

/**
 * Navigate to vital input screen
 */
fun Fragment.navigateToVitalInput(key: String, isVitalsUpdate: Boolean?) {
    try {
        findNavController().navigate(WeCareNavigation.bpUri(key, isVitalsUpdate))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToVitalInput", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToVitalInput", t = e)
    }
}

/**
 * Navigate to Sleep Tracking list screen
 */
fun Fragment.navigateToSleepTrackingList() {
    try {
        findNavController().navigate(WeCareNavigation.dashboardUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToSleepTracking", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToSleepTracking", t = e)
    }
}

/**
 * Navigate back with result data
 */
fun Fragment.returnResult(key: String, value: Any?) {
    // The value is written into the saved state of the entry below the current one before popping.
    // After popBackStack that entry would no longer be the previous entry, so the order matters.
    // With no previous entry the safe calls skip the write, but the pop still runs.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    // Popping uncovers the previous destination, which can then read the value from its
    // SavedStateHandle under key.
    findNavController().popBackStack()
}

fun Fragment.setupNavigation() {
    // requireContext throws IllegalStateException when the fragment is not attached, and nothing
    // here catches it.
    WeCareNavigation.restartApp(requireContext())
}

/**
 * Yields true only when an activity is attached and isKeyboardVisible on it returns true. A
 * detached fragment gives false.
 */
fun Fragment.hasValidActivity(): Boolean = activity?.isKeyboardVisible() == true

fun Fragment.openFile(file: File?) {
    try {
        // Only IllegalStateException is caught here, and file is handed to the dialog as received,
        // including null.
        FullScreenImageDialog.show(from = this, file = file)
    } catch (e: IllegalStateException) {
        logError(tag = "openFile", t = e)
    }
}

/**
 * Navigate to file viewer by [key] and [mimeType], with optional [fileId].
 */
fun Fragment.navigateToFileViewer(
    key: String,
    mimeType: String,
    fileId: Long? = null
) {
    // fileId defaults to null. As there is no try, navigation exceptions reach the caller.
    findNavController().navigate(WeCareNavigation.fileUri(key, mimeType, fileId))
}

/**
 * Navigate to AbnormalitySummary screen with patient ID and abnormality ID
 */
fun Fragment.navigateToAbnormalitySummary(patientId: Long, abnormalityId: Long) {
    try {
        findNavController().navigate(WeCareNavigation.abnormalityUri(patientId, abnormalityId))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToAbnormalitySummary", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToAbnormalitySummary", t = e)
    }
}

fun Fragment.navigateToRequestWithFlags(
    id: String,
    requestType: String?,
    isNewPatient: Boolean = false,
    authorized: Boolean = false
) {
    // Not wrapped in a try, so exceptions from the lookup or navigation propagate.
    findNavController().navigate(WeCareNavigation.programmeContentUri(id, requestType, isNewPatient, authorized))
}

fun Fragment.navigateToRequest(id: String, requestType: String?, isNewPatient: Boolean = false) {
    // Same as navigateToRequestWithFlags but builds contentUri without the authorized flag, and
    // likewise lets exceptions propagate.
    findNavController().navigate(WeCareNavigation.contentUri(id, requestType, isNewPatient))
}

/**
 * Navigate to change phone number request
 */
fun Fragment.navigateToChangePhoneNumberRequest(requestType: String) {
    try {
        findNavController().navigate(WeCareNavigation.requestUri(requestType))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToForChangePhoneNumber", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToForChangePhoneNumber", t = e)
    }
}

fun Fragment.navigateToChangePhoneNumberAlt(requestType: String) {
    try {
        findNavController().navigate(WeCareNavigation.requestTypeUri(requestType))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToForChangePhoneNumber", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToForChangePhoneNumber", t = e)
    }
}

/**
 * Navigate to chat screen
 */
fun Fragment.navigateToChat(requestId: String? = null) {
    try {
        // channelRequestUri may return null. The safe call then skips the whole call, including
        // the findNavController lookup, so nothing happens and nothing is logged.
        WeCareNavigation.channelRequestUri(requestId, false)
            ?.let(findNavController()::navigate)
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToChat", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToChat", t = e)
    }
}

/**
 * Navigate to lab test document
 */
fun Fragment.navigateToLabTest(key: String, mimeType: String? = null) {
    try {
        // Only key reaches the destination, passed as the requestType argument of patientDocUri.
        findNavController().navigate(
            WeCareNavigation.patientDocUri(
                requestType = key
            )
        )
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToLabTest", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToLabTest", t = e)
    }
}

/**
 * Navigate to clinical note screen
 */
fun Fragment.navigateToClinicalNote(id: Long) {
    try {
        findNavController().navigate(WeCareNavigation.clinicalPatientUri(id))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToClinicalNote", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToClinicalNote", t = e)
    }
}

fun Fragment.navigateToHealthVaultEntries() {
    try {
        findNavController().navigate(WeCareNavigation.reportUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToHealthVaultDefault() {
    try {
        findNavController().navigate(WeCareNavigation.backToHomeFlagUri())
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

fun Fragment.navigateToHealthVaultItem(
    id: Long? = null,
    type: String? = null,
    canEdit: Boolean = false
) {
    try {
        // Called with no arguments, this forwards null id, null type and canEdit false.
        findNavController().navigate(WeCareNavigation.channelPatientUri(id, type, canEdit))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToHealthVault", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToHealthVault", t = e)
    }
}

/**
 * Navigate to insulin input screen
 */
fun Fragment.navigateToInsulinInput(entryValue: String) {
    try {
        findNavController().navigate(WeCareNavigation.entryValueUri(entryValue))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToInsulinInput", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToInsulinInput", t = e)
    }
}

/**
 * Navigate to AbnormalitySummary with id and category.
 */
fun Fragment.navigateToAbnormalitySummaryById(id: Long, category: String?) {
    try {
        // Reuses the navigateToAbnormalitySummary log tag, although the destination comes from
        // patientStringUri.
        findNavController().navigate(WeCareNavigation.patientStringUri(id, category))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToAbnormalitySummary", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToAbnormalitySummary", t = e)
    }
}

/**
 * Navigate to PDailyIntake screen with question title.
 */
fun Fragment.navigateToPDailyIntakeQuestion(category: String, date: String?) {
    try {
        findNavController().navigate(WeCareNavigation.dailyIntakeUri(category, date))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToPDailyIntake", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToPDailyIntake", t = e)
    }
}

fun Fragment.navigateToMonthlyDigest(healthDigestMonthlyNotification: String) {
    try {
        findNavController().navigate(WeCareNavigation.keyUri(healthDigestMonthlyNotification))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToMonthlyDigest", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToMonthlyDigest", t = e)
    }
}

fun Fragment.navigateToMoodList(date: String?) {
    try {
        findNavController().navigate(WeCareNavigation.dateUri(date))
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToMoodList", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToMoodList", t = e)
    }
}
fun Fragment.navigateToChatRequest(
    requestType: String,
    requestId: String
) {
    try {
        // Unlike navigateToChat, this passes null first and true second, followed by the request
        // type and id. A null result skips navigation silently.
        WeCareNavigation.channelRequestUri(null, true, requestType, requestId)
            ?.let(findNavController()::navigate)
    } catch (e: IllegalStateException) {
        logError(tag = "navigateToChat", t = e)
    } catch (e: IllegalArgumentException) {
        logError(tag = "navigateToChat", t = e)
    }
}

/**
 * Opens the item at index of a programme (contents' document details).
 */
fun openContent(fragment: Fragment, index: Int, id: String) {
    try {
        // A plain function that takes the fragment as a parameter instead of being an extension.
        // It follows the same log-and-return handling as the other helpers.
        fragment.findNavController().navigate(WeCareNavigation.indexedContentUri(index, id))
    } catch (e: IllegalStateException) {
        fragment.logError(tag = "openContent", t = e)
    } catch (e: IllegalArgumentException) {
        fragment.logError(tag = "openContent", t = e)
    }
}
