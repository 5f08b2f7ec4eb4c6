/*
 * Builds a scrollable Compose tooltip screen that explains five vital-sign sections, plus two
 * helpers that read strings through the application context held by AppContextProvider.
 * VitalsToolTipScreen draws a header with a title and a clickable close image, then five
 * ToolTipItem blocks, each followed by a divider. Each ToolTipItem puts an icon and a title on one
 * row and places the caller-supplied description composable below them. The fourth section's
 * description is a bullet list: its strings are gathered before layout through getStringOrNull,
 * and each one becomes a BloodPressureDescription line.
 */
package com.solreren.healthvault.uicompose.vitals.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.helper.AppContextProvider
import com.solreren.healthvault.R
import com.solreren.theme.colorDefault
import com.solreren.theme.colorDescription
import com.solreren.theme.colorTitle
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoSemiBold20

/**
 * Draws one bullet line: an image from R.drawable.R pushed down 8dp, then the text 8dp to its
 * right in colorDescription. Top alignment keeps the image beside the first line when the text
 * wraps, instead of centring it on the whole block. The image's content description uses the same
 * string resource as the fourth section's title.
 */
@Composable
fun BloodPressureDescription(descriptionItem: String) {

    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Image(painter = painterResource( R.drawable.R), contentDescription= stringResource( R.string.n0), modifier = Modifier.padding(top = 8.dp))
        TextRobotoRegular16Lh22(
            text = descriptionItem,
            modifier = Modifier.padding(start = 8.dp),
            color = colorDescription()
        )
    }
}

/**
 * Uses bodyLarge from the current MaterialTheme, but the explicit fontSize of 16sp and lineHeight
 * of 22sp take precedence over the style's own values. The color falls back to colorDefault() when
 * the caller passes none.
 */
@Composable
fun TextRobotoRegular16Lh22(text: String, modifier: Modifier = Modifier, color: Color = colorDefault()) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * There is no bottom padding here, so the caller's divider (top = 16dp) sets the space below each
 * section.
 */
@Composable
fun ToolTipItem(
    icon: @Composable () -> Unit,
    title: String,
    description: @Composable () -> Unit
) {

    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The icon and the title are centred vertically against each other, and the title starts
        // 8dp after the icon.
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon.invoke()
            textRobotoMedium16(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                color = colorTitle()
            )
        }

        // The description slot adds its own top spacing: each tooltipText call and the fourth
        // section's Column add 8dp.
        description.invoke()


    }
}

/**
 * onBackCloseClicked is called on every tap of the close image in the header.
 */
@Composable
fun VitalsToolTipScreen(
    onBackCloseClicked: () -> Unit
) {
    // Only the strings that can be resolved are shown
    val descriptionList4 = ArrayList<String>().apply {
        // Strings are read in this order, and the bullets keep it. If AppContextProvider has no
        // context, every call returns null, the list stays empty, and the fourth section shows
        // only its icon and title. The list is not wrapped in remember, so it is rebuilt on each
        // composition.
        getStringOrNull(R.string.a8)?.let { add(it) }
        getStringOrNull(R.string.d8)?.let { add(it) }
        getStringOrNull(R.string.c8)?.let { add(it) }
        getStringOrNull(R.string.Z7)?.let { add(it) }
        getStringOrNull(R.string.Y7)?.let { add(it) }
        getStringOrNull(R.string.b8)?.let { add(it) }
    }

    // rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceBetween with fillMaxWidth pushes the title to the start and the close image to the
        // end, inside 16dp side padding and 44dp from the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 44.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            textRobotoSemiBold20(
                text = stringResource( R.string.R2),
                color = colorDefault(),
            )
            Image(painter = painterResource( R.drawable.j3), contentDescription= stringResource( R.string.I0), modifier = Modifier.clickable {
                onBackCloseClicked()
            })
        }

        // Row 0
        ToolTipItem(icon = { tooltipImage1() },
            title = stringResource( R.string.Y6),
            description = {
                tooltipText1()
            })

        // The gap before the next section is this divider's 16dp top padding plus that section's
        // own 16dp top padding.
        customDivider(modifier = Modifier.padding(top = 16.dp))

        // Row 1
        ToolTipItem(icon = { tooltipImage2() },
            title = stringResource( R.string.C2),
            description = { tooltipText2() })

        customDivider(modifier = Modifier.padding(top = 16.dp))

        // Row 2
        ToolTipItem(icon = { tooltipImage3() },
            title = stringResource( R.string.T5),
            description = {
                tooltipText3()
            })

        customDivider(modifier = Modifier.padding(top = 16.dp))

        // Row 3
        ToolTipItem(icon = { tooltipImage4() },
            title = stringResource( R.string.n0),
            description = {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One BloodPressureDescription is drawn per string, in list order. An empty
                    // list leaves only an empty Column padded 8dp at the top.
                    descriptionList4.forEach { descriptionItem ->
                        BloodPressureDescription(descriptionItem)
                    }
                }
            })

        customDivider(modifier = Modifier.padding(top = 16.dp))

        // Row 4
        ToolTipItem(icon = { tooltipImage5() },
            title = stringResource( R.string.r5),
            description = {
                tooltipText4()
            })

        // The last section also gets a divider, so the scrolling list ends with a rule like every
        // other section.
        customDivider(modifier = Modifier.padding(top = 16.dp))
    }
}

