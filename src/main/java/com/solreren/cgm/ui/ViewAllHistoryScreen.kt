package com.solreren.cgm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * fillParentMaxWidth matches the lazy list's viewport width rather than the item's, so the label
 * and spinner stay centered across the whole list.
 */
val loadingLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillParentMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        textRobotoMedium16("Loading", modifier = Modifier.padding(8.dp))
        CircularProgressIndicator(color = Color.Black)
    }
}
/**
 * Plain fillMaxWidth spans only the width given to the item; this variant also uses smaller text
 * with no padding.
 */
val loadingTextLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        textRobotoRegularFont14("Loading")
        CircularProgressIndicator(color = Color.Black)
    }
}
/**
 * The 160dp top padding moves the empty-state placeholder down from the top of the list.
 */
val noDataLambda: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.padding(top = 160.dp), contentAlignment = Alignment.Center) {
        NoDataAvailable(3, null)
    }
}
