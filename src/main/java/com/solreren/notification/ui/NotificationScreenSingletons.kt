/*
 * Holds three fixed composable item lambdas for the notification list: a full-size centered empty
 * state, a full-size centered loading message with a black spinner, and a no-data state pushed
 * 160dp down from the top. Because they are object properties, the same lambda instances are
 * reused on every recomposition.
 */
package com.solreren.notification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.textRobotoMedium16

internal object NotificationScreenSingletons {
    /**
     * fillParentMaxSize is only available inside LazyItemScope, which is why each lambda takes it
     * as receiver. The item fills the list's viewport, so the centering places the content
     * mid-screen.
     */
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillParentMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NoDataAvailable(3, null)
        }
    }

    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillParentMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textRobotoMedium16("Loading", Modifier.padding(8.dp))
            CircularProgressIndicator(color = Color.Black)
        }
    }

    /**
     * Unlike the two above, this one does not fill the parent; the top padding places it near the
     * top rather than centered vertically.
     */
    val noDataLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(top = 160.dp),
            contentAlignment = Alignment.Center
        ) {
            NoDataAvailable(5, null, false)
        }
    }
}
