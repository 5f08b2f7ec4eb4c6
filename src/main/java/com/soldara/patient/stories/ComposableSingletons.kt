/*
 * Holds the stories screen's button label as a val in a singleton object, so every caller shares
 * one lambda instance.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.theme.buttonTextColor
import com.solreren.theme.ui.kit.textRobotoRegular14

object ComposableSingletons {
    /**
     * The RowScope receiver matches the content slot type that Compose Material buttons take.
     */
    object StoriesScreen {
        // Content of the stories screen button: a single text label
        val buttonLabel: @Composable RowScope.() -> Unit = {
            textRobotoRegular14(stringResource(R.string.okay), color = buttonTextColor())
        }
    }
}
