/*
 * Shows pending doctor link requests in a modal bottom sheet, split into requests the patient sent
 * and requests the patient received, and lets the patient approve or reject each received request
 * through a confirmation dialog. The Approve and Reject buttons write four remembered states
 * (dialog visibility, accept flag, doctor name and request id). The dialog then calls a helper
 * that hides it and asks LinkRequestViewModel to approve or reject that id. A LaunchedEffect
 * collects the view model's result flow, which drives a progress bar, error toasts, and finally
 * reporting the result and closing the sheet.
 */
package com.soldara.patient.doctorlinking.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.soldara.patient.R
import com.soldara.patient.doctorlinking.dialog.AcceptRejectDialog
import com.soldara.patient.doctorlinking.viewmode.LinkRequestViewModel
import com.solreren.base.model.UserProfile
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.buttonApproveColor
import com.solreren.theme.buttonRejectColor
import com.solreren.theme.iconTintColor
import com.solreren.theme.linkColor
import com.solreren.theme.textPrimaryColor
import com.solreren.theme.textSecondaryColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import kotlinx.coroutines.flow.collectLatest

/**
 * Builds one paragraph from the validity string, a space, a "support" link styled with linkColor
 * and tagged SUPPORT, and the facing_trouble string. The whole paragraph is clickable, so a tap
 * anywhere on it, not only on the link word, can open the support page.
 */
@Composable
fun HighlightedText(onNavigateToSupportPage: () -> Unit) {
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.validity))
        append(" ")

        // Tagged so the click handler can find the support link
        pushStringAnnotation(
            tag = "SUPPORT", annotation = "support"
        )
        withStyle(
            style = SpanStyle(
                color = linkColor(),
                fontWeight = FontWeight.SemiBold
            )
        ) {
            append("support")
        }
        // Closes the SUPPORT string annotation, so the facing_trouble text after it is not tagged.
        // withStyle has already popped its own span style.
        pop()

        append(stringResource(R.string.facing_trouble))
    }

    val localTextStyle = MaterialTheme.typography.bodyLarge.copy(
        color = textSecondaryColor(),
        fontSize = 12.sp,
        lineHeight = 18.sp
    )

    BasicText(
        text = annotatedText,
        modifier = Modifier
            .padding(16.dp)
            .clickable { onSupportLinkClicked(annotatedText, onNavigateToSupportPage) },

        style = localTextStyle,

        )
}

/**
 * Looks for a SUPPORT annotation across the whole string, from 0 to length, instead of at the
 * tapped offset. For text built by HighlightedText the annotation is always present, so every tap
 * calls onNavigateToSupportPage. A string without the tag does nothing.
 */
private fun onSupportLinkClicked(
    annotatedString: AnnotatedString,
    onNavigateToSupportPage: () -> Unit
) {
    annotatedString.getStringAnnotations("SUPPORT", 0, annotatedString.length).firstOrNull()?.let {
        onNavigateToSupportPage()
    }
}


/**
 * Draws one request card: avatar, name, and an id/qualifications line. Sent requests (isSent true)
 * add the request-seen label beside that line. Received requests add a message below the row,
 * built from the requester's name.
 */
@Composable
fun DoctorCard(user: UserProfile, isSent: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same default drawable serves as placeholder and error image, so a null or failed
            // profileImage still shows an avatar.
            AsyncImage(
                model = user.profileImage,
                contentDescription = stringResource(R.string.content_desc_image),
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.ic_doctor_default),
                error = painterResource(id = R.drawable.ic_doctor_default)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name leaves out the name line entirely rather than showing an empty one.
                user.name?.let {
                    textRobotoMedium14(
                        it,
                        Modifier.padding(start = 12.dp),
                        textPrimaryColor()
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    val qualifications = user.qualifications
                    val id = user.uid
                    // Joins both values with " | " only when both are present. For example, uid 42
                    // and qualifications "MBBS" give "42 | MBBS". If only one is present, it is
                    // shown alone, and if neither is, the text is empty.
                    val idAndQualification = if (qualifications != null && id != null) {
                        "$id | $qualifications"
                    } else {
                        qualifications ?: id ?: ""
                    }
                    // weight(1f) gives this text the width left over in the row, so the
                    // request-seen label on sent cards keeps its natural size at the end.
                    textRobotoRegular14(
                        idAndQualification,
                        modifier = Modifier
                            .padding(start = 12.dp, top = 2.dp, end = 4.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        color = textSecondaryColor()
                    )
                    if (isSent) {
                        textRobotoMedium14(
                            text = stringResource(id = R.string.label_request_seen),
                            color = textSecondaryColor()
                        )
                    }
                }
            }
        }

        if (!isSent) {
            // Without a name there is no message, so a received card with a null name shows only
            // its header row.
            val requestMessage = user.name?.let {
                stringResource(
                    R.string.requested_to_connect_your_wecare_healthcare_portal_allow,
                    it
                )
            }
            requestMessage?.let { message ->
                Text(
                    text = message,
                    color = textSecondaryColor(),
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                )
            }
        }
    }

}


