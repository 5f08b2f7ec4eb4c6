/*
 * Shows a full-height modal bottom sheet that lists device models, each of which can be picked to
 * open its user guide. The view model's events flow carries UiEvent.Success values wrapping a
 * DataResult, and a LaunchedEffect turns each status into a loading-flag change, an update of
 * stateLiveData, or a toast. The sheet body observes stateLiveData as Compose state and draws a
 * guide card, then one DeviceListItem per model. A tapped model is passed unchanged to
 * onUserGuideClicked. The loading flag starts true, so a progress bar shows until a SUCCESS or
 * FAILURE event arrives.
 */
package com.solreren.cgm.ui.compose.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.cgm.R
import com.solreren.cgm.ui.viewmodel.UserGuideViewModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoSemiBold12
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.BottomSheetBackgroundColor
import com.solreren.theme.DividerColor
import com.solreren.theme.CardBorderColor
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserGuideBottomSheet(
    onDismiss: () -> Unit,
    onUserGuideClicked: (HealthDeviceModels) -> Unit
) {
    // remember keeps this one instance across recompositions, but a new view model and new
    // LiveData are created each time the sheet enters composition.
    val userGuideViewModel = remember { UserGuideViewModel() }
    val deviceLiveData = userGuideViewModel.deviceLiveData.observeAsState()
    val stateLiveData = userGuideViewModel.stateLiveData.observeAsState()
    // Starts true so the progress bar shows first; only the event handlers below change it.
    val isLoading = remember { mutableStateOf(true) }
    val context = LocalContext.current
    val analyticsEvent = AnalyticUtil()
    // LaunchedEffect(Unit) runs once each time the sheet enters composition, so the screen event
    // is tracked once per showing, not once per recomposition.
    LaunchedEffect(Unit) { analyticsEvent.trackEvent("glucometer_user_guide_screen") }

    // Collect UI events from the view model
    LaunchedEffect(Unit) {
        // Collection runs until the sheet leaves composition, which cancels the effect;
        // collectLatest would cancel an unfinished handler if a newer event came, but each handler
        // here finishes without suspending.
        userGuideViewModel.events.collectLatest { event ->
            when (event) {
                is UiEvent.Success -> {
                    // Only DataResult itself is checked at runtime; because of type erasure, the
                    // List<HealthDevices> element type is assumed, not verified.
                    val status = event.params as DataResult<List<HealthDevices>>
                    when (status.status) {
                        // Success: show the devices, without the "Others" entry
                        DataResult.SUCCESS -> {
                            // Clearing the flag hides the progress bar, so the list appears in the
                            // same frame as the new value below.
                            setLoading(isLoading, false)
                            // Null or empty data leaves the list null, which shows as empty.
                            // Only the first device's models are listed. setValue notifies
                            // observers at once, so the list and the loading flag change together.
                            userGuideViewModel.stateLiveData.value =
                                status.data?.firstOrNull()?.healthDeviceModels?.filter { it.name != "Others" }
                        }

                        // Error
                        DataResult.FAILURE -> {
                            setLoading(isLoading, false)
                            // postValue resets the device data to an empty DataResult on the main
                            // thread later, not at once.
                            userGuideViewModel.deviceLiveData.postValue(DataResult())
                            // An IO failure always gets the fixed request-error text, even if the
                            // result also has a server message.
                            when (status.httpStatus) {
                                DataResult.ERROR_IO_EXCEPTION -> {
                                    showMessage(context.getString(R.string.request_error_message))
                                }

                                else -> {
                                    // A non-empty server message is shown as is; a null or empty
                                    // one falls back to the generic text. The !! below cannot
                                    // fail, because this check has already ruled out null.
                                    if (!status.errorMessage?.message.isNullOrEmpty()) {
                                        showMessage(status.errorMessage?.message!!)
                                    } else {
                                        showMessage(context.getString(R.string.generic_error_message))
                                    }
                                }
                            }
                        }

                        // Request started
                        DataResult.LOADING -> {
                            // LOADING switches back to the progress bar, which hides any list
                            // already shown until the next SUCCESS or FAILURE. Other statuses are
                            // ignored.
                            setLoading(isLoading, true)
                        }

                        else -> {}
                    }
                }

                else -> Unit
            }
        }
    }

    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on onDismiss, so the same lambda instance goes to ModalBottomSheet on every
    // recomposition until the caller passes a different callback.
    val skippedCallback = remember(onDismiss) {
        {
            onDismiss.invoke()
        }
    }
    ModalBottomSheet(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.dp),
        onDismissRequest = skippedCallback,
        sheetState = sheetState,
        containerColor = BottomSheetBackgroundColor
    ) {
        // The minimum height keeps the sheet from collapsing while only the title and progress bar
        // are shown; short content is centred in it.
        Box(
            modifier = Modifier.heightIn(min = 480.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    textRobotoBoldFont20(stringResource(R.string.user_guide_title), color = PrimaryTextColor)
                }
                // Reading isLoading.value here makes this block recompose whenever setLoading
                // changes the flag.
                if (isLoading.value) {
                    // Show a progress bar while loading
                    CustomLinearProgressBar(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                    )
                } else {
                    Divider(
                        Modifier.padding(top = 16.dp), color = DividerColor
                    )
                    // User guide card followed by the device list
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    ) {
                        // User guide card view
                        UserGuideCard()
                        // A null or empty list draws nothing after the guide card. Each item,
                        // including the last, is followed by its own divider.
                        stateLiveData.value?.takeIf { it.isNotEmpty() }?.forEach { deviceItem ->
                            // Device List
                            DeviceListItem(deviceItem) {
                                // Only forwards the model; this code does not dismiss the sheet,
                                // so closing it is left to the caller.
                                onUserGuideClicked.invoke(it)
                            }
                            Divider(color = DividerColor)
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserGuideCard() {
    // The container colour is a fixed value, not a theme colour, while the border uses
    // CardBorderColor.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF8FBFF)),
        border = BorderStroke(1.dp, CardBorderColor)
    ) {
        textRobotoSemiBold12(
            stringResource(R.string.user_guide_card_text),
            modifier = Modifier.padding(16.dp),
            color = PrimaryTextColor
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceListItem(
    deviceItem: HealthDeviceModels,
    onUserGuideClicked: (HealthDeviceModels) -> Unit
) {
    // The whole row, including the trailing arrow, is the tap target, so a tap anywhere on it
    // reports deviceItem.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onUserGuideClicked.invoke(deviceItem)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_device),
                contentDescription = stringResource(R.string.image_content_description)
            )
            // A model with a null name still shows its icon and arrow and can still be tapped, but
            // has no label.
            deviceItem.name?.let {
                textRobotoMedium14(
                    text = it,
                    modifier = Modifier.padding(start = 12.dp),
                    color = PrimaryTextColor
                )
            }
        }
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = stringResource(R.string.image_content_description)
        )
    }
}

/**
 * Writing to the MutableState passed in triggers recomposition of any composable that reads
 * isLoading.value.
 */
private fun setLoading(isLoading: MutableState<Boolean>, loading: Boolean) {
    isLoading.value = loading
}

private fun showMessage(message: String) {
    // Uses the application context from AppContextProvider, so it can be called from the coroutine
    // without a composable context; each call shows a short toast.
    Toast.makeText(AppContextProvider.getInstance().appContext, message, Toast.LENGTH_SHORT).show()
}
