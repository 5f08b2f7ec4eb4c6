/*
 * Keeps one composable lambda as a shared value that fills the help and support card. It draws a
 * single string resource in the primary text color with 16 dp padding, and it is typed as a
 * ColumnScope extension, so only code inside a Column can invoke it.
 */
package com.soldara.patient.profile.settings.help

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.textColorPrimary
import com.solreren.theme.ui.kit.textRobotoRegular12Lh

object ComposableSingletonsHelpAndSupportScreenKt {

    // Text shown inside the help and support card
    val cardContent: @Composable ColumnScope.() -> Unit = {
        textRobotoRegular12Lh(
            stringResource(R.string.dummy_content_help_and_support),
            Modifier.padding(16.dp),
            textColorPrimary()
        )
    }
}
