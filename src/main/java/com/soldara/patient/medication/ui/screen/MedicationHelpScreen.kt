/*
 * Builds a scrolling medication help screen with a top bar, a header image and two cards whose
 * titles and HTML bodies come from string resources. MedicationHelpScreen lays out the page and
 * passes each title and text pair to InfoCard, which shows the title as bold text and hands the
 * body to HtmlViewer for rendering in a WebView. The header image and each card grow from zero to
 * full size over 500 ms, each driven by its own Animatable started once when it enters
 * composition. The back button in the top bar is forwarded to the fragment's event handler.
 */
package com.soldara.patient.medication.ui.screen

import android.view.View
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.soldara.patient.R
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.theme.cardContainerColor
import com.solreren.theme.contentBackgroundColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoBoldFont16

@Composable
fun HtmlViewer(htmlContent: String) {
    // The HTML is read only inside factory, which runs once when the view is created, so the page
    // keeps the htmlContent from the first composition.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // A null base URL and history URL, with the body loaded as a UTF-8 text/html
                // string.
                loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                // Scroll bars and the overscroll effect are turned off so the WebView draws none
                // of them inside the card.
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        },
        modifier = Modifier
            .padding(end = 8.dp)
            .fillMaxSize()
    )
}

@Composable
fun InfoCard(title: String?, description: String?) {
    // The value feeds .scale on the card, so starting at 0f means the card first composes at zero
    // size.
    val alpha = remember { Animatable(0f) }

    // Animate the card's scale from 0 to 1 (zoom effect)
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs when the card enters composition and is not restarted on
        // recomposition.
        alpha.animateTo(1f, animationSpec = tween(durationMillis = 500))
    }

    val cardShape = RoundedCornerShape(16.dp)
    val cardColors =
        CardDefaults.cardColors(
            containerColor = cardContainerColor(), // Set card background color
        )

    Card(
        modifier =
        Modifier
            .padding(16.dp) // Outer padding for the card
            .fillMaxWidth()
            .scale(alpha.value),
        shape = cardShape,
        colors = cardColors,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(), // Column to hold title and description
        ) {
            // A null title draws no text. With both title and description null, the card is empty.
            title?.let {
                textRobotoBoldFont16(
                    it,
                    modifier =
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = titleTextColor(),
                )
            }
            // Only a non-null description creates a WebView.
            description?.let {
                HtmlViewer(htmlContent = it)
            }
        }
    }
}

@Composable
fun MedicationHelpScreen(eventHandler: MedicationHelpFragment.EventHandler) {
    // This Animatable is separate from the ones in each InfoCard, so the image and both cards
    // animate at the same time.
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        alpha.animateTo(1f, animationSpec = tween(durationMillis = 500))
    }
    // The navigation click calls eventHandler.onClose(), and the white container sits behind the
    // rounded content background.
    Scaffold(
        topBar = {
            val helpText = getStringOrNull(R.string.medication_help_title_466)
            customTopAppBar(
                title = helpText,
                onNavigationClick = { eventHandler.onClose() },
                showBackButton = true,
            )
        },
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .padding(paddingValues)
                        .background(contentBackgroundColor(), shape = RoundedCornerShape(16.dp))
                        .verticalScroll(rememberScrollState()),
            ) {
                // The image is cropped to fill the full width at a fixed height of 150 dp.
                Image(
                    painter = painterResource(id = R.drawable.medication_help),
                    contentDescription = "Medication Image",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .scale(alpha.value)
                            .height(150.dp),
                    contentScale = ContentScale.Crop,
                )

                // If a lookup yields null, InfoCard's null checks leave out the matching title or
                // body.
                val medicationHelpTitle = getStringOrNull(R.string.medication_help_card1_title_469)
                val medicationHelpDescription = getStringOrNull(R.string.medication_help_card1_text_468)

                InfoCard(medicationHelpTitle, medicationHelpDescription)

                val stockDependsOnTitle = getStringOrNull(R.string.medication_help_card2_title_46b)
                val stockDependsOnDescription = getStringOrNull(R.string.medication_help_card2_text_46a)

                // The second card is placed below the first within the same vertical scroll.
                InfoCard(stockDependsOnTitle, stockDependsOnDescription)
            }
        },
        containerColor = Color.White,
    )
}
