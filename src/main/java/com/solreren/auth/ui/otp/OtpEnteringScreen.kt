/*
 * Shows the screen where the user types a one-time code, with a submit button, a resend link
 * behind a countdown and an edit action for the account identifier. Values from the view model's
 * LiveData are read as Compose state, where null means no value has arrived yet. The typed code
 * lives only in local state: it is filled by the user or by a message event and copied into the
 * model only when submit is pressed. A local 30-second counter decides whether the countdown or
 * the resend link is shown, and back and edit clicks go to the handler.
 */
package com.solreren.auth.ui.otp

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.auth.R
import com.solreren.auth.otp.OtpEnterViewModel
import com.solreren.auth.otp.OtpEnteringFragment
import com.solreren.theme.colorBackground
import com.solreren.theme.colorButtonDisabled
import com.solreren.theme.colorButtonEnabled
import com.solreren.theme.colorTextLink
import com.solreren.theme.colorTextPrimary
import com.solreren.theme.colorTextSecondary
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.otpTextField
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular14
import kotlinx.coroutines.delay

/**
 * Stateless toward the caller: the code text and the countdown are held in remembered state here,
 * so they reset whenever this composable leaves composition.
 */
@Composable
fun OtpEnteringScreen(
    model: OtpEnterViewModel,
    handler: OtpEnteringFragment.EventHandler,
) {
    // Each of these is null until its LiveData emits, which is why the checks below compare with
    // == true and treat null as false.
    val editMode = model.editMode.observeAsState()
    val hasEmail = model.hasEmail.observeAsState()
    val showErrorState = model.showError.observeAsState()
    val messageEvent = model.messageEvent.observeAsState()

    // Holds the digits shown in the field and is the only source for submit and for the button's
    // enabled state.
    val otp = remember { mutableStateOf("") }
    // This runs when the event value changes, so a new non-null value replaces whatever the
    // field holds and later edits by the user are kept.
    val messageCode = messageEvent.value
    LaunchedEffect(messageCode) { messageCode?.let { otp.value = it } }

    // Starts at 30, so the resend link stays hidden for the first 30 seconds after the screen
    // appears.
    var seconds by remember { mutableIntStateOf(30) }
    // Counts the resend timer down once per second.
    LaunchedEffect(seconds) {
        // The effect is keyed on seconds, so each decrement cancels and relaunches it, and each
        // run only performs one step. For example, 30 waits one second and becomes 29, which
        // relaunches the effect. This repeats down to 0, where the loop body is skipped and
        // counting stops. Setting seconds back to 30 starts it again.
        while (seconds > 0) {
            delay(1000L)
            seconds -= 1
        }
    }

    // The submit button sits in the bottom bar, and the body holds the description, identifier,
    // code field and resend row.
    Scaffold(
        topBar = {
            customTopAppBar(
                title = stringResource(id = R.string.otp_title),
                onNavigationClick = { handler.onBackClick() },
                showBackButton = editMode.value == true,
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 54.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The code is written into the model before onSubmitClicked runs, so the submit
                // logic reads the current text. The button is enabled only at six or more
                // characters: five characters keep it disabled.
                Button(
                    onClick = {
                        model.otpText.set(otp.value)
                        model.onSubmitClicked()
                    },
                    modifier = Modifier
                        .height(44.dp)
                        .width(170.dp),
                    enabled = otp.value.length > 5,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorButtonEnabled(),
                        disabledContainerColor = colorButtonDisabled(),
                    ),
                ) {
                    textRobotoMedium14(
                        text = stringResource(id = R.string.otp_submit),
                        color = colorBackground(),
                    )
                }
            }
        },
        containerColor = colorBackground(),
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                textRobotoRegular14(
                    text = stringResource(id = R.string.otp_description),
                    color = colorTextSecondary(),
                    modifier = Modifier.padding(top = 16.dp),
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The country code is printed ahead of the identifier in both the email
                        // and phone cases.
                        textRobotoMedium14(
                            text = model.countryCode,
                            color = colorTextPrimary(),
                            modifier = Modifier.padding(top = 6.dp),
                        )

                        // If hasEmail is false or still null, the phone number is used. If the
                        // chosen value is null, no identifier text is drawn.
                        val userId = if (hasEmail.value == true) model.email else model.phoneNumber
                        userId?.let {
                            textRobotoMedium14(
                                text = it,
                                color = colorTextPrimary(),
                                modifier = Modifier.padding(start = 2.dp, top = 6.dp),
                            )
                        }
                    }

                    // noRippleClickable comes before padding, so the 4 dp start padding is part of
                    // the tappable area that calls onEditClick.
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = "edit",
                        modifier = Modifier
                            .noRippleClickable {
                                handler.onEditClick()
                            }
                            .padding(start = 4.dp),
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Every change replaces otp.value, which recomposes the field and re-evaluates
                    // the submit button's enabled check. The callback's second argument is
                    // ignored.
                    otpTextField(
                        otpText = otp.value,
                        onOtpTextChange = { text, _ -> otp.value = text },
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The label switches from the countdown wording to the not-received wording at
                    // exactly zero.
                    if (seconds > 0) {
                        textRobotoRegular14(
                            text = stringResource(id = R.string.otp_resend_in),
                            color = colorTextSecondary(),
                        )
                    } else {
                        textRobotoRegular14(
                            text = stringResource(id = R.string.otp_not_received),
                            color = colorTextSecondary(),
                        )
                    }

                    if (seconds > 0) {
                        // Zero-pads to two digits, so 9 shows as "00:09" and 30 as "00:30". This
                        // fits because seconds never exceeds 30.
                        textRobotoMedium14(
                            text = "00:%02d".format(seconds),
                            color = colorTextPrimary(),
                            modifier = Modifier.padding(start = 4.dp),
                        )
                    } else {
                        // The interaction source is remembered only while this branch is composed.
                        // Passing null as the indication gives the link no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        textRobotoMedium14(
                            text = stringResource(id = R.string.otp_resend),
                            color = colorTextLink(),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .clickable(interactionSource, null) {
                                    // Resetting to 30 changes the effect's key, which restarts the
                                    // countdown and swaps this branch back to the timer on the
                                    // next recomposition. After that, a new code is requested.
                                    seconds = 30
                                    model.requestOtp()
                                },
                        )
                    }
                }
            }
        }
    }
}
