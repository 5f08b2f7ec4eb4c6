/*
 * Shows a modal bottom sheet where a patient enters or scans a doctor code, looks up that doctor,
 * and confirms linking. The composable collects two flows from the view model. The doctor-details
 * flow decides which dialog opens, and the link flow reports the final result and closes the
 * sheet. A code reaches the lookup from the initial argument, from the submit button, or from the
 * ML Kit code scanner, which is installed on demand through Play services module install before
 * each scan. The view model's isSuccess LiveData serves as the shared loading flag for the
 * collectors and the scanner helper, and the top-level helpers also build a support email with
 * device details.
 */
package com.soldara.patient.doctorlinking.bottomsheet

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.soldara.patient.R
import com.soldara.patient.doctorlinking.dialog.DoctorDetailsDialog
import com.soldara.patient.doctorlinking.dialog.PatientAlreadyLinkedDialog
import com.soldara.patient.doctorlinking.viewmode.ScanQrViewModel
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.linkColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.customButton
import kotlinx.coroutines.flow.collectLatest
import java.util.HashMap

/**
 * Owns the code text state and the dialog flags. The dialogs are drawn inside the sheet's
 * Scaffold, so they recompose from the same flags that the flow collectors set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScanQrBottomSheet(
    scanQrViewModel: ScanQrViewModel,
    initialCode: String?,
    onDismissRequest: () -> Unit,
    linkedSuccessfully: (response: String?) -> Unit
) {
    // Shared with the scanner and initial-code helpers, which write the decoded or given code
    // here, so the submit button and the link action read the same state.
    val code = remember { mutableStateOf("") }
    val context = LocalContext.current
    // True while a lookup, a link call or a scanner install is in progress. It is null before any
    // value is set, and the check further down treats null as not loading.
    val isLoading by scanQrViewModel.isSuccess.observeAsState()
    val doctorDetailResult = scanQrViewModel.doctorDetailsResult.observeAsState()
    val doctorLinkResult = scanQrViewModel.linkResult.observeAsState()
    var showDoctorDetail by remember { mutableStateOf(false) }
    var showPatientAlreadyLinked by remember { mutableStateOf(false) }
    var isPatientLinked by remember { mutableStateOf(false) }
    // The key is the State object returned by observeAsState, which stays the same across
    // recompositions, so this collector starts once and runs while the sheet is in composition.
    // collectLatest cancels handling of an older event when a newer one arrives.
    LaunchedEffect(doctorDetailResult) {
        scanQrViewModel.doctorDetailsFlow.collectLatest { resp ->
            when (resp) {
                is UiEvent.Success -> {
                    val result: DataResult<*>? =
                        resp.params as? DataResult<*>
                    // A null result, including params that are not a DataResult, falls to the else
                    // branch and only clears the loading flag.
                    when (result?.status) {
                        // loading
                        DataResult.LOADING -> {
                            scanQrViewModel.isSuccess.postValue(true)
                        }

                        // success
                        DataResult.SUCCESS -> {
                            // This is a direct assignment rather than postValue, which requires
                            // the main thread. LaunchedEffect coroutines run on that thread on
                            // Android.
                            scanQrViewModel.isSuccess.value = false
                            // With no doctor recorded on the session, the details dialog opens
                            // with isPatientLinked left false, in its linking mode.
                            if (AccountSession.doctor?.id == null) {
                                showDoctorDetail = true
                            } else {
                                // When the session already has a doctor, the uids are compared.
                                // Scanning that same doctor opens the details dialog in linked
                                // mode, and any other doctor opens the already-linked dialog. For
                                // example, a session uid "a" and a scanned uid "a" make
                                // isPatientLinked true.
                                val doctorDetail = result.data as UserProfile?
                                isPatientLinked = doctorDetail?.uid == AccountSession.doctor?.uid
                                if (isPatientLinked) {
                                    showDoctorDetail = true
                                } else {
                                    showPatientAlreadyLinked = true
                                }
                            }
                        }

                        // error
                        DataResult.FAILURE -> {
                            scanQrViewModel.isSuccess.value = false
                            // Replaces the stored result with a fresh empty DataResult, so the
                            // failed response is not kept as the current value.
                            scanQrViewModel.doctorDetailsResult.postValue(DataResult<Any>())
                            // Error text follows a priority order. An I/O failure gets the
                            // internet message. Otherwise the single error message is used, then
                            // the first entry of the error array, and finally a generic message.
                            when (result.httpStatus) {
                                // network error
                                DataResult.ERROR_IO_EXCEPTION -> showToast(
                                    context,
                                    R.string.something_wrong_with_internet
                                )

                                else -> {
                                    val errorMessage =
                                        result.errorMessage?.message
                                    if (!errorMessage.isNullOrEmpty()) {
                                        showToastMessage(context, errorMessage)
                                    } else {
                                        val errorMessageArray =
                                            result.errorMessageArray?.message
                                        if (!errorMessageArray.isNullOrEmpty()) {
                                            // When the array has a top-level message but its
                                            // errors list is empty or its first entry has no
                                            // message, no toast is shown.
                                            result.errorMessageArray?.errors?.firstOrNull()?.message?.let {
                                                showToastMessage(context, it)
                                            }

                                        } else {
                                            showToast(
                                                context,
                                                R.string.something_went_wrong
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            scanQrViewModel.isSuccess.value = false
                        }
                    }
                }

                else -> Unit
            }
        }
    }
    // The link request uses the same single-start collector pattern. On success it passes the
    // server's message to the caller and closes the sheet.
    LaunchedEffect(doctorLinkResult) {
        scanQrViewModel.linkFlow.collectLatest { resp ->
            when (resp) {
                is UiEvent.Success -> {
                    val result: DataResult<*>? =
                        resp.params as? DataResult<*>
                    when (result?.status) {
                        // loading
                        DataResult.LOADING -> {
                            scanQrViewModel.isSuccess.postValue(true)
                        }

                        // success
                        DataResult.SUCCESS -> {
                            // The success payload is read as an ErrorMessage only for its message
                            // text. A null payload passes null to linkedSuccessfully.
                            val response = result.data as ErrorMessage?
                            linkedSuccessfully(response?.message)
                            onDismissRequest()
                        }

                        // error
                        DataResult.FAILURE -> {
                            scanQrViewModel.isSuccess.value = false
                            scanQrViewModel.linkResult.postValue(DataResult<Any>())
                            when (result.httpStatus) {
                                // network error
                                DataResult.ERROR_IO_EXCEPTION -> showToast(
                                    context,
                                    R.string.something_wrong_with_internet
                                )

                                else -> {
                                    val errorMessage =
                                        result.errorMessage?.message
                                    // A server-provided error closes the sheet after the toast.
                                    // The network and generic cases leave the sheet open.
                                    if (!errorMessage.isNullOrEmpty()) {
                                        showToastMessage(context, errorMessage)
                                        onDismissRequest()
                                    } else {
                                        showToast(
                                            context,
                                            R.string.something_went_wrong
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            scanQrViewModel.isSuccess.value = false
                        }
                    }
                }

                else -> Unit
            }
        }
    }
    // Runs when the sheet first appears or the initial code changes, not on every recomposition.
    LaunchedEffect(initialCode) {
        // Either pre-fills and looks up the given code, or opens the scanner straight away.
        handleInitialCode(context, scanQrViewModel, initialCode, code)
    }

    // skipPartiallyExpanded opens the sheet directly at full height, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = 32.dp),
        sheetState = sheetState,
        containerColor = Color.Unspecified,
        dragHandle = { }
    ) {
        // The height is fixed at 400 dp. The Scaffold's content padding reaches the Column below
        // through it.
        Scaffold(modifier = Modifier.height(400.dp), containerColor = Color.Unspecified) {
            if (showDoctorDetail) {
                // Reads the doctor from the LiveData value rather than from the flow event, so the
                // dialog shows whatever doctorDetailsResult holds at recomposition.
                val doctorDetail =
                    scanQrViewModel.doctorDetailsResult.value
                        ?.data as UserProfile?
                DoctorDetailsDialog(
                    isPatientLinked,
                    doctorDetail,
                    onCancel = {
                        showDoctorDetail = false
                        isPatientLinked = false
                    },
                    onLinkDoctor = { scanQrViewModel.linkDoctorWithPatient(code.value) }
                )
            }
            if (showPatientAlreadyLinked) {
                PatientAlreadyLinkedDialog { showPatientAlreadyLinked = false }
            }
            // Compared with true because the observed value is a nullable Boolean.
            if (isLoading == true) {
                CustomLinearProgressBar(modifier = Modifier.padding(top = 8.dp))
            }
            Column(modifier = Modifier.fillMaxWidth().padding(it)) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(id = R.string.if_you_want_to_add_manually),
                        color = secondaryTextColor(),
                        fontSize = 14.sp,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = stringResource(id = R.string.click_here),
                        color = linkColor(),
                        fontSize = 14.sp,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.clickable {
                            // Tapping this text starts the code scanner with the same code state
                            // the text field uses.
                            startBarcodeScan(
                                context,
                                scanQrViewModel,
                                code
                            )
                        }
                    )
                }
                // The number keyboard is only an input hint. The field stores whatever text
                // onValueChange receives.
                CustomOutlinedTextField(
                    label = stringResource(id = R.string.enter_doctor_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = {
                        code.value = it
                    },
                    textFieldValue = code
                )
                Text(
                    text = stringResource(id = R.string.doctor_code_info),
                    color = secondaryTextColor(),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )

                ContactText()
                Row(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Disabled while the field is empty, so this button never submits an empty
                    // code.
                    customButton(
                        text = stringResource(id = R.string.submit_code),
                        onClick = { scanQrViewModel.fetchDoctorDetails(code.value) },
                        enabled = code.value.isNotEmpty(),
                    )
                }
            }
        }
    }
}

/**
 * Builds a body with blank lines above a marker line, for the user to write their message. Below
 * the marker it adds the account email, app version, OS release and device make and model. The
 * value named subject is passed on as the email body text.
 */
