/*
 * Holds one lazy-list item lambda that draws a full-width linear progress bar, stored once so
 * every use shares the same instance.
 */
package com.soldara.patient.contents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solreren.theme.ui.kit.CustomLinearProgressBar

internal object ComposableSingletonsContentHomeScreen {

    val progressBarItem: @Composable LazyItemScope.() -> Unit = {
        CustomLinearProgressBar(Modifier.fillMaxWidth())
    }
}
