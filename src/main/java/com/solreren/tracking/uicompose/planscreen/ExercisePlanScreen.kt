/*
 * Builds the exercise plan screen in Compose. ExercisePlanScreen wraps a Scaffold and passes its
 * inset padding to the content, which layers a header and a card holding the step list over a
 * full-width background image. A tap on the header's back icon reaches the fragment's EventHandler
 * through goBack. Each step's text is an HTML-formatted string resource: ExercisePlanItem parses
 * it with HtmlCompat, and toAnnotatedString maps bold, italic, underline and foreground-color
 * spans to Compose styles.
 */
package com.solreren.tracking.uicompose.planscreen

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import com.solreren.theme.CardBackgroundColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.tracking.R
import com.solreren.tracking.planscreen.ExercisePlanScreenFragment

@Composable
fun ExerciseHeader(onBackClicked: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.back),
            modifier = Modifier.clickable { onBackClicked() }
            , colorFilter = ColorFilter.tint(PrimaryTextColor) // Tint color
        )
        textRobotoBoldFont20(
            text = stringResource(R.string.exercise_plan),
            modifier = Modifier.padding(start = 10.dp), color = PrimaryTextColor
        )
    }
}

@Composable
fun ExercisePlanItem(icon: Int, text: String) {
    // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines, and inline tags such
    // as bold become spans that toAnnotatedString turns into styles.
    val styledText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every step icon gets the same content description, the screen title, whatever the step.
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = R.string.exercise_plan)
        )
        // The explicit fontSize, lineHeight and color take precedence over the matching values in
        // bodyLarge.
        Text(
            text = styledText.toAnnotatedString(),
            modifier = Modifier.padding(start = 20.dp, end = 12.dp),
            color = PrimaryTextColor,
            fontSize = 14.sp, lineHeight = 18.sp, style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun ExercisePlanScreen(eventHandler: ExercisePlanScreenFragment.EventHandler) {

    // The lambda's padding is the Scaffold's inset padding, and the content must apply it so
    // nothing is drawn beneath the insets.
    Scaffold { padding ->
        ExercisePlanScreenContent(eventHandler, padding)
    }
}

@Composable
private fun ExercisePlanScreenContent(handler: ExercisePlanScreenFragment.EventHandler, padding: PaddingValues) {
    // Box draws its children in order, so the column is painted over the background image. Both
    // children are centered.
    Box(modifier = Modifier
        .padding(paddingValues = padding)
        .fillMaxSize(), contentAlignment = Alignment.Center) {
        // Coil accepts a drawable resource id as the model.
        AsyncImage(
            model = R.drawable.exercise_plan_background,
            contentDescription = stringResource(R.string.exercise_plan_background),
            modifier = Modifier
                .fillMaxWidth(),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExerciseHeader(
                onBackClicked = { handler.goBack() }
            )

            val shape = RoundedCornerShape(10.dp)
            Card(
                colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
                modifier = Modifier.padding(16.dp),
                shape = shape,
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // Card content runs in a ColumnScope, which is the receiver ExercisePlanList
                // requires.
                ExercisePlanList()
            }
        }
    }
}

/**
 * Copies the plain text first, then re-applies each span's range as a SpanStyle. The indices carry
 * over unchanged because the appended text is exactly spannedString.toString().
 */
fun Spanned.toAnnotatedString(): AnnotatedString {
    val spannedString = this
    return buildAnnotatedString {
        append(spannedString.toString())

        // Requesting Any over the full length returns every span. Span types that the when below
        // does not match, such as links, add no style, so only their text remains.
        spannedString.getSpans(0, length, Any::class.java).forEach { span ->
            val start = spannedString.getSpanStart(span)
            val end = spannedString.getSpanEnd(span)

            // Overlapping spans each add their own style, and Compose merges them. For example,
            // bold wrapping italic on "x" yields separate bold and italic styles over 0..1. A
            // ForegroundColorSpan's packed ARGB int goes straight into Color.
            when (span) {
                is StyleSpan -> {
                    // StyleSpan values other than these three, such as Typeface.NORMAL, add no
                    // style.
                    when (span.style) {
                        Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                        Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                        Typeface.BOLD_ITALIC -> addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                            start,
                            end
                        )
                    }
                }

                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
    }
}
