/*
 * Builds the app's in-app navigation URIs, and also relaunches the app. Each builder reads a
 * template string resource through the context held by AppContextProvider, swaps literal brace
 * tokens such as "{backToHome}" for argument text using plain String.replace, and hands the result
 * to Uri.parse. Missing ids and strings usually become "-1", except where a builder uses an empty
 * string or leaves the token. Booleans are written with toString(). The template text, and so
 * which tokens exist, lives in the string resources, not here. isBackToHome reads the "backToHome"
 * value from a Bundle, the name the builders use for their backToHome token.
 */
package com.solreren.base.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider

/**
 * A stateless singleton, so every call depends only on its arguments and the current
 * AppContextProvider context. If that context is null, each safe-call chain ends in null, and that
 * null goes straight to Uri.parse.
 */
object WeCareNavigation {

    /**
     * A null key becomes "-1", so keyUri(null) turns "{key}" into "-1". Argument text is inserted
     * as given, with no URI encoding, so callers must pass text that is already valid inside the
     * template.
     */
    fun keyUri(key: String?): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_key)
                ?.replace("{key}", key ?: "-1")
        )

    /**
     * String.replace swaps every "{entryValue}" in the template, and leaves the text unchanged if
     * the token is absent.
     */
    fun entryValueUri(entryValue: String): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_entry_value)
                ?.replace("{entryValue}", entryValue)
        )

    /**
     * Uses the fixed template with no substitution, like profileUri, reportListUri,
     * reportDetailUri, reportUri and dashboardUri.
     */
    fun questionnaireUri(): Uri =
        Uri.parse(AppContextProvider.instance.appContext?.getString(R.string.deep_link_questionnaire))

    fun profileUri(): Uri =
        Uri.parse(AppContextProvider.instance.appContext?.getString(R.string.deep_link_profile))

    /**
     * Shares its tokens with questionWidgetUri. For example, questionId "7" with no date and the
     * defaults gives "7", "-1" and "false" for the three tokens.
     */
    fun dailyIntakeUri(questionId: String, date: String? = null, backToHome: Boolean = false): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_daily_intake)
                ?.replace("{DailyIntakeFragment.question.id}", questionId)
                ?.replace("{date}", date ?: "-1")
                ?.replace("{backToHome}", backToHome.toString())
        )

    /**
     * patientId null becomes "-1", and 12 becomes "12".
     */
    fun patientUri(patientId: Long?): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_patient)
                ?.replace("{patientId}", patientId?.toString() ?: "-1")
        )

    /**
     * Fills the same three tokens as healthVaultDataUri, which differs only in the template
     * resource it reads.
     */
    fun healthVaultUri(patientId: Long, requestDataId: Long, backToHome: Boolean): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_health_vault)
                ?.replace(
                    "{HealthVaultBundle.param.patient.id}",
                    patientId.toString()
                )
                ?.replace(
                    "{HealthVaultBundle.param.request.data.id}",
                    requestDataId.toString()
                )
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )
        )

    /**
     * The backToHome flag is always written as "true" here, as it is in homeUri and welcomeUri.
     */
    fun backToHomeUri(): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_back_to_home)
                ?.replace("{backToHome}", true.toString())
        )

    /**
     * A null date becomes "-1". Any other date string goes in unchanged, so its format is whatever
     * the caller passes.
     */
    fun dateUri(date: String?): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_date)
                ?.replace("{date}", date ?: "-1")
        )

    /**
     * Unlike patientUri, this needs a non-null patientId, so there is no "-1" case.
     */
    fun patientBackToHomeUri(patientId: Long, backToHome: Boolean = false): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_patient_back_to_home)
                ?.replace("{patientId}", patientId.toString())
                ?.replace("{backToHome}", backToHome.toString())
        )

    /**
     * The request type goes into "{requestType}" as given. requestUri does the same with a
     * different template.
     */
    fun requestTypeUri(requestType: String): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_request_type)
                ?.replace("{requestType}", requestType)
        )

    fun typeUri(type: String): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_type)
                ?.replace("{type}", type)
        )

    fun reportListUri(): Uri =
        Uri.parse(AppContextProvider.instance.appContext?.getString(R.string.deep_link_report_list))

    fun reportDetailUri(): Uri =
        Uri.parse(AppContextProvider.instance.appContext?.getString(R.string.deep_link_report_detail))

    /**
     * isFromWidget is nullable and written with toString(). So null gives the text "null", not
     * "false" or "-1".
     */
    fun dateWidgetUri(
        date: String? = null,
        backToHome: Boolean = false,
        isFromWidget: Boolean? = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_date_widget)
                ?.replace("{date}", date ?: "-1")
                ?.replace("{backToHome}", backToHome.toString())
                ?.replace("{isFromWidget}", isFromWidget.toString())
        )

    /**
     * A null isBp is written as the text "null" in "{isBp}".
     */
    fun bpUri(key: String, isBp: Boolean?): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_bp)
                ?.replace("{key}", key)
                ?.replace("{isBp}", isBp.toString())
        )

    fun healthVaultDataUri(patientId: Long, requestDataId: Long, backToHome: Boolean): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_health_vault_data)
                ?.replace(
                    "{HealthVaultBundle.param.patient.id}",
                    patientId.toString()
                )
                ?.replace(
                    "{HealthVaultBundle.param.request.data.id}",
                    requestDataId.toString()
                )
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )
        )

    fun homeUri(): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_home)
                ?.replace("{backToHome}", true.toString())
        )

    fun welcomeUri(): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_welcome)
                ?.replace("{backToHome}", true.toString())
        )

    /**
     * Kotlin's toBoolean() gives true only for "true" in any letter case. So a missing key, a null
     * value or any other text gives false. This is the "true"/"false" form the builders write for
     * backToHome.
     */
    fun isBackToHome(bundle: Bundle): Boolean =
        try {
            (bundle.getString("backToHome")?.toBoolean()) == true
        } catch (e: Exception) {
            // Any exception while reading the bundle counts as not going back to home.
            false
        }

    /**
     * Fills "{id}", "{backToHome}" and "{isProgramme}" first, then "{mediaContentString}" inside
     * run, where the template string is the receiver.
     */
    fun programmeContentUri(
        id: String,
        mediaContentString: String?,
        backToHome: Boolean,
        isProgramme: Boolean
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_programme_content)
                ?.replace("{id}", id)
                ?.replace("{backToHome}", backToHome.toString())
                ?.replace("{isProgramme}", isProgramme.toString())
                ?.run {
                    // isNullOrEmpty smart-casts mediaContentString to non-null in this branch, so
                    // replace can take it directly.
                    if (!mediaContentString.isNullOrEmpty()) {
                        replace("{mediaContentString}", mediaContentString)
                    } else {
                        // Null or empty media content removes the token, so the template keeps its
                        // surrounding text with nothing between.
                        replace("{mediaContentString}", "")
                    }
                }
        )

    /**
     * Same media-content handling as programmeContentUri, but with no "{isProgramme}" token.
     */
    fun contentUri(
        id: String,
        mediaContentString: String?,
        backToHome: Boolean,
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_content)
                ?.replace("{id}", id)
                ?.replace("{backToHome}", backToHome.toString())
                ?.run {
                    if (!mediaContentString.isNullOrEmpty()) {
                        replace("{mediaContentString}", mediaContentString)
                    } else {
                        replace("{mediaContentString}", "")
                    }
                }
        )

    /**
     * "{id}" is replaced last, after the index and the two flags. index 3 with the defaults gives
     * "3", "false" and "true".
     */
    fun indexedContentUri(
        index: Int,
        id: String,
        isProgramme: Boolean = false,
        isContentInsideProgramme: Boolean = true
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_indexed_content)
                ?.replace("{index}", index.toString())
                ?.replace("{isProgramme}", isProgramme.toString())
                ?.replace("{isContentInsideProgramme}", isContentInsideProgramme.toString())
                ?.replace("{id}", id)
        )

    /**
     * Each let step returns a new string with one more token filled, so the four steps can run in
     * any order with the same result.
     */
    fun fileUri(
        awkKey: String?,
        mimeType: String?,
        fileSize: Long?,
        onlyView: Boolean? = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_file)
                ?.let {
                    // A null key becomes "-1". A non-null key, even an empty one, goes in as
                    // given.
                    if (awkKey == null)
                        it.replace("{awkKey}", "-1")
                    else
                        it.replace("{awkKey}", awkKey)
                }
                ?.let {
                    // onlyView is nullable. Only a real true gives "true"; both null and false
                    // give "false".
                    if (onlyView == true)
                        it.replace("{onlyView}", "true")
                    else
                        it.replace("{onlyView}", "false")
                }
                ?.let {
                    if (mimeType == null)
                        it.replace("{mimeType}", "-1")
                    else
                        it.replace("{mimeType}", mimeType)
                }
                ?.let {
                    // fileSize 2048 becomes "2048", and a null size becomes "-1".
                    if (fileSize == null)
                        it.replace("{fileSize}", "-1")
                    else
                        it.replace("{fileSize}", fileSize.toString())
                }
        )

    /**
     * Same substitution as contentUri, applied to the media-content template.
     */
    fun mediaContentUri(
        id: String,
        mediaContentString: String?,
        backToHome: Boolean,
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_media_content)
                ?.replace("{id}", id)
                ?.replace("{backToHome}", backToHome.toString())
                ?.run {
                    if (!mediaContentString.isNullOrEmpty()) {
                        replace("{mediaContentString}", mediaContentString)
                    } else {
                        replace("{mediaContentString}", "")
                    }
                }
        )

    /**
     * This flag is encoded as "1" or "0", unlike the other builders, which write "true" or
     * "false".
     */
    fun requiredResponseUri(requiredResponse: Boolean): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_required_response)
                ?.run {
                    if (requiredResponse) {
                        replace("{requiredResponse}", "1")
                    } else {
                        replace("{requiredResponse}", "0")
                    }
                }
        )

    /**
     * The id goes in as given, with no "-1" default, since it cannot be null.
     */
    fun idUri(id: String): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_id)
                ?.replace("{id}", id)
        )

    /**
     * Shares the patient-id token with the health vault builders and adds its own reported-id
     * token.
     */
    fun abnormalityUri(
        patientId: Long,
        reportedId: Long,
        backToHome: Boolean = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_abnormality)
                ?.replace(
                    "{HealthVaultBundle.param.patient.id}",
                    patientId.toString()
                )
                ?.replace(
                    "{AbnormalitySummaryFragment.param.reportedId}",
                    reportedId.toString()
                )
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )
        )

    /**
     * Relaunches the app from its launcher entry point, starting it in a fresh task.
     */
    fun restartApp(context: Context) {
        val packageName = context.packageName
        // getLaunchIntentForPackage returns null when the package has no launcher activity. The
        // safe calls below then skip setting flags and action on that null.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        // CLEAR_TASK works only together with NEW_TASK. The pair clears the existing task and
        // starts the launch activity at its root, and NEW_TASK also allows starting from a
        // non-Activity context.
        intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A custom action string, so a receiving activity can tell this relaunch apart from a
        // normal launcher start.
        intent?.action = "App.Relaunch"
        if (context is Activity) {
            // Zero enter and exit animation resources suppress the window transition. This only
            // applies when the context is an Activity.
            context.overridePendingTransition(0, 0)
        }
        context.startActivity(intent)
    }

    fun requestUri(requestType: String): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_request)
                ?.replace("{requestType}", requestType)
        )

    /**
     * Null or empty channelId, requestType and requestId each become "-1". backToHome is always
     * written as "true" or "false".
     */
    fun channelRequestUri(
        channelId: String? = null,
        backToHome: Boolean = false,
        requestType: String? = null,
        requestId: String? = null
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_channel_request)
                ?.let {
                    if (channelId != null && channelId.isNotEmpty()) {
                        it.replace("{channel_id}", channelId)
                    } else {
                        it.replace("{channel_id}", "-1")
                    }
                }
                ?.replace("{backToHome}", backToHome.toString())
                ?.let {
                    if (requestType != null && requestType.isNotEmpty()) {
                        it.replace("{requestType}", requestType)
                    } else {
                        it.replace("{requestType}", "-1")
                    }
                }
                ?.let {
                    if (requestId != null && requestId.isNotEmpty()) {
                        // The template token is spelled "{requestID}" with capital letters, so it
                        // must match the resource exactly or the replace does nothing.
                        it.replace("{requestID}", requestId)
                    } else {
                        it.replace("{requestID}", "-1")
                    }
                }
        )

    /**
     * Id nulls become "-1" and empty strings count as null. "{backToHome}" is filled last, which
     * is safe because the tokens do not overlap.
     */
    fun patientDocUri(
        patientId: Long? = null,
        docId: Long? = null,
        backToHome: Boolean = false,
        requestType: String? = null,
        chanelId: String? = null
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_patient_doc)
                ?.let {
                    if (patientId == null)
                        it.replace("{patientId}", "-1")
                    else
                        it.replace("{patientId}", patientId.toString())
                }
                ?.let {
                    if (docId == null)
                        it.replace("{docId}", "-1")
                    else
                        it.replace("{docId}", docId.toString())
                }
                ?.let {
                    if (requestType != null && requestType.isNotEmpty()) {
                        it.replace("{requestType}", requestType)
                    } else {
                        it.replace("{requestType}", "-1")
                    }
                }
                ?.let {
                    // The token is spelled "{chanelId}", matching the parameter name, and must
                    // match the template resource exactly.
                    if (chanelId != null && chanelId.isNotEmpty()) {
                        it.replace("{chanelId}", chanelId)
                    } else {
                        it.replace("{chanelId}", "-1")
                    }
                }?.replace("{backToHome}", backToHome.toString())
        )

    /**
     * optReq fills a token that comes after backToHome. All four values are non-null, so there is
     * no "-1" default here.
     */
    fun clinicalNoteUri(
        clinicalPatientId: Long,
        clinicalNoteId: Long,
        backToHome: Boolean,
        optReq: Boolean
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_clinical_note)
                ?.replace(
                    "{ClinicalNoteBundle.param.clinical_patient_id}",
                    clinicalPatientId.toString()
                )
                ?.replace(
                    "{ClinicalNoteBundle.param.clinical.note.id}",
                    clinicalNoteId.toString()
                )
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )?.replace(
                    "{ClinicalNoteBundle.param.clinical.Notes.opt.Req}",
                    optReq.toString()
                )
        )

    /**
     * Uses the same patient-id token name as clinicalNoteUri.
     */
    fun clinicalPatientUri(
        patientId: Long,
        backToHome: Boolean = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_clinical_patient)
                ?.replace(
                    "{ClinicalNoteBundle.param.clinical_patient_id}",
                    patientId.toString()
                )
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )
        )

    fun reportUri(): Uri = Uri.parse(
        AppContextProvider.instance.appContext?.getString(R.string.deep_link_report)
    )

    /**
     * The questionId argument fills the "{questionType}" token, not a question-id token.
     */
    fun questionTypeUri(
        questionId: String,
        backToHome: Boolean = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_question_type)
                ?.replace("{questionType}", questionId)
                ?.replace("{backToHome}", backToHome.toString())
        )

    /**
     * Fills the same tokens as dailyIntakeUri plus "{isFromWidget}". A null isFromWidget is
     * written as "null".
     */
    fun questionWidgetUri(
        questionId: String,
        date: String? = null,
        backToHome: Boolean = false,
        isFromWidget: Boolean? = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_question_widget)
                ?.replace("{DailyIntakeFragment.question.id}", questionId)
                ?.replace("{date}", date ?: "-1")
                ?.replace("{backToHome}", backToHome.toString())
                ?.replace("{isFromWidget}", isFromWidget.toString())
        )

    /**
     * contentId 0 is treated like null: contentId 0L gives "-1", and 42L gives "42". The later
     * nullable flags are written with toString(), so null ones give "null".
     */
    fun insulinUri(
        contentId: Long?,
        insulinType: String? = null,
        isIrregularGlucose: Boolean? = false,
        isIrregularVitals: Boolean? = false,
        hasChanges: Boolean? = false,
        isDoctorLinking: Boolean? = false,
        isFromWidget: Boolean? = false,
        isExercise: Boolean? = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_insulin)
                ?.let { template ->
                    if (contentId != null && contentId != 0L)
                        template.replace("{contentId}", contentId.toString())
                    else
                        template.replace("{contentId}", "-1")
                }
                ?.let {
                    // A non-null insulinType is inserted as given. A null one falls through the
                    // elvis to run and becomes "-1".
                    insulinType?.let { first ->
                        it?.replace("{insulinType}", first)
                    } ?: run {
                        it?.replace("{insulinType}", "-1")
                    }
                }
                ?.let {
                    // Each following let fills one flag token. Their order does not matter because
                    // each token is distinct.
                    it.replace("{isIrregularGlucose}", isIrregularGlucose.toString())
                }
                ?.let {
                    it.replace("{isIrregularVitals}", isIrregularVitals.toString())
                }
                ?.let {
                    it.replace("{isFromWidget}", isFromWidget.toString())
                }?.let {
                    it.replace("{hasChanges}", hasChanges.toString())
                }?.let {
                    it.replace("{isDoctorLinking}", isDoctorLinking.toString())
                }?.let {
                    it.replace("{isExercise}", isExercise.toString())
                }
        )

    /**
     * Unlike backToHomeUri, the flag value comes from the caller and defaults to false.
     */
    fun backToHomeFlagUri(backToHome: Boolean = false): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_back_to_home_flag)
                ?.replace("{backToHome}", backToHome.toString())
        )

    /**
     * channelId null becomes "-1". hideHome always fills its token with "true" or "false".
     */
    fun channelPatientUri(
        channelId: Long?,
        request: String?,
        hideHome: Boolean
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_channel_patient)
                ?.let {
                    if (channelId == null)
                        it.replace("{channel_id}", "-1")
                    else
                        it.replace("{channel_id}", channelId.toString())
                }
                ?.let {
                    // A null or empty request leaves the "{HealthVaultBundle.param.request}" token
                    // as it is in the text that Uri.parse receives.
                    if (request != null && request.isNotEmpty()) {
                        it.replace("{HealthVaultBundle.param.request}", request)
                    } else {
                        it
                    }
                }
                ?.replace(
                    "{HealthVaultBundle.param.request.data.hide.home}",
                    hideHome.toString()
                )
        )

    fun dashboardUri(): Uri = Uri.parse(
        AppContextProvider.instance.appContext?.getString(R.string.deep_link_dashboard)
    )

    /**
     * A null patientId becomes "-1", but a null patientString becomes an empty string, not "-1".
     */
    fun patientStringUri(
        patientId: Long? = null,
        patientString: String? = null,
        backToHome: Boolean = false
    ): Uri =
        Uri.parse(
            AppContextProvider.instance.appContext?.getString(R.string.deep_link_patient_string)
                ?.let {
                    if (patientId == null)
                        it.replace("{patientId}", "-1")
                    else
                        it.replace("{patientId}", patientId.toString())
                }
                ?.let {
                    if (patientString == null)
                        it.replace("{patientString}", "")
                    else
                        it.replace("{patientString}", patientString)
                }
                ?.replace(
                    "{backToHome}",
                    backToHome.toString()
                )
        )
}