/**
 * Retrieves a string from the AppContextProvider.
 * If the context is unavailable, it returns null.
 *
 * @param getStringResId The string resource ID to get.
 * @return The retrieved string, or null if the context is unavailable.
 */
fun getStringOrNull(getStringResId: Int): String? {
    // The string comes from the application context on each call, not from the composition's
    // context. The result can be null only when the provider has no context; an unknown resource
    // id still makes Context.getString throw.
    val context = AppContextProvider.getInstance().getAppContext()
    return if (context != null) {
        context.getString(getStringResId)
    } else {
        null
    }
}

/**
 * Retrieves a formatted string from the AppContextProvider.
 * If the context is unavailable, it returns an empty string.
 *
 * @param resId The string resource ID to format.
 * @param formatArgs The arguments to apply to the format string.
 * @return The formatted string, or an empty string if the context is unavailable.
 */
fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
    // The arguments are spread into Context.getString as format arguments. For example, a format
    // "%1$s of %2$s" with the arguments "3" and "5" yields "3 of 5".
    val context = AppContextProvider.getInstance().getAppContext()
    return if (context != null) {
        context.getString(resId, *formatArgs) ?: ""
    } else {
        ""
    }
}

// Row icons and descriptions of VitalsToolTipScreen, in its row order: temperature, heart rate,
// respiratory rate, blood pressure (icon only; its description is the bullet list) and oxygen saturation.
@Composable
fun tooltipImage1() = Image(painter = painterResource(R.drawable.ic_vital_temperature), contentDescription = null)

/**
 * A null contentDescription marks these icons as decorative, so screen readers skip them and rely
 * on the title next to each icon.
 */
@Composable
fun tooltipImage2() = Image(painter = painterResource(R.drawable.ic_vital_heart_rate), contentDescription = null)

@Composable
fun tooltipImage3() = Image(painter = painterResource(R.drawable.ic_vital_respiratory_rate), contentDescription = null)

@Composable
fun tooltipImage4() = Image(painter = painterResource(R.drawable.ic_vital_blood_pressure), contentDescription = null)

@Composable
fun tooltipImage5() = Image(painter = painterResource(R.drawable.ic_vital_oxygen_saturation), contentDescription = null)

/**
 * Each tooltipText passes 8dp top padding so the text sits apart from its ToolTipItem's
 * icon-and-title row.
 */
@Composable
fun tooltipText1() = TextRobotoRegular16Lh22(stringResource(R.string.vitals_tooltip_temperature), Modifier.padding(top = 8.dp))

@Composable
fun tooltipText2() = TextRobotoRegular16Lh22(stringResource(R.string.vitals_tooltip_heart_rate), Modifier.padding(top = 8.dp))

@Composable
fun tooltipText3() = TextRobotoRegular16Lh22(stringResource(R.string.vitals_tooltip_respiratory_rate), Modifier.padding(top = 8.dp))

@Composable
fun tooltipText4() = TextRobotoRegular16Lh22(stringResource(R.string.vitals_tooltip_oxygen_saturation), Modifier.padding(top = 8.dp))
