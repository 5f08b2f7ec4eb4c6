/*
 * Builds a read-only abnormality summary report as one lazy list, driven by LiveData from
 * AbnormalitySummaryViewModel that is observed as Compose state. AbnormalitySummaryReportScreen
 * always draws a top bar chosen by account role. It then uses the viewState value to show either a
 * progress spinner or the report body: a dated title followed by optional symptoms,
 * additional-details and vitals sections. Each section pairs a ListItemTitle header card, rounded
 * only at the top, with a divider and a content card rounded only at the bottom, so the pieces
 * read as one card. Helpers from uicompose.utils turn raw model fields into text, colours and icon
 * resources, and any LiveData emission recomposes the items that read it.
 */
package com.solreren.healthvault.uicompose.abnormality

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatSummaryDate
import com.solreren.base.util.toDate
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryFragment
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryViewModel
import com.solreren.healthvault.uicompose.utils.describeAbnormality
import com.solreren.healthvault.uicompose.utils.formatDuration
import com.solreren.healthvault.uicompose.utils.getSeverityColor
import com.solreren.healthvault.uicompose.utils.getSeverityLabel
import com.solreren.healthvault.uicompose.utils.getVitalIconRes
import com.solreren.healthvault.uicompose.utils.getVitalLabelRes
import com.solreren.healthvault.uicompose.utils.getVitalStatusIcon
import com.solreren.healthvault.uicompose.utils.joinConditions
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.repository.patient.model.AbnormalitySummary
import com.solreren.repository.patient.model.AbnormalitySummaryList
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.textRobotoBoldFont16
import com.solreren.theme.ui.kit.textRobotoMedium10
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegularFont12
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * Root of the report screen, and the only place in this file that reads the view model or the
 * event handler. The child composables get plain values, or a State for the date, and have no
 * access to the view model.
 */
@Composable
fun AbnormalitySummaryReportScreen(
    abnormalityViewModel: AbnormalitySummaryViewModel,
    eventHandler: AbnormalitySummaryFragment.EventHandler
) {
    // Each observeAsState has no initial value, so every one of these is null until its LiveData
    // first emits. The null checks further down therefore also cover the first frames before any
    // data arrives.
    val patient by abnormalityViewModel.patientLiveData.observeAsState()
    val viewState by abnormalityViewModel.viewState.observeAsState()
    // Unlike its neighbours, this keeps the State object instead of delegating with by. Its value
    // is read only inside SummaryReportTitle, so date changes are read where that title composes.
    val summaryDate = abnormalityViewModel.summaryDate.observeAsState()
    val symptomList by abnormalityViewModel.abnormalityList.observeAsState()
    val summary by abnormalityViewModel.abnormalityAlerts.observeAsState()
    val vitalList by abnormalityViewModel.vitalsDisplay.observeAsState()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            // Patients get a titled bar. Other accounts get a profile bar showing the observed
            // patient, which may still be null before the first emission. Both variants route
            // their click to eventHandler.onRefresh().
            if (AccountSession.isPatient()) {
                customTopAppBar(title = stringResource(R.string.abnormality_summary),
                    onNavigationClick = {
                        eventHandler.onRefresh()
                    })
            } else {
                customTopAppBarWithProfile(onClick = {
                    eventHandler.onRefresh()
                }, patient = patient)
            }
        }
        // Only the two exact values 2 and 7 are handled. Any other value, including null before
        // the first emission, leaves the list with just the top bar item.
        if (viewState == 2) {
            item {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        } else if (viewState == 7) {
            item {
                customDivider(modifier = Modifier.fillMaxWidth())
            }
            item {
                SummaryReportTitle(summaryDate)
            }
            //Symptoms Item
            if (symptomList != null) {
                item {
                    ListItemTitle(stringResource(R.string.symptoms))
                    customDivider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp))
                    // Delegated properties cannot be smart-cast in Kotlin, so the non-null
                    // assertion is needed even though the null check sits just above it.
                    SymptomListContentItem(symptomList!!)
                }
            }

            //Summary Additional Details
            item {
                // This check sits inside the item, not around it. A null summary therefore still
                // emits an empty lazy item, unlike the symptoms and vitals sections.
                if (summary != null) {
                    ListItemTitle(stringResource(R.string.additional_details))
                    customDivider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp))
                    AdditionalDetailsItems(summary)
                }
            }

            //Vitals Item
            if (vitalList != null) {
                item {
                    ListItemTitle(stringResource(R.string.vitals))
                    customDivider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp))
                    // Same non-null assertion pattern as the symptoms item, for the same
                    // smart-cast reason.
                    VitalsListItem(vitalList!!)
                }
            }
        }
    }
}