/**
 * Keeps the approve/reject dialog state local to this composable. Results come back through the
 * view model's LiveData and flow. A final result is passed out through linkActionTaken and
 * onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinkRequestBottomSheet(
    userList: List<UserProfile>?,
    onDismissRequest: () -> Unit,
    onNavigateToSupportPage: () -> Unit,
    linkActionTaken: (String?) -> Unit,
    linkRequestViewModel: LinkRequestViewModel
) {
    val context = LocalContext.current
    val isSuccess = linkRequestViewModel.isSuccess.observeAsState()
    val approvalResult = linkRequestViewModel.approvalResult.observeAsState()
    // Profiles whose requestType is neither "received" nor "sent" appear in neither list. A null
    // userList leaves both lists null, so only the header is drawn.
    val receivedRequests = userList?.filter { it.requestType == "received" }
    val sentRequests = userList?.filter { it.requestType == "sent" }
    // Approximate card heights, used to size the sheet
    val sentRequestListHeight =
        if (sentRequests.isNullOrEmpty()) 0 else sentRequests.size * 172
    // Worked example: 2 sent and 1 received give 2 * 172 + 1 * 200 = 544. The Scaffold adds 100
    // for the header, making the sheet 644dp tall.
    val receivedRequestListHeight =
        if (receivedRequests.isNullOrEmpty()) 0 else receivedRequests.size * 200
    // Shared dialog state, remembered across recompositions. The open*Dialog helpers write it,
    // AcceptRejectDialog reads it, and approve/rejectLinkRequest use requestId from it.
    val showDialog = remember { mutableStateOf(false) }
    val isAccept = remember { mutableStateOf(false) }
    val dialogName = remember { mutableStateOf("") }
    val requestId = remember { mutableStateOf<Long?>(null) }
    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Keyed on approvalResult, so whenever its observed value changes, the running collection is
    // cancelled and a new one starts. collectLatest drops handling of an earlier event when a
    // newer one arrives.
    LaunchedEffect(approvalResult.value) {
        linkRequestViewModel.resultFlow.collectLatest { uiEvent ->
            when (uiEvent) {
                is UiEvent.Success -> {
                    // A safe cast. Params that are not a DataResult give a null status, which
                    // falls through to the else branch.
                    val dataResult = uiEvent.params as? DataResult<*>
                    when (dataResult?.status) {
                        // in progress: shows the progress bar
                        DataResult.LOADING -> {
                            // isSuccess true is what shows the progress bar under the header, so
                            // it marks a request in flight, not a completed one.
                            linkRequestViewModel.isSuccess.postValue(true)
                        }

                        // failed
                        DataResult.FAILURE -> {
                            // Hides the progress bar and replaces approvalResult with an empty
                            // DataResult before deciding which message to show.
                            linkRequestViewModel.isSuccess.value = false
                            linkRequestViewModel.approvalResult.postValue(DataResult<Any>())
                            // An IO-exception status shows the "no longer exists" toast and leaves
                            // the sheet open.
                            if (dataResult.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                                showToast(context, R.string.the_link_request_no_longer_exists)
                            } else {
                                // A non-empty server message is toasted and also closes the sheet.
                                // A missing or empty message shows the generic error toast and
                                // keeps the sheet open.
                                dataResult.errorMessage?.message?.takeIf { it.isNotEmpty() }?.let {
                                    showToastMessage(context, it)
                                    onDismissRequest()
                                } ?: run {
                                    showToast(context, R.string.msg_something_went_wrong)
                                }
                            }
                        }

                        // done
                        DataResult.SUCCESS -> {
                            // On success the data is read as an optional ErrorMessage. Its
                            // message, possibly null, goes to linkActionTaken before the sheet is
                            // dismissed.
                            val errorMessage = dataResult.data as ErrorMessage?
                            linkActionTaken(errorMessage?.message)
                            onDismissRequest()
                        }

                        else -> {
                            // Any other status, including null from a failed cast, clears the
                            // progress bar without closing the sheet.
                            linkRequestViewModel.isSuccess.value = false
                        }
                    }
                }

                else -> {}
            }
        }
    }
    // The empty dragHandle removes the handle. Both dismissing the sheet and the close icon in the
    // header end in onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier.padding(top = 32.dp),
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = {},
    ) {
        // Fixed to the height estimated above. The inner Column scrolls, so cards beyond that
        // height stay reachable.
        Scaffold(
            modifier = Modifier.height((100 + receivedRequestListHeight + sentRequestListHeight).dp),
            containerColor = Color.White,
        ) { innerPadding ->
            if(showDialog.value){
                // Drawn only while showDialog is true, with the accept flag and name set by the
                // button that opened it. Cancel hides the dialog but leaves isAccept, dialogName
                // and requestId as they were. The next button press overwrites them.
                AcceptRejectDialog(isAccept.value,
                    dialogName.value,
                    onCancel = { dismissAcceptDialog { showDialog.value = it} },
                    onAccept = {
                        approveLinkRequest(showDialog,linkRequestViewModel,requestId)
                    },
                    onReject = {
                        rejectLinkRequest(showDialog,linkRequestViewModel,requestId)
                    }
                )
            }
            // Vertical scrolling here is what lets the content exceed the Scaffold's estimated
            // height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    textRobotoSemiBold16(
                        text = stringResource(id = R.string.link_request),
                        color = textPrimaryColor()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(id = R.string.content_description_close),
                        modifier = Modifier
                            .clickable { onDismissRequest() }
                            .size(14.dp),
                        colorFilter = ColorFilter.tint(iconTintColor)
                    )
                }

                // Shown only while isSuccess is true, which the LOADING branch sets and every
                // other branch clears.
                if (isSuccess.value == true) {
                    CustomLinearProgressBar(Modifier.padding(top = 8.dp))
                }

                if (!sentRequests.isNullOrEmpty()) {
                    textRobotoRegular12(
                        text = stringResource(id = R.string.ticket_request_sent),
                        color = textSecondaryColor(),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    )
                }

                // Each sent card is followed by its own support paragraph, so the paragraph
                // repeats once per sent request.
                sentRequests?.forEach {
                    DoctorCard(it, true)
                    HighlightedText(onNavigateToSupportPage)
                }

                if (!receivedRequests.isNullOrEmpty()) {
                    textRobotoRegular12(
                        text = stringResource(id = R.string.permission_to_access_your_medical),
                        color = textSecondaryColor(),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    )
                }
                // Each received card gets two buttons. Both capture this profile, so the dialog
                // acts on the card that was tapped.
                receivedRequests?.forEach {
                    DoctorCard(it, false)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The button labelled with label_cancel opens the reject dialog (isAccept
                        // false). It does not just close the sheet.
                        Button(
                            onClick = { openRejectDialog(showDialog,isAccept,dialogName,it,requestId) },
                            modifier = Modifier
                                .weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = buttonRejectColor()
                            )
                        ) {
                            Text(
                                text = stringResource(id = R.string.label_cancel),
                                fontSize = 15.sp,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }

                        // The button labelled with label_save opens the approve dialog (isAccept
                        // true).
                        Button(
                            onClick = { openApproveDialog(showDialog,isAccept,dialogName,it,requestId) },
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = buttonApproveColor()
                            )
                        ) {
                            Text(
                                text = stringResource(id = R.string.label_save),
                                fontSize = 15.sp,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
        }
    }
}
/**
 * Takes a setter instead of the MutableState itself and calls it with false. The cancel action
 * uses it to hide the dialog.
 */
