package com.solreren.theme.ui.kit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solreren.base.model.provider.Patient
import com.solreren.theme.R
import com.solreren.theme.brandColor
import com.solreren.theme.onSurfaceColor
import com.solreren.theme.subtitleColor

/**
 * Composable function get shown on top of the screens
 * This is a custom implementation of TopAppBar.
 *
 * @param thirdActionContent A composable function that defines the content of the third action item in the app bar.
 * @param secondActionContent A composable function that defines the content of the second action item in the app bar.
 * @param firstActionContent A composable function that defines the content of the first action item in the app bar.
 * @param title An optional String parameter representing the title of the app bar.
 * @param onNavigationClick A callback function that is invoked when the navigation icon is clicked.
 * @param titleColor Color of the title.
 * @param showBackButton A boolean flag that indicates whether to show the navigation icon (default is true).
 * @param onThirdActionClick A callback function that is invoked when the third action item is clicked.
 * @param onSecondActionClick A callback function that is invoked when the second action item is clicked.
 * @param onFirstActionClick A callback function that is invoked when the first action item is clicked.
 * @param paddingStart Optional padding to be applied only to the start (left side) of the top app bar.
 *    Enter the value in dp.
 */
@Composable
fun customTopAppBar(
    thirdActionContent: @Composable () -> Unit = {
        TopAppBarFontIcon(
            resourceId = R.drawable.home_location_icon,
            iconTint = onSurfaceColor()
        )
    },
    secondActionContent: @Composable () -> Unit = {
        TopAppBarFontIcon(
            resourceId = R.drawable.home_location_icon,
            iconTint = onSurfaceColor()
        )
    },
    firstActionContent: @Composable () -> Unit = {
        TopAppBarFontIcon(
            resourceId = R.drawable.home_location_icon,
            iconTint = onSurfaceColor()
        )
    },
    title: String? = null,
    onNavigationClick: () -> Unit = {},
    titleColor: Color = onSurfaceColor(),
    showBackButton: Boolean = true,
    onThirdActionClick: () -> Unit = {},
    onSecondActionClick: () -> Unit = {},
    onFirstActionClick: () -> Unit = {},
    paddingStart : Dp = 0.dp
) {
    // Remembered so the scale survives recomposition. Starting at 0 keeps the navigation icon,
    // title and actions at zero size until the entry animation runs.
    val scale = remember {
        Animatable(0f)
    }
    // Keyed on Unit, so this runs once when the bar enters composition and does not restart when
    // parameters change. It grows every scaled item from 0 to 1 over 500 ms. If the bar leaves
    // composition and comes back, a new Animatable starts again from 0.
    LaunchedEffect(Unit) {
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 500
            )
        )
    }

    // SpaceBetween pushes the action group to the end edge, whatever the width of the leading
    // group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = paddingStart)
            .height(64.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .height(64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBackButton) {
                // The 30.dp corners are larger than half of the 48.dp side, so the shape is
                // clamped to a circle. Clipping before clickable keeps the ripple inside that
                // circle.
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .scale(scale.value)
                        .clickable { onNavigationClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The content description comes from a string resource, so screen readers get
                    // localized text for the navigation icon.
                    val navigationIcon = painterResource(id = R.drawable.ic_top_bar_navigation)
                    Image(
                        painter = navigationIcon,
                        contentDescription = stringResource(R.string.top_bar_navigation_icon_description)
                    )
                }
            }
            // Only null hides the title; an empty string still places a headerText.
            if (title != null) {
                headerText(
                    text = title,
                    color = titleColor,
                    modifier = Modifier
                        .wrapContentSize()
                        .scale(scale.value),
                )
            }
        }
        // All three action slots are always laid out; their defaults draw the same icon, so
        // passing empty lambdas is the way to drop one.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // These action boxes have no fixed size, so the tap area is only as large as the
            // content passed in.
            Box(
                modifier = Modifier
                    .scale(scale.value)
                    .clip(RoundedCornerShape(30.dp))
                    .clickable { onFirstActionClick() },
                contentAlignment = Alignment.Center
            ) {
                firstActionContent()
            }
            Box(
                modifier = Modifier
                    .scale(scale.value)
                    .clip(RoundedCornerShape(30.dp))
                    .clickable { onSecondActionClick() },
                contentAlignment = Alignment.Center
            ) {
                secondActionContent()
            }
            // Scale is applied before the padding, so the 8.dp end gap also grows during the
            // animation. The padding sits outside clip and clickable, so taps in that gap do
            // nothing.
            Box(
                modifier = Modifier
                    .scale(scale.value)
                    .padding(end = 8.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .clickable { onThirdActionClick() },
                contentAlignment = Alignment.Center
            ) {
                thirdActionContent()
            }
        }
    }
}