/**
 * Draws the bottom half of the details card. The duration, onset and description blocks are each
 * shown independently when their field is present, so a null summary or one with all three fields
 * missing leaves an empty card.
 */
@Composable
fun AdditionalDetailsItems(summary: AbnormalitySummary?) {
    Card(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only duration gets a top padding of 16dp on its label. The later blocks use 12dp, so
            // the first block shown may sit differently when duration is absent.
            if (summary?.duration != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    textRobotoRegularFont12(
                        text = stringResource(R.string.duration),
                        modifier = Modifier.padding(
                            top = 16.dp,
                        ),
                        color = secondaryTextColor()
                    )
                    // Passes the current composition's Context along with the duration, so the
                    // helper is given everything it needs to produce the displayed text.
                    val formattedDuration = formatDuration(summary.duration, LocalContext.current)
                    textRobotoMedium14(
                        text = formattedDuration,
                        modifier = Modifier.padding(
                            top = 4.dp, end = 10.dp
                        ),
                        color = primaryTextColor()
                    )
                }
            }
            // An empty string hides the onset block just like null does, but a string of only
            // spaces still shows it.
            if (summary?.onset.isNullOrEmpty().not()) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ) {
                    textRobotoRegularFont12(
                        text = stringResource(R.string.onset),
                        modifier = Modifier.padding(
                            top = 12.dp, end = 10.dp
                        ),
                        color = secondaryTextColor()
                    )

                    // Kotlin's uppercase() is locale-invariant, so "sudden" and "Sudden" both
                    // match and show onset_sudden. Any other non-empty value, such as "gradual",
                    // falls to the generic onset_other text; the raw value itself is never
                    // displayed.
                    val onsetText = if (summary?.onset?.uppercase() == "SUDDEN") {
                        stringResource(R.string.onset_sudden)
                    } else {
                        stringResource(R.string.onset_other)
                    }

                    textRobotoMedium14(
                        text = onsetText,
                        modifier = Modifier.padding(top = 4.dp, end = 4.dp, bottom = 16.dp),
                        color = primaryTextColor()
                    )
                }
            }
            // Unlike onset, an empty description still passes this null check and renders a label
            // above blank text.
            if (summary?.description != null) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ) {
                    textRobotoRegularFont12(
                        text = stringResource(R.string.description),
                        modifier = Modifier.padding(
                            top = 12.dp, end = 10.dp
                        ),
                        color = secondaryTextColor()
                    )
                    // Non-null was checked just above; the assertion only restates that for the
                    // compiler.
                    textRobotoMedium14(
                        text = summary.description!!,
                        modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                        color = primaryTextColor()
                    )
                }
            }
        }
    }
}

/**
 * Section header with a fixed 56dp height and zero elevation. Its top corners are rounded to match
 * the bottom-rounded content cards placed under it.
 */
@Composable
fun ListItemTitle(title: String) {
    // The modifier order matters here. Background comes before clip, so surfaceColor fills the
    // full rectangle behind the card, and the corners outside the rounded card show that colour
    // rather than whatever lies beneath.
    Surface(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth()
            .height(56.dp)
            .background(surfaceColor())
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
        content = {
            Card(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                colors = CardDefaults.cardColors(containerColor = cardBackgroundColor()),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Left inset of 16dp lines the header text up with the 16dp padding used
                        // inside the content cards.
                        textRobotoBoldFont16(title, Modifier.padding(start = 16.dp))
                    }
                }
            )

        }
    )
}

/**
 * Shows the fixed report heading and, when it can be formatted, the summary date beneath it.
 */
