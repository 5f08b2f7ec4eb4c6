/*
 * Draws the home-screen activity widget with Glance: a header prompt and one tappable icon per
 * tracked activity. MyContent chooses the list from the sign-in state, the shared repository and
 * the session, then passes it down through buildBackground, buildColumnContent and the header and
 * item builders. Each icon's image comes from getIconResource and its tap target from
 * getDeepLinkUri, both keyed on lookupKey, and a tap opens MainActivity with that link as a string
 * under the widget_param key.
 */
package com.soldara.patient.widgets

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.profile.util.DefualtTrackerListKt.defaultTrackedActivities
import com.solreren.base.model.TrackedActivities
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.theme.widgetBackgroundColor

class MyAppWidget : GlanceAppWidget() {

    /**
     * Single renders one layout at the widget's minimum size instead of one per available size.
     */
    override val sizeMode =  SizeMode.Single

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // provideContent keeps the composition running, so new repository values collected below
        // recompose the widget while the session lasts.
        provideContent {
            MyContent()
        }
    }

    @Composable
    fun MyContent() {
        val destinations = remember { DestinationsRepository.getInstance() }
        // The first frame uses the empty initial list until collection delivers the repository's
        // current value.
        val destinationsFlow by destinations.destinations.collectAsState(initial = emptyList())
        // Every icon's tap action stores its deep link string under this key.
        val key = ActionParameters.Key<String>("widget_param")

        // Signed-in users see the repository's list, or the session's trackers while it is empty
        val activities = when {
            !AccountSession.isLoggedIn() -> defaultTrackedActivities().toMutableList()
            destinationsFlow?.isEmpty() == true -> AccountSession.getTracker()?.toMutableList() ?: defaultTrackedActivities().toMutableList()
            else -> destinationsFlow ?: defaultTrackedActivities().toMutableList()
        }

        // all is true for an empty list, so a signed-in user with no activities sees the momentum
        // message next to the plan-activities text; a null isTodayLogged counts as not logged.
        val allLogged = activities.all { it.isTodayLogged == true }

        // Taps outside an icon open MainActivity with no deep link parameter.
        Box(
            modifier = GlanceModifier
                .background(widgetBackgroundColor())
                .fillMaxSize()
                .cornerRadius(16.dp)
                .height(152.dp)
                .clickable(actionStartActivity<MainActivity>())
        ) {
            buildBackground(allLogged, activities, this@MyAppWidget, key)
        }
    }

    @Composable
    private fun buildBackground(allLogged: Boolean, activities: List<TrackedActivities>, widget: MyAppWidget, key: ActionParameters.Key<String>) {
        // The full-size image is drawn first, so the Column that follows in the Box is layered on
        // top of it.
        Image(
            provider = ImageProvider(R.drawable.bg_widget),
            contentDescription = "widget Background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalAlignment = Alignment.CenterVertically
        ) {
            buildColumnContent(allLogged, activities, widget, key)
        }
    }

    @Composable
    private fun ColumnScope.buildColumnContent(allLogged: Boolean, activities: List<TrackedActivities>, widget: MyAppWidget, key: ActionParameters.Key<String>) {
        Row(
            modifier = GlanceModifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            buildHeaderRow(allLogged)
        }
        Row(
            modifier = GlanceModifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxSize()
                .background(widgetBackgroundColor()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            buildActivityItems(activities, widget, key)
        }
    }

    @Composable
    private fun RowScope.buildHeaderRow(allLogged: Boolean) {
        Image(
            provider = ImageProvider(R.drawable.boy_image),
            contentDescription = "boy image"
        )
        // Sign-in is checked before allLogged because the signed-out default list could otherwise
        // produce the logged message.
        val text = when {
            !AccountSession.isLoggedIn() -> "Please sign in to\nlog your activities"
            allLogged -> "Stay focused and keep the momentum going"
            else -> "Tap below to log your activities"
        }

        Text(
            text = text,
            modifier = GlanceModifier.padding(start = 12.dp),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }

    @Composable
    private fun RowScope.buildActivityItems(activities: List<TrackedActivities>, widget: MyAppWidget, key: ActionParameters.Key<String>) {
        // An empty list shows the planning text instead of icons.
        if (activities.isNotEmpty()) {
            activities.forEach {
                val iconResId = widget.getIconResource(it)
                val uri = widget.getDeepLinkUri(it.lookupKey)
                // Activities whose lookupKey has no icon are skipped entirely, so unknown keys
                // leave no blank slot even though their URI was already computed.
                iconResId?.let {
                    Image(
                        provider = ImageProvider(it),
                        contentDescription = "tracker",
                        modifier = GlanceModifier
                            .padding(bottom = 10.dp)
                            .clickable(
                                onClick = actionStartActivity<MainActivity>(
                                    parameters = actionParametersOf(
                                        key to uri.toString()
                                    )
                                )
                            )
                            .width(62.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        } else {
            Text(
                text = "Since you haven't planned any activities yet, please do so before proceeding.",
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }

    /**
     * Matching is exact and case-sensitive, so "glucose" or an empty or null key gives null.
     * GLUCOSE and EXERCISE both use insulinUri with different flags, SLEEP uses dateWidgetUri, and
     * MEDICATION and DIET share questionWidgetUri, with the key passed as its first argument.
     */
    private fun getDeepLinkUri(lookupKey: String?): Uri? {
        val uri = when {
            lookupKey.isNullOrEmpty() -> null
            lookupKey == "GLUCOSE" -> {
                WeCareNavigation.insulinUri(null, isFromWidget = true)
            }
            lookupKey == "EXERCISE" -> {
                WeCareNavigation.insulinUri(null, isExercise = true)
            }
            lookupKey == "SLEEP" -> {
                WeCareNavigation.dateWidgetUri(null, true, true)
            }
            lookupKey == "MEDICATION" -> {
                WeCareNavigation.questionWidgetUri("MEDICATION", null, true, true)
            }
            lookupKey == "DIET" -> {
                WeCareNavigation.questionWidgetUri("DIET", null, true, true)
            }
            else -> null
        }
        return uri
    }

    /**
     * Returns the "done" drawable only when isTodayLogged is exactly true, and the plain one for
     * false or null. It returns null for a null tracker or an unmatched key, which makes
     * buildActivityItems skip that item. Inside each branch, tracker is known to be non-null
     * because its lookupKey matched a string.
     */
    private fun getIconResource(tracker: TrackedActivities?) = when (tracker?.lookupKey) {
        "GLUCOSE" -> {
            if (tracker.isTodayLogged == true) R.drawable.glucose_reading_done else R.drawable.glucose_reading
        }

        "EXERCISE" -> {
            if (tracker.isTodayLogged == true) R.drawable.exercise_done else R.drawable.exercise_icon

        }

        "SLEEP" -> {
            if (tracker.isTodayLogged == true) R.drawable.sleep_done else R.drawable.sleep_icon
        }

        "DIET" -> {
            if (tracker.isTodayLogged == true) R.drawable.diet_done else R.drawable.diet_icon
        }

        "MEDICATION" -> {
            if (tracker.isTodayLogged == true) R.drawable.medication_done else R.drawable.medication_icon
        }

        else -> {
            null
        }
    }

}
