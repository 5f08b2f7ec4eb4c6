/*
 * Holds reusable composable lambdas for the mood journal screen. One is a plus icon labelled with
 * the add-mood string and tinted with the theme icon colour. Two are list items that show the
 * NoDataAvailable placeholder under 160 dp of top padding.
 */
package com.solreren.healthvault.mood.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.iconTintColor
import com.solreren.theme.ui.kit.NoDataAvailable

val addMoodIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.add_mood),
        tint = iconTintColor
    )
}

/**
 * The LazyItemScope receiver lets this be passed directly as an item's content in a lazy list.
 */
val noDataItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(top = 40.dp * 4)
    ) {
        NoDataAvailable(5, null)
    }
}

val noDataItemAlt: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(top = 40.dp * 4)
    ) {
        NoDataAvailable(5, null)
    }
}