@Composable
fun SummaryReportTitle(dateLiveData: State<String?>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            textRobotoBoldFont16(
                text = stringResource(R.string.abnormality_summary),
                color = primaryTextColor()
            )
        }

        // The raw string from the State is converted with toDate and then formatted. When
        // formatSummaryDate returns null, the let below skips the date line and only the heading
        // remains.
        val formattedDate = formatSummaryDate(dateLiveData.value.toDate())
        formattedDate?.let {
            textRobotoRegular12(
                text = it,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp),
                color = secondaryTextColor()
            )
        }

    }
}

/**
 * Builds one content card holding every symptom in order. Each entry shows a description line, an
 * optional severity badge and an optional conditions block, so no row is ever skipped.
 */
@Composable
fun SymptomListContentItem(abnormalitySymptomsListLiveData: List<AbnormalitySummaryList>) {
    Card(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    ) {
        abnormalitySymptomsListLiveData.forEach { item ->
            val context = LocalContext.current
            // All four derived values are computed for every entry before layout, including
            // conditionText even when the conditions block below is not shown.
            val abnormalityDesc = describeAbnormality(summary = item, context = context)
            val severityLabel = getSeverityLabel(item.severity, context)
            val conditionText = joinConditions(item.conditions, context = context)
            val severityColor = getSeverityColor(item.severity)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                textRobotoMedium10(
                    text = abnormalityDesc,
                    modifier = Modifier.padding(top = 12.dp),
                    color = primaryTextColor()
                )


                // The badge appears only when the helper returns a label. Its fill falls back to
                // surfaceColor when getSeverityColor gives null.
                if (severityLabel != null) {
                    Surface(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 4.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = severityColor ?: surfaceColor()
                    ) {
                        textRobotoRegular12(
                            text = severityLabel,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    top = 4.dp,
                                    end = 8.dp,
                                    bottom = 4.dp
                                ),
                            color = surfaceColor()
                        )
                    }
                }
            }

            // The conditions block is shown only for a non-null, non-empty list. For example, an
            // entry with an empty conditions list shows just its description and badge.
            if (item.conditions.isNullOrEmpty().not()) {
                Column {
                    Row(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon's content description reuses the conditions string, the same
                        // text drawn beside it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_conditions),
                            contentDescription = stringResource(R.string.conditions)
                        )
                        textRobotoMedium10(
                            text = stringResource(R.string.conditions),
                            modifier = Modifier.padding(start = 5.dp),
                            color = primaryTextColor()
                        )
                    }
                    textRobotoRegularFont14(
                        text = conditionText,
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 16.dp),
                        color = secondaryTextColor()
                    )
                }
            }
        }
    }
}

/**
 * Builds the vitals card with one row per model. Each row shows an icon picked from lookUpKey, an
 * optional label, a status icon from normalcy, and optional value and unit text.
 */
@Composable
fun VitalsListItem(abnormalityVitalsListLiveData: List<VitalsSummaryModel>) {
    Card(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    ) {
        abnormalityVitalsListLiveData.forEach { model ->
            val labelRes = getVitalLabelRes(model.lookUpKey)
            // Used directly as a drawable id in painterResource below, so the helper must return a
            // valid resource for every normalcy value it is given.
            val normalcyIcon = getVitalStatusIcon(model.normalcy)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is resolved from the same lookUpKey as the label, and unlike the label
                // it has no null fallback.
                Image(
                    painter = painterResource(id = getVitalIconRes(model.lookUpKey)),
                    contentDescription = stringResource(R.string.vital_icon)
                )
                Column(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
                    if (labelRes != null) {
                        textRobotoMedium10(
                            text = stringResource(labelRes),
                            modifier = Modifier.padding(start = 12.dp),
                            color = primaryTextColor()
                        )
                    }
                    Row(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = normalcyIcon),
                            contentDescription = stringResource(R.string.normalcy_icon)
                        )
                        // The value and the unit are shown independently. A model with
                        // formattedValue but a null unit shows only the bold number, and one with
                        // only a unit shows the status icon followed by the unit text.
                        model.formattedValue?.let { value ->
                            textRobotoBoldFont16(
                                text = value,
                                modifier = Modifier.padding(start = 6.dp),
                                color = primaryTextColor()
                            )
                        }

                        model.unit?.let { unit ->
                            textRobotoRegularFont14(
                                text = unit,
                                modifier = Modifier
                                    .padding(start = 2.dp),
                                color = secondaryTextColor()
                            )
                        }
                    }
                }
            }
        }

    }
}
