/*
 * Stores the clinical document screen's composable lambdas as fields of a singleton object, so
 * each lambda instance is created once and shared by every caller. Two of them draw icons: an add
 * icon and a done icon. The other two are LazyItemScope items for empty lazy lists. Both show
 * NoDataAvailable with the no-documents title, pushed 160 dp down from the top. The box version
 * centres it at the top, while the column version stacks it from the top and centres it
 * horizontally. They differ only in the layout container and the first number passed to
 * NoDataAvailable.
 */
package com.solreren.healthvault.documents.dashboard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.addIconTint
import com.solreren.theme.doneIconTint
import com.solreren.theme.ui.kit.NoDataAvailable

/**
 * Composable lambdas used by the clinical document screen.
 */
object ComposableSingletons_ClinicalDocumentScreenKt {

    /**
     * The content description comes from a string resource and the tint comes from the theme's
     * addIconTint.
     */
    val `addIconLambda`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.add_document),
            tint = addIconTint,
        )
    }

    /**
     * The icon is sized to FilterChipDefaults.IconSize so it matches a filter chip's icon slot.
     * Its content description is a fixed literal rather than a resource.
     */
    val `doneIconLambda`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(FilterChipDefaults.IconSize),
            tint = doneIconTint,
        )
    }

    /**
     * Empty-state item placed in a box.
     */
    val `noDataBoxItemLambda`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(top = 160.dp),
            contentAlignment = Alignment.TopCenter,
            content = { NoDataAvailable(
                3,
                null,
                titleOverride = R.string.no_documents_found) },
        )
    }

    /**
     * Empty-state item placed in a column.
     */
    val `noDataColumnItemLambda`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(top = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {

                NoDataAvailable(
                    5,
                    null,
                    titleOverride = R.string.no_documents_found)
            },
        )
    }
}
