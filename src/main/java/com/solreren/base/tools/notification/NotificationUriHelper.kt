/*
 * Turns an incoming push payload into a deep-link Uri and wraps it in a PendingIntent that opens
 * the app's launch activity. createPendingIntent asks buildUri for the link and stores its string
 * form in a Bundle nested under BUNDLE_DATA. When the activity starts, extractUri reads the link
 * back from the same keys, or falls back to a top-level widget extra. buildUri branches on the
 * AccountSession role at build time: the provider path needs a numeric patient id, and the patient
 * path maps type strings to fixed destinations.
 */
package com.solreren.base.tools.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.solreren.base.model.PushPayload
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.log
import com.solreren.base.util.yesterdayIsoString

/**
 * Builds a navigation [Uri] from an incoming [PushPayload] and creates a
 * [PendingIntent] that routes the user to the correct screen.
 */
object NotificationUriHelper {

    /**
     * Outer key of the nested bundle; createPendingIntent writes under it and extractUri reads
     * under it, so both keys must stay identical.
     */
    private const val BUNDLE_DATA = "NotificationContracts.Bundle.Data"
    private const val URI_FIELD = "NotificationContracts.Bundle.Data.Param.Uri"
    /**
     * Read only from the intent's top-level extras, and only when the nested bundle holds no Uri
     * string.
     */
    private const val WIDGET_PARAM = "widget_param"

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Creates a [PendingIntent] that launches the app's launch activity with an
     * embedded navigation URI derived from [pushPayload], if one can be built.
     */
    fun createPendingIntent(context: Context, pushPayload: PushPayload): PendingIntent {
        // A null result selects the second branch, which opens the app without any deep link.
        val uri = buildUri(pushPayload)
        return if (uri != null) {
            // These four flags start a new task and clear the existing one, so the launch activity
            // is recreated and sees the new extra.
            val launchIntent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
                ?.apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            // The Uri travels as a string inside a nested Bundle, the shape extractUri expects.
            val bundle = android.os.Bundle().apply {
                putString(URI_FIELD, uri.toString())
            }
            launchIntent?.putExtra(BUNDLE_DATA, bundle)
            // FLAG_IMMUTABLE is added only from API 23. FLAG_UPDATE_CURRENT replaces the extras of
            // an existing matching PendingIntent, so the newest Uri wins for a reused request
            // code.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            // The payload id is the request code. Payloads with different ids get separate
            // PendingIntents, while a repeated id updates the earlier one.
            PendingIntent.getActivity(context, pushPayload.id, launchIntent, flags)
        } else {
            // Without a link, only SINGLE_TOP and CLEAR_TOP are set, so a running instance is
            // brought forward without clearing the task, and no extra is attached.
            val launchIntent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
                ?.apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_ONE_SHOT
            PendingIntent.getActivity(context, pushPayload.id, launchIntent, flags)
        }
    }

    /**
     * Attempts to extract a navigation [android.net.Uri] from the given activity's
     * launching intent, falling back to the widget parameter. Returns `null` if
     * no URI is found.
     */
    fun extractUri(activity: Activity?): android.net.Uri? {
        val intent = activity?.intent
        val bundle = intent?.getBundleExtra(BUNDLE_DATA)
        val uriString = bundle?.getString(URI_FIELD)
        // An empty string counts as missing and falls through to the widget parameter.
        if (!uriString.isNullOrEmpty()) {
            return android.net.Uri.parse(uriString)
        }
        // Unlike the bundle value, an empty widget string is not skipped; it is parsed as a Uri.
        val widgetParam = intent?.extras?.getString(WIDGET_PARAM)
        if (widgetParam != null) {
            return android.net.Uri.parse(widgetParam)
        }
        return null
    }

    // ── Private helpers ──────────────────────────────────────────────────────

