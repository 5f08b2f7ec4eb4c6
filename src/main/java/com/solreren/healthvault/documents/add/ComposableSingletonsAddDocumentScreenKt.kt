/*
 * Holds the fixed pieces of UI for the add-document screen as composable lambdas stored once in an
 * object, so every caller passes the same lambda instance instead of building a new one on each
 * recomposition. The lambdas with a RowScope receiver fill button content slots and the
 * ColumnScope one fills a column. The plain ones fill title, row and icon slots. All text comes
 * from string resources, and the action icons are tinted with a shared theme color.
 */
package com.solreren.healthvault.documents.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.ActionIconTint
import com.solreren.theme.OutlinedButtonTextColor
import com.solreren.theme.ui.kit.ButtonText
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.CardTitleText
import com.solreren.theme.ui.kit.headerText
import com.solreren.theme.ui.kit.LabelText

/** Composable lambdas shared by the add document screen. */
object ComposableSingletonsAddDocumentScreenKt {
    /**
     * Both tonal button labels use 18.dp of horizontal padding, so the two buttons get the same
     * inner spacing around their text.
     */
    val firstTonalButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.add_document_first_button),
            Modifier.padding(horizontal = 18.dp),
        )
    }

    val secondTonalButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.add_document_second_button),
            Modifier.padding(horizontal = 18.dp),
        )
    }

    /**
     * Passes the theme's outlined-button text color explicitly rather than taking the color the
     * button would supply.
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        ButtonText(
            stringResource(R.string.add_document_heading),
            color = OutlinedButtonTextColor,
        )
    }

    val titleContent: @Composable () -> Unit = {
        headerText(stringResource(R.string.add_document_title))
    }

    /**
     * The icon and label are centered on one vertical line, with 12.dp between them coming from
     * the label's start padding; the second row below uses the same layout with its own icon and
     * text.
     */
    val firstActionRowContent: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_add_document_first_row),
                contentDescription = "delete",
                colorFilter = ColorFilter.tint(ActionIconTint),
            )
            LabelText(
                stringResource(R.string.add_document_first_row),
                Modifier.padding(start = 12.dp),
            )
        }
    }

    val secondActionRowContent: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_add_document_second_row),
                contentDescription = "delete",
                colorFilter = ColorFilter.tint(ActionIconTint),
            )
            LabelText(
                stringResource(R.string.add_document_second_row),
                Modifier.padding(start = 12.dp),
            )
        }
    }

    /**
     * The ColumnScope receiver is what makes Modifier.align available here. It centers both texts
     * horizontally, with 12.dp above the title and 12.dp below the body.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = {
        CardTitleText(
            stringResource(R.string.add_document_heading),
            Modifier.align(Alignment.CenterHorizontally).padding(top = 12.dp),
        )
        BodyText(
            stringResource(R.string.add_document_card_message),
            Modifier.align(Alignment.CenterHorizontally).padding(bottom = 12.dp),
        )
    }

    /**
     * Sized to FilterChipDefaults.IconSize so the check mark fits the icon slot of a Material 3
     * filter chip.
     */
    val doneIconContent: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(FilterChipDefaults.IconSize),
        )
    }
}
