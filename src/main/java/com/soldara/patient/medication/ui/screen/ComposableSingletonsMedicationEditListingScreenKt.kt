package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solreren.theme.MutedColor
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.NoDataAvailable

/**
 * Each value is built once when the object initializes, so every caller passing one as slot
 * content gets the same lambda instance on every recomposition.
 */
object ComposableSingletonsMedicationEditListingScreenKt {
    /**
     * Displays the "settings" drawable, tinted and padded, sized to 24dp.
     */
    val settingsIcon: @Composable () -> Unit = {
        settingsIconContent()
    }

    /**
     * Displays a linear progress bar inside an animated visibility block.
     */
    val progressBar: @Composable AnimatedVisibilityScope.() -> Unit = {
        progressBarContent()
    }

    /**
     * Renders the no-data placeholder inside a top-padded box, for use as a lazy list item.
     */
    val noDataBoxItem: @Composable LazyItemScope.() -> Unit = {
        noDataBoxContent()
    }

    /**
     * Displays the no-data placeholder inside a horizontally centered, top-padded column.
     */
    val noDataColumnItem: @Composable LazyItemScope.() -> Unit = {
        noDataColumnContent()
    }

    /**
     * Provides a spacer item with a height of 50dp for use in lazy lists.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        spacerContent()
    }

    @Composable
    private fun noDataColumnContent() {
        // The top padding of 160dp matches the one in noDataBoxContent, so both placeholder
        // variants start at the same height.
        Column(
            modifier = Modifier.padding(top = 160.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two placeholder variants differ only in the arguments passed to NoDataAvailable.
            // Keep them separate when editing either one.
            NoDataAvailable(5, null, false)
        }
    }

    @Composable
    private fun progressBarContent() {
        CustomLinearProgressBar()
    }

    @Composable
    private fun spacerContent() {
        // This 50dp gap has the same height as the spacer items in the history screen.
        Spacer(Modifier.height(50.dp))
    }

    @Composable
    private fun settingsIconContent() {
        // Padding comes before size, so the 24dp image sits inside an 8dp margin and takes 40dp
        // overall (8 + 24 + 8).
        Image(
            painter = painterResource(2131231934),
            contentDescription = "settings",
            modifier = Modifier.padding(8.dp).size(24.dp),
            colorFilter = ColorFilter.tint(MutedColor),
        )
    }

    @Composable
    private fun noDataBoxContent() {
        Box(modifier = Modifier.padding(top = 160.dp)) {
            NoDataAvailable(3, null)
        }
    }
}