    private fun buildUri(payload: PushPayload): android.net.Uri? {
        // Non-patient (provider) path
        if (!AccountSession.isPatient()) {
            val patientId = payload.patientId
            // With no patient, the only possible destination is a chat channel, and only for coach
            // or special-patient accounts.
            if (patientId.isNullOrEmpty()) {
                // No patient — may navigate to chat for coach/special-patient types
                if (AccountSession.isCoachOrSpecialPatient() && payload.type == "CHAT") {
                    // Both chat routes open the conversation named by chatChannelSid.
                    return WeCareNavigation.channelRequestUri(payload.chatChannelSid, true)
                }
                return null
            }
            // A non-numeric patientId makes toLong throw a NumberFormatException, which is not
            // caught here.
            val id = patientId.toLong()
            // Zero or negative ids produce no link. For example, patientId "0" returns null before
            // the type is examined.
            if (id <= 0L) return null

            // Profile-related types need only the patient id, so they are handled before the
            // extraId requirement below.
            if (payload.type == "PATIENT_ASSIGNED" || payload.type == "PATIENT_PROFILE_UPDATE" || payload.type == "PROFILE_UPDATE") {
                return WeCareNavigation.patientBackToHomeUri(id, true)
            }

            // Every remaining provider route requires extraId, including the heart-rate and sugar
            // alerts that use only chatChannelSid.
            if (payload.extraId == null) return null
            // Example: patientId "42", type "LAB" and a non-null extraId give healthVaultUri(42,
            // extraId, true). A type not listed here returns null.
            return when (payload.type) {
                "PROVIDER_LOW_OXYGEN_ALERT",
                "PROVIDER_HIGH_RESPIRATORY_RATE_ALERT",
                "PROVIDER_HIGH_TEMPERATURE_ALERT",
                "PROVIDER_LOW_TEMPERATURE_ALERT",
                "PROVIDER_LOW_RESPIRATORY_RATE_ALERT",
                "PROVIDER_HIGH_OXYGEN_ALERT" -> WeCareNavigation.healthVaultDataUri(id, payload.extraId!!, true)
                "PROVIDER_LOW_HEART_RATE_ALERT",
                "PROVIDER_HIGH_HEART_RATE_ALERT",
                "PROVIDER_LOW_PPBS_ALERT",
                "PROVIDER_HIGH_PPBS_ALERT",
                "PROVIDER_LOW_RBS_ALERT",
                "PROVIDER_LOW_FBS_ALERT",
                "PROVIDER_LOW_BLOOD_PRESSURE_ALERT",
                "PROVIDER_HIGH_BLOOD_PRESSURE_ALERT",
                "PROVIDER_HIGH_RBS_ALERT",
                "PROVIDER_HIGH_FBS_ALERT" -> WeCareNavigation.channelRequestUri(payload.chatChannelSid, true)
                "LAB" -> WeCareNavigation.healthVaultUri(id, payload.extraId!!, true)
                "CLINICAL_NOTE" -> WeCareNavigation.clinicalNoteUri(id, payload.extraId!!, true, true)
                "CLINICAL_DOC" -> WeCareNavigation.patientDocUri(id, payload.extraId!!, true)
                "ABNORMALITY" -> WeCareNavigation.abnormalityUri(id, payload.extraId!!, true)
                "VITAL" -> WeCareNavigation.healthVaultDataUri(id, payload.extraId!!, true)
                else -> null
            }
        }

        // Patient path
        log("Push notification -> ${payload.type}")
        // On the patient path, a type with no mapping returns null, so createPendingIntent falls
        // back to a plain launch.
        return when (payload.type) {
            // Daily inputs (deep-link into the specific activity)
            "DAILY_INPUT_EXERCISE",
            "DAILY_INPUT_MISSED_EXERCISE" -> {
                // Each regular/missed pair opens the same activity. Note that water intake maps to
                // the name "FLUID".
                WeCareNavigation.dailyIntakeUri("EXERCISE", payload.createdAt, true)
            }
            "DAILY_INPUT_MEDICATION",
            "DAILY_INPUT_MISSED_MEDICATION" -> {
                WeCareNavigation.dailyIntakeUri("MEDICATION", payload.createdAt, true)
            }
            "DAILY_INPUT_DIET",
            "DAILY_INPUT_MISSED_DIET" -> {
                WeCareNavigation.dailyIntakeUri("DIET", payload.createdAt, true)
            }
            "DAILY_INPUT_WATER_INTAKE",
            "DAILY_INPUT_MISSED_WATER_INTAKE" -> {
                WeCareNavigation.dailyIntakeUri("FLUID", payload.createdAt, true)
            }
            "DAILY_INPUT_REMINDER" -> {
                // Only the first listed activity is used; a null or empty list yields null.
                payload.activities?.firstOrNull()?.let {
                    WeCareNavigation.dailyIntakeUri(it, payload.createdAt, true)
                }
            }
            "DAILY_INPUT_MISSED" -> {
                // Unlike the reminder, this opens the day before createdAt. A null createdAt
                // passes null as the date.
                payload.activities?.firstOrNull()?.let {
                    WeCareNavigation.dailyIntakeUri(
                        it,
                        payload.createdAt?.yesterdayIsoString(),
                        true,
                    )
                }
            }

            "GLUCOMETER_DATA_SYNC" -> WeCareNavigation.backToHomeFlagUri(true)

            "WEEKLY_INPUT_MISSED",
            "MONTHLY_INPUT_MISSED",
            "THREE_DAY_INPUT_MISSED" -> WeCareNavigation.patientUri(null)

            "THREE_WEEK_WEIGHT_MISSED",
            "THREE_MONTH_WEIGHT_NOT_LOGGED",
            "ONE_MONTH_WEIGHT_MISSED",
            "ONE_MONTH_WEIGHT_NOT_LOGGED",
            "ONE_WEEK_WEIGHT_MISSED",
            "TWO_MONTH_WEIGHT_NOT_LOGGED",
            "TWO_WEEK_WEIGHT_MISSED",
            "THREE_MONTH_WEIGHT_MISSED",
            "TWO_WEEK_WEIGHT_NOT_LOGGED",
            "TWO_MONTH_WEIGHT_MISSED" -> WeCareNavigation.welcomeUri()

            "DAILY_CONTENT_CARD" -> WeCareNavigation.insulinUri(5L, null)

            "HIGH_RBS_ALERT",
            "LOW_FBS_ALERT",
            "LOW_PPBS_ALERT",
            "HIGH_FBS_ALERT",
            "LOW_RBS_ALERT",
            "HIGH_PPBS_ALERT" -> WeCareNavigation.insulinUri(null, null, true)
            "DIET_PLAN_INBOUND" -> WeCareNavigation.questionTypeUri("DIET", true)
            "DOCTOR_LINK_REQUEST" -> WeCareNavigation.insulinUri(
                null,
                isDoctorLinking = true,
            )
            "LOW_BLOOD_PRESSURE_ALERT",
            "HIGH_BLOOD_PRESSURE_ALERT",
            "HIGH_HEART_RATE_ALERT",
            "LOW_HEART_RATE_ALERT" -> {
                // These arguments are positional, so the order of the booleans decides which flags
                // the destination receives.
                WeCareNavigation.insulinUri(null, null, false, true)
            }

            "CHAT" -> {
                // Non-coach patients get null here, so a chat push only opens the app without a
                // deep link.
                if (AccountSession.isCoachOrSpecialPatient()) WeCareNavigation.channelRequestUri(
                    payload.chatChannelSid,
                    true,
                ) else null
            }
            "FOLLOWUP" -> WeCareNavigation.insulinUri(null, null)
            "HEALTH_DIGEST_MONTHLY_NOTIFICATION" -> WeCareNavigation.keyUri("HEALTH_DIGEST_MONTHLY_NOTIFICATION")
            else -> null
        }
    }
}