private fun dismissAcceptDialog(showDialog: ((((Boolean))) -> Unit)){
    showDialog.invoke(false)
}

/**
 * Hides the dialog first, then sends "approved" for the stored requestId. A null id is passed on
 * unchanged to approveRejectRequest.
 */
private fun approveLinkRequest(
    showDialog: MutableState<Boolean>,
    linkRequestViewModel: LinkRequestViewModel,
    requestId: MutableState<Long?>
){
    showDialog.value = false
    linkRequestViewModel.approveRejectRequest(requestId.value, "approved")
}

/**
 * Same as approval, but sends "rejected". The outcome arrives later through resultFlow, not from
 * this call.
 */
private fun rejectLinkRequest(
    showDialog: MutableState<Boolean>,
    linkRequestViewModel: LinkRequestViewModel,
    requestId: MutableState<Long?>
){
    showDialog.value = false
    linkRequestViewModel.approveRejectRequest(requestId.value, "rejected")
}

/**
 * Fills every piece of dialog state for a reject. A null name becomes an empty string. The request
 * id comes from the profile's id, not the uid shown on the card.
 */
private fun openRejectDialog(showDialog: MutableState<Boolean>, isAccept: MutableState<Boolean>, dialogName: MutableState<String>, it: UserProfile, requestId: MutableState<Long?>){
    showDialog.value = true
    isAccept.value = false
    dialogName.value = it.name ?: ""
    requestId.value = it.id
}

/**
 * Identical to openRejectDialog except that isAccept is set to true, which is the only difference
 * the dialog receives between the two actions.
 */
private fun openApproveDialog(showDialog: MutableState<Boolean>, isAccept: MutableState<Boolean>, dialogName: MutableState<String>, it: UserProfile, requestId: MutableState<Long?>){
    showDialog.value = true
    isAccept.value = true
    dialogName.value = it.name ?: ""
    requestId.value = it.id
}
