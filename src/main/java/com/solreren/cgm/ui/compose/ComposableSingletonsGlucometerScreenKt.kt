/*
 * Holds four composable lambdas as properties of one object, and each one forwards to a private
 * content function. They provide a padded top-bar image, a lazy list item that calls
 * showNoDataAvailable, and two icon-plus-label button bodies. The two button bodies use the same
 * drawable and string and differ only in color. One leaves the icon untinted and colors the label
 * with ButtonLabelColor, while the other tints both icon and label with ButtonTintColor.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.cgm.R
import com.solreren.theme.ButtonLabelColor
import com.solreren.theme.ButtonTintColor
import com.solreren.theme.ui.kit.textRobotoMedium14

internal object ComposableSingletonsGlucometerScreenKt {

    val iconLambda: @Composable (() -> Unit) = { iconContent() }

    /**
     * The LazyItemScope receiver matches the content slot of a lazy list item, so the no-data
     * message can be placed as a list entry.
     */
    val itemLambda: @Composable (LazyItemScope.() -> Unit) = { itemContent() }

    /**
     * Both button lambdas take a RowScope receiver to fit a row-shaped slot such as a button body,
     * but each draws its content inside its own nested Row.
     */
    val buttonIconLambda: @Composable (RowScope.() -> Unit) = { buttonIconContent() }

    val buttonTintedLambda: @Composable (RowScope.() -> Unit) = { buttonTintedContent() }

    @Composable
    private fun LazyItemScope.itemContent() {
        showNoDataAvailable()
    }

    @Composable
    private fun iconContent() {
        Image(
            painter = painterResource(R.drawable.ic_top_bar_icon),
            contentDescription = stringResource(R.string.image_description),
            modifier = Modifier.padding(8.dp)
        )
    }

    @Composable
    private fun RowScope.buttonIconContent() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 18dp, and the label's 4dp start padding is the only gap between
            // the icon and the text.
            Image(
                painter = painterResource(R.drawable.ic_button_icon),
                contentDescription = stringResource(R.string.image_description),
                modifier = Modifier.size(18.dp)
            )
            textRobotoMedium14(
                text = stringResource(R.string.button_text),
                modifier = Modifier.padding(start = 4.dp),
                color = ButtonLabelColor
            )
        }
    }

    @Composable
    private fun RowScope.buttonTintedContent() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // ColorFilter.tint recolors the drawable with ButtonTintColor, so the icon matches the
            // label below it.
            Image(
                painter = painterResource(R.drawable.ic_button_icon),
                contentDescription = stringResource(R.string.image_description),
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(ButtonTintColor)
            )
            textRobotoMedium14(
                text = stringResource(R.string.button_text),
                modifier = Modifier.padding(start = 4.dp),
                color = ButtonTintColor
            )
        }
    }
}
