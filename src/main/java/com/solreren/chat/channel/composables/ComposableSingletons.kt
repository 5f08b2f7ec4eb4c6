/*
 * Holds a fixed set of composable content lambdas as properties of one object, so each read of a
 * property returns the same lambda instance instead of building a new one. The lambdas with no
 * receiver draw small icons sized by the Material 3 chip defaults, or a title text. The RowScope
 * lambdas supply the inside of action buttons laid out in a row, and the LazyItemScope lambda is a
 * list item for an empty state. None takes parameters or keeps state of its own, so they can be
 * invoked in any order and any number of times.
 */
package com.solreren.chat.channel.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.chat.R
import com.solreren.healthvault.uicompose.components.showNoDataAvailable
import com.solreren.theme.CheckIconTint
import com.solreren.theme.ChipIconTint
import com.solreren.theme.PrimaryActionTextColor
import com.solreren.theme.SecondaryActionTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14

/**
 * Being an object, every property here is initialized once, on first access, so callers can pass
 * these as slot content without creating a new lambda on each recomposition.
 */
internal object ComposableSingletons {
    /**
     * Check mark sized for a filter chip, drawn from the Material icon set, sized by
     * FilterChipDefaults.IconSize and tinted ChipIconTint; lambda-2, lambda-4, lambda-5 and
     * lambda-6 draw the same icon with the same size and tint.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = ChipIconTint
        )
    }
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = ChipIconTint
        )
    }
    /**
     * Check mark drawn from the app drawable ic_done instead of the Material vector, and sized
     * with AssistChipDefaults.IconSize, so its dimensions follow the assist-chip default rather
     * than the filter-chip one.
     */
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_done),
            contentDescription = "Done icon",
            tint = ChipIconTint,
            modifier = Modifier.size(size = AssistChipDefaults.IconSize)
        )
    }
    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = ChipIconTint
        )
    }
    internal val `lambda-5`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = ChipIconTint
        )
    }
    internal val `lambda-6`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = ChipIconTint
        )
    }
    /**
     * Differs from lambda-1 only in its tint, CheckIconTint instead of ChipIconTint.
     */
    internal val `lambda-7`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize),
            tint = CheckIconTint
        )
    }
    /**
     * Drop-down arrow drawn with Image rather than Icon, so no tint is applied and the drawable
     * keeps its own colors; lambda-9 through lambda-12 are identical to this one.
     */
    internal val `lambda-8`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_drop_down),
            contentDescription = "drop down",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize)
        )
    }
    internal val `lambda-9`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_drop_down),
            contentDescription = "drop down",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize)
        )
    }
    internal val `lambda-10`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_drop_down),
            contentDescription = "drop down",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize)
        )
    }
    internal val `lambda-11`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_drop_down),
            contentDescription = "drop down",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize)
        )
    }
    internal val `lambda-12`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_drop_down),
            contentDescription = "drop down",
            modifier = Modifier.size(size = FilterChipDefaults.IconSize)
        )
    }

    /**
     * Reconnect button content: icon, then label. The gap between them comes from the 6.dp start
     * padding on the Text, where the start-chat content uses a Spacer instead; lambda-16 is
     * identical.
     */
    internal val `lambda-13`: @Composable RowScope.() -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_reconnect),
            contentDescription = "Reconnect"
        )
        // maxLines = 1 keeps the label on one line inside the row, and the explicit fontSize of
        // 14.sp takes precedence over the size carried by the bodyLarge style.
        Text(
            text = stringResource(id = R.string.reconnect),
            modifier = Modifier.padding(start = 6.dp),
            color = PrimaryActionTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * Start-chat button content: a 20.dp icon, an 8.dp spacer, then the label in
     * textRobotoMedium14 with PrimaryActionTextColor; lambda-19 is the same.
     */
    internal val `lambda-14`: @Composable RowScope.() -> Unit = @Composable {
        val painter = painterResource(id = R.drawable.ic_start_chat)
        Icon(
            painter = painter,
            contentDescription = "Start Chat",
            modifier = Modifier.size(size = 20.dp)
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        textRobotoMedium14(
            text = stringResource(id = R.string.start_chat),
            color = PrimaryActionTextColor
        )
    }
    /**
     * Home button content whose label is a literal string rather than a string resource like the
     * reconnect and start-chat labels, and which uses SecondaryActionTextColor with a 6.dp gap.
     */
    internal val `lambda-15`: @Composable RowScope.() -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_home),
            contentDescription = "Home"
        )
        Spacer(modifier = Modifier.width(width = 6.dp))
        textRobotoMedium14(
            text = "Home",
            color = SecondaryActionTextColor
        )
    }
    internal val `lambda-16`: @Composable RowScope.() -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_reconnect),
            contentDescription = "Reconnect"
        )
        Text(
            text = stringResource(id = R.string.reconnect),
            modifier = Modifier.padding(start = 6.dp),
            color = PrimaryActionTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * Text-only Cancel content with 20.dp horizontal padding; lambda-18 differs only by using
     * 12.dp.
     */
    internal val `lambda-17`: @Composable RowScope.() -> Unit = @Composable {
        textRobotoMedium14(
            text = "Cancel",
            modifier = Modifier.padding(horizontal = 20.dp),
            color = SecondaryActionTextColor
        )
    }
    internal val `lambda-18`: @Composable RowScope.() -> Unit = @Composable {
        textRobotoMedium14(
            text = "Cancel",
            modifier = Modifier.padding(horizontal = 12.dp),
            color = SecondaryActionTextColor
        )
    }
    internal val `lambda-19`: @Composable RowScope.() -> Unit = @Composable {
        val painter = painterResource(id = R.drawable.ic_start_chat)
        Icon(
            painter = painter,
            contentDescription = "Start Chat",
            modifier = Modifier.size(size = 20.dp)
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        textRobotoMedium14(
            text = stringResource(id = R.string.start_chat),
            color = PrimaryActionTextColor
        )
    }
    /**
     * Empty-state list item: the Box pushes its content 160.dp down from the top of the item.
     */
    internal val `lambda-20`: @Composable LazyItemScope.() -> Unit = @Composable {
        Box(
            modifier = Modifier.padding(top = 160.dp)
        ) {
            // Passes 5, the no_channels string and null positionally to showNoDataAvailable.
            showNoDataAvailable(5, stringResource(id = R.string.no_channels), null)
        }
    }
    /**
     * Emits no UI when invoked.
     */
    internal val `lambda-21`: @Composable () -> Unit = @Composable {
    }
    /**
     * Filter title with 6.dp vertical padding; the explicit 14.sp font size overrides the
     * bodyLarge size while the style supplies the remaining text attributes.
     */
    internal val `lambda-22`: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.filter_title),
            modifier = Modifier.padding(vertical = 6.dp),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