fun sendSupportEmail(context: Context) {
    val user_email = AccountSession.userProfile.email
    val appVersion = getAppVersionName(context)
    val deviceOs = "Android-" + Build.VERSION.RELEASE
    val device = Build.MANUFACTURER + "-" + Build.MODEL
    val subject = ("\n\n\n---- Write above the line ----\nUser email: " + user_email
            + "\nApp Version: " + appVersion
            + "\nDevice OS: " + deviceOs
            + "\nDevice: " + device)
    launchEmailIntent(subject, context)
}

// Uses the given code when there is one, otherwise opens the QR scanner
private fun handleInitialCode(
    context: Context,
    scanQrViewModel: ScanQrViewModel,
    initialCode: String?,
    code: MutableState<String>
) {
    // isNullOrEmpty treats "" like null, so an empty initial code also opens the scanner. The
    // return keeps the scanner from starting after a given code.
    if (!initialCode.isNullOrEmpty()) {
        code.value = initialCode
        scanQrViewModel.fetchDoctorDetails(initialCode)
        return
    }
    startBarcodeScan(context, scanQrViewModel, code)
}

/**
 * Suppresses the RestrictedApi lint check for the Play services calls below.
 */
@SuppressLint("RestrictedApi")
private fun startBarcodeScan(
    context: Context,
    scanQrViewModel: ScanQrViewModel,
    code: MutableState<String>
) {
    // Shows the progress bar while the scanner module is requested.
    scanQrViewModel.isSuccess.postValue(true)
    val moduleInstallClient = ModuleInstall.getClient(context)
    val optionalModuleApi = GmsBarcodeScanning.getClient(context)
    val moduleInstallRequest =
        ModuleInstallRequest.newBuilder()
            .addApi(optionalModuleApi)
            .build()
    // Scanning starts only from the success listener, so it waits until the module install request
    // succeeds.
    moduleInstallClient
        .installModules(moduleInstallRequest)
        .addOnSuccessListener { response: ModuleInstallResponse ->
            scanQrViewModel.isSuccess.postValue(false)
                // Limits detection to QR and Aztec codes.
                val options =
                    GmsBarcodeScannerOptions.Builder()
                        .setBarcodeFormats(
                            Barcode.FORMAT_QR_CODE,
                            Barcode.FORMAT_AZTEC
                        )
                        .build()
                // The scanner shows its own Play services screen. The listeners below receive the
                // single scan result.
                val scanner = GmsBarcodeScanning.getClient(context, options)
                scanner
                    .startScan()
                    .addOnSuccessListener { barcode: Barcode ->
                        val uri = Uri.parse(barcode.rawValue)
                        var doctorId = ""
                        try {
                            doctorId =
                                uri.pathSegments.last()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A blank or whitespace-only segment shows the invalid-code toast. A
                        // non-blank segment is stored untrimmed and looked up.
                        if (doctorId.trim().isNotEmpty()) {
                            code.value = doctorId
                            scanQrViewModel.fetchDoctorDetails(code.value)
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.invalid_doctor_code),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // An analytics event is tracked for every successful scan, including one
                        // whose doctorId is empty.
                        trackDoctorLinkScan(doctorId)
                    }
                    .addOnCanceledListener { }
                    .addOnFailureListener { e: Exception ->
                        Toast.makeText(
                            context,
                            context.getString(R.string.err_barcode_scanning_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
        }
        ?.addOnFailureListener { e: Exception ->
            scanQrViewModel.isSuccess.postValue(false)
            // If the install fails, the progress bar is hidden, the user is told, and the scanner
            // is not started.
            Toast.makeText(
                context,
                context.getString(R.string.err_module_install_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
        ?.addOnCompleteListener {
            // Runs once the install task finishes, whether it succeeded or failed, and clears the
            // loading flag. This happens without waiting for the scan itself, which reports
            // through its own task.
            scanQrViewModel.isSuccess.postValue(false)
        }
}

/**
 * Returns an empty string when the package name, the package manager or versionName is null, or
 * when the lookup throws NameNotFoundException.
 */
private fun getAppVersionName(context: Context): String {
    return try {
        context.packageName?.let {
            context.packageManager?.getPackageInfo(it, 0)
        }?.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

/**
 * Missing ids are sent as empty strings, so both property keys are always present in the event.
 */
private fun trackDoctorLinkScan(doctorId: String?) {
    val properties = HashMap<String, String>()
    properties["patient_id"] = AccountSession.userProfile.uid ?: ""
    properties["doctor_id"] = doctorId ?: ""
    AnalyticUtil().trackEvent(
        "patient_linking_qr_scanned",
        properties
    )
}

private fun launchEmailIntent(subject: String?,context: Context){
    // The ACTION_SENDTO selector with a mailto: URI limits the chooser to apps that handle email.
    // The ACTION_SEND intent still carries the recipient, subject and body extras.
    val selectorIntent = Intent(Intent.ACTION_SENDTO)
    selectorIntent.data = Uri.parse("mailto:")
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
    intent.putExtra(
        Intent.EXTRA_SUBJECT,
        "HealthApp Diabetes Android Application Help and Support"
    )
    intent.putExtra(Intent.EXTRA_TEXT, subject)
    intent.selector = selectorIntent
    // If no activity can handle the chooser, the exception is printed and nothing is shown to the
    // user.
    try {
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.send_mail_using_)
            )
        )
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

}

/**
 * Both toast helpers use the short duration. This one takes a string resource id, and the next one
 * takes a literal message despite its parameter name.
 */
fun showToast(context: Context,resID:Int){
    Toast.makeText(context, resID, Toast.LENGTH_SHORT)?.show()
}

fun showToastMessage(context: Context,resID: String){
    Toast.makeText(context,resID, Toast.LENGTH_SHORT)?.show()
}

/**
 * Renders explanatory text with the support address underlined in link color and tagged with an
 * EMAIL annotation.
 */
@Composable
private fun ContactText() {
    val context = LocalContext.current
    val beforeText = stringResource(id = R.string.doctor_code_email_info)
    val afterText = stringResource(id = R.string.doctor_code_email_info1)
    val annotatedText = buildAnnotatedString {
        append(beforeText)
        // The annotation covers only the address text, between this push and the pop.
        pushStringAnnotation(tag = "EMAIL", annotation = "support@helpdesk.example")
        withStyle(style = SpanStyle(color = linkColor(), textDecoration = TextDecoration.Underline)) {
            append("support@helpdesk.example")
        }
        pop()
        append(afterText)
    }

    val textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)

    // The clickable modifier covers the whole text, not just the address. A tap looks for an EMAIL
    // annotation anywhere in the string, and one is always pushed above, so any tap opens the
    // support email.
    BasicText(
        text = annotatedText,
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                annotatedText
                    .getStringAnnotations(tag = "EMAIL", start = 0, end = annotatedText.length)
                    .firstOrNull()
                    ?.let {
                        // Open email client or app
                        sendSupportEmail(context)
                    }
            },
        style = textStyle
    )
}
