/*
 * Processes a successful link-request response and updates the dashboard's link flags and the
 * session's request data. In doctor-linking mode it only marks a request as sent. Otherwise it
 * decides whether to show the link popup, records whether any requests exist, and stores the
 * received-request ids when they changed. Every successful response then sets openLink from
 * whether the results list is non-empty.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.MutableState
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.core.model.DataResult

internal suspend fun handleLinkRequestEvent(
    event: UiEvent?,
    args: DashboardFragmentArgs,
    patientRequestSent: MutableState<Boolean?>,
    id: String?,
    isLinkRequestSFrmResume: MutableState<Boolean>,
    showPopup: MutableState<Boolean?>,
    openLink: MutableState<Boolean?>
) {
    when (event) {
        is UiEvent.Success -> {
            (event.params as? DataResult<*>)?.let {
                if (it.status == DataResult.SUCCESS) {
                    if (args.isDoctorLinking) {
                        patientRequestSent.value = true
                    } else {
                        // The popup needs all of these: no linked doctor, no earlier popup flag,
                        // no id, an empty result list, and a call not started from resume. The
                        // resume flag is cleared right after either way.
                        if (AccountSession.doctor?.id == null && AccountSession.doctorLinkPopup != true && id == null && ((it.data as LinkRequestResponse?)?.results.isNullOrEmpty() && !isLinkRequestSFrmResume.value))
                            showPopup.value = true
                        isLinkRequestSFrmResume.value = false
                        AccountSession.hasLinkRequests =
                            !(it.data as LinkRequestResponse?)?.results.isNullOrEmpty()
                        val list = (it.data as LinkRequestResponse?)?.results?.filter { it.requestType == "received" }
                            ?.mapNotNull { it.id }?.let { ids -> ArrayUtils.toArrayList(ids) }
                        // Only a non-empty response whose received ids differ from the session's
                        // stored list raises patientRequestSent.
                        if (!((it.data as LinkRequestResponse?)?.results.isNullOrEmpty()) && list != AccountSession.receivedRequestList) {
                            patientRequestSent.value = true
                            AccountSession.receivedRequests =
                                ArrayUtils.toArrayList((it.data as LinkRequestResponse?)?.results?.filter { it.requestType == "received" }
                                    ?.mapNotNull { it.id })
                        }
                    }
                    openLink.value = !(it.data as LinkRequestResponse?)?.results.isNullOrEmpty()
                }
            }
        }

        else -> {}
    }
}