/**
 * Composable function that renders an optional leading icon, a center content and a right-aligned content in a top app bar,
 * followed by the patient's name and details when a patient is given.
 * This is a custom implementation of TopAppBar.
 *
 * @param trailingContent A composable function that defines the content for the right-aligned content.
 * @param centerContent A composable function that defines the content shown next to the leading icon.
 * @param onIconClick A callback function that is invoked when the leading icon is clicked.
 * @param onSecondaryClick A callback function that is invoked when the right-aligned content is clicked.
 * @param patient An optional patient whose name and details are shown below the bar.
 * @param showIcon The leading icon is shown only when this is true (default is true).
 */
@Composable
fun topAppBarWithIconChange(
    trailingContent: @Composable () -> Unit = {
        val navigationIcon = rememberVectorPainter(Icons.Filled.Close)
        Image(painter = navigationIcon, contentDescription = stringResource(R.string.top_bar_navigation_icon_description))
    },
    centerContent: @Composable () -> Unit = {
        val navigationIcon = rememberVectorPainter(Icons.Filled.Close)
        Image(painter = navigationIcon, contentDescription = stringResource(R.string.top_bar_navigation_icon_description))
    },
    onIconClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    patient: Patient? = null,
    showIcon: Boolean? = true
) {
    // Read before the null check; without a patient it is empty and unused.
    val details = patient?.patientDetails.orEmpty()
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(64.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // showIcon is nullable, and null hides the icon just as false does.
                if (showIcon == true) {
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .clickable { onIconClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        val navigationIcon =
                            painterResource(id = R.drawable.ic_top_bar_leading)
                        Image(
                            painter = navigationIcon,
                            contentDescription = stringResource(R.string.top_bar_navigation_icon_description)
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    centerContent()
                }
            }
            // There is no clip here, so the ripple covers the whole wrapped box around
            // trailingContent.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        onSecondaryClick()
                    }, contentAlignment = Alignment.CenterEnd
            ) {
                trailingContent()
            }
        }
        // The name and details lines appear only with a patient, so the column is taller when one
        // is set. The 16.dp start padding lines both texts up under the bar content.
        if(patient != null) {
            val name = patient.username.toString()
            textRobotoRegular22(name, modifier = Modifier.padding(start = 16.dp), color = onSurfaceColor())
            textRobotoRegular12(details, modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 12.dp), color = subtitleColor())
        }
    }
}

/**
 * Composable function that renders custom top app bar.
 * It displays an optional navigation icon, an optional text title and a custom right-aligned content,
 * followed by the patient's name and details when a patient is given.
 * This is a custom implementation of TopAppBar.
 *
 * @param rightAligned A composable function that defines the content for the right-aligned content.
 * @param title An optional String parameter representing the title displayed next to the navigation icon.
 * @param onClick A callback function that is invoked when the navigation icon is clicked.
 * @param titleColor Color of the title. It can be set to any desired Color value.
 * @param showNavigation A boolean flag that indicates whether to show the left-aligned navigation icon (default is true).
 * @param onLongPressAction A callback function that is invoked when the right-aligned content is clicked.
 * @param patient An optional patient whose name and details are shown below the bar.
 */
@Composable
fun customTopAppBarWithProfile(
    rightAligned: @Composable () -> Unit = {
        CustomImage(Modifier, data = R.drawable.demo_avatar)
    },
    title: String? = null,
    onClick: () -> Unit = {},
    titleColor: Color = brandColor(),
    showNavigation: Boolean = true,
    onLongPressAction: () -> Unit = {},
    patient: Patient?
) {
    // Read before the null check; without a patient it is empty and unused.
    val details = patient?.patientDetails.orEmpty()
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.height(64.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showNavigation) {
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .clickable { onClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // This uses ic_top_bar_leading, the same drawable as
                        // topAppBarWithIconChange, not the ic_top_bar_navigation icon used by
                        // customTopAppBar.
                        val navigationIcon =
                            painterResource(id = R.drawable.ic_top_bar_leading)
                        Image(
                            painter = navigationIcon,
                            contentDescription = stringResource(R.string.top_bar_navigation_icon_description)
                        )
                    }
                }
                // Unlike customTopAppBar, this title and icon are not scaled, so this bar has no
                // entry animation.
                if (title != null) {
                    headerText(
                        text = title,
                        color = titleColor,
                    )
                }
            }
            // A plain tap calls onLongPressAction, because it is wired to clickable; there is no
            // long-press handler. CircleShape keeps the ripple round to match an avatar-style
            // image.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onLongPressAction() }, contentAlignment = Alignment.CenterEnd
            ) {
                rightAligned()
            }
        }
        if(patient != null) {
            val name = patient.username.toString()
            textRobotoRegular22(name, modifier = Modifier.padding(start = 16.dp), color = onSurfaceColor())
            textRobotoRegular12(details, modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 12.dp), color = subtitleColor())
        }
    }
}
