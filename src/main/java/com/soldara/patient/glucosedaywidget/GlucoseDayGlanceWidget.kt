/*
 * Renders a home-screen app widget that shows today's glucose readings, fed by a shared singleton
 * repository. provideGlance hands drawing to drawContent, which collects the repository's entries
 * and signed-in StateFlows so the widget recomposes whenever refresh() stores new values. The
 * nested render functions then lay out, in order, the background image, a top row with a status
 * message and a badge, the latest reading, and a chart. Tapping the card opens MainActivity with
 * no parameters, while tapping the top row passes a route string. The "latest" reading is always
 * index 0, so the list's order decides what is shown.
 */
package com.soldara.patient.glucosedaywidget

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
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
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.soldara.patient.core.MainActivity
import com.solreren.base.model.GlucoseListData
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.toDisplayDateTime
import com.solreren.theme.GlucometerBadgeBackground
import com.solreren.theme.GlucometerIconTint
import com.solreren.theme.WidgetCardBackground

class GlucoseDayGlanceWidget : GlanceAppWidget() {

    /**
     * provideContent keeps the composition running, so drawContent is recomposed when its
     * collected state changes rather than being called again here.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            drawContent(context)
        }
    }

    @Composable
    fun drawContent(context: Context) {
        val repository = remember { GlucoseDayWidgetRepository.getInstance() }
        // collectAsState starts from the StateFlow's current value, so the first frame shows
        // whatever refresh() last stored, or an empty list if it has never run.
        val entries by repository.entriesFlow.collectAsState()
        val isSignedIn by repository.signedInFlow.collectAsState()

        val modifier = GlanceModifier
        // The badge row puts the route string under this key name, so whatever reads the launch
        // parameters in MainActivity must use the same name.
        val param = ActionParameters.Key<String>("widget_param")
        val route = WeCareNavigation.insulinUri(null, isFromWidget = true)

        Box(
            modifier = modifier
                .background(WidgetCardBackground)
                .fillMaxWidth()
                .cornerRadius(16.dp)
                .height(170.dp)
                .clickable(
                    actionStartActivity(
                        MainActivity::class.java,
                        actionParametersOf()
                    )
                )
        ) {
            renderBackground(entries, isSignedIn, param, route, context)
        }
    }

    @Composable
    private fun renderBackground(
        entries: ArrayList<GlucoseListData>,
        isSignedIn: Boolean,
        param: ActionParameters.Key<String>,
        route: Uri,
        context: Context
    ) {
        val modifier = GlanceModifier

        // The image comes first in the Box so the Column is drawn over it, and FillBounds
        // stretches it to the fixed 170dp card without keeping its aspect ratio.
        Image(
            provider = ImageProvider(com.solreren.base.R.drawable.widget_background_final),
            contentDescription = "widget Background",
            modifier = modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderWidgetBody(context, param, route, entries, isSignedIn, this)
        }
    }

    @Composable
    private fun renderWidgetBody(
        context: Context,
        param: ActionParameters.Key<String>,
        route: Uri,
        entries: ArrayList<GlucoseListData>,
        isSignedIn: Boolean,
        columnScope: ColumnScope
    ) {
        val modifier = GlanceModifier

        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        ) {
            // The Box stacks its children, so the status text and the badge overlap here, and the
            // text's end padding keeps them apart.
            renderEntriesOrPrompt(param, route, entries, isSignedIn)
        }

        // With no entries, the 24dp spacer takes the place of the value-and-time block above the
        // placeholder chart.
        if (entries.isEmpty()) {
            Spacer(
                modifier = modifier
                    .height(24.dp)
            )
        } else {
            Column(
                modifier = modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth()
            ) {
                // This is only reached with a non-empty list, which renderLatestEntry requires
                // because it indexes entries[0].
                renderLatestEntry(entries, columnScope)
            }
        }

        if (entries.isEmpty()) {
            Image(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                provider = ImageProvider(com.solreren.base.R.drawable.ic_img_chart),
                contentDescription = "Glucose day graph",
                contentScale = ContentScale.FillBounds
            )
        } else {
            // The chart bitmap is rebuilt on every recomposition, and createGlucoseChartBitmap
            // receives only the context, not the entries list.
            Image(
                modifier = modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth(),
                provider = ImageProvider(
                    createGlucoseChartBitmap(context)
                ),
                contentDescription = "Glucose day graph",
            )
        }
    }

    @Composable
    private fun renderEntriesOrPrompt(
        param: ActionParameters.Key<String>,
        route: Uri,
        entries: ArrayList<GlucoseListData>,
        isSignedIn: Boolean
    ) {
        val modifier = GlanceModifier

        // There are three outcomes: empty while signed in shows the no-entries text, empty while
        // signed out shows the sign-in prompt, and a non-empty list leaves an empty full-width
        // Box. The 50dp end padding keeps the text clear of the 34dp badge drawn over the same
        // area.
        if (entries.isEmpty()) {
            if (isSignedIn) {
                Text(
                    text = "No glucose entries today.",
                    modifier = modifier
                        .padding(end = 50.dp),
                    style = TextStyle(
                        color = ColorProvider(color = Color.White),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            } else {
                Text(
                    text = "Please sign in to log glucose.",
                    modifier = modifier
                        .padding(end = 50.dp),
                    style = TextStyle(
                        color = ColorProvider(color = Color.White),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        } else {
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
                content = {}
            )
        }
        // The parent is a Box, so this full-width clickable lies over the status text too: a tap
        // anywhere across the top row, not only on the badge, starts MainActivity with param
        // mapped to the route string.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    actionStartActivity(
                        MainActivity::class.java,
                        actionParametersOf(param to route.toString())
                    )
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            renderGlucometerBadge(isSignedIn)
        }
    }

    @Composable
    private fun renderGlucometerBadge(isSignedIn: Boolean) {
        val modifier = GlanceModifier

        // A 40dp corner radius on a 34dp square is more than half its side, so the badge renders
        // as a circle.
        Box(
            modifier = modifier
                .background(GlucometerBadgeBackground)
                .cornerRadius(40.dp)
                .size(34.dp),
            contentAlignment = Alignment.Center
        ) {
            renderGlucometerIcon(isSignedIn)
        }
    }

    @Composable
    private fun renderGlucometerIcon(isSignedIn: Boolean) {
        val modifier = GlanceModifier

        // Only the drawable changes with sign-in state; the size and tint are the same in both
        // branches.
        if (isSignedIn) {
            Image(
                modifier = modifier
                    .size(18.dp),
                provider = ImageProvider(com.solreren.base.R.drawable.ic_glucometer),
                contentDescription = "Glucometer image",
                colorFilter = ColorFilter.tint(ColorProvider(GlucometerIconTint))
            )
        } else {
            Image(
                modifier = modifier
                    .size(18.dp),
                provider = ImageProvider(com.solreren.base.R.drawable.ic_glucometer_non_sign_in),
                contentDescription = "Glucometer image",
                colorFilter = ColorFilter.tint(ColorProvider(GlucometerIconTint))
            )
        }
    }

    @Composable
    private fun renderLatestEntry(
        entries: ArrayList<GlucoseListData>,
        columnScope: ColumnScope
    ) {
        // Indexing entries[0] throws IndexOutOfBoundsException on an empty list, so this must only
        // be called from the non-empty branch.
        val latest = entries[0]

        Row {
            renderValueAndUnit(entries, this)
        }

        // A null dateTime prints an empty line; otherwise toDisplayDateTime formats it.
        Text(
            text = latest.dateTime?.toDisplayDateTime() ?: "",
            style = TextStyle(
                color = ColorProvider(color = Color.White),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }

    @Composable
    private fun renderValueAndUnit(
        entries: ArrayList<GlucoseListData>,
        rowScope: RowScope
    ) {
        // This reads entries[0] again instead of taking the entry as a parameter, so it shares the
        // same non-empty requirement.
        val latest = entries[0]

        // For example, a value of 112 shows as bold "112" followed by a normal-weight " mg/dL". A
        // null value leaves only the unit, and the leading space separates the two texts inside
        // the Row.
        Text(
            text = latest.value?.toString() ?: "",
            style = TextStyle(
                color = ColorProvider(color = Color.White),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = " mg/dL",
            style = TextStyle(
                color = ColorProvider(color = Color.White),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )
        )

    }
}
