/*
 * Supplies the fixed parts of an insight bottom sheet as stored composable lambdas. These are
 * three option labels, an Add icon, the sheet's drag handle, and list items for loading, compact
 * loading and empty states. The option labels share one padding and colour and differ only in
 * their string resource. The three list items take a LazyItemScope receiver, so they are meant to
 * be passed as item content inside a lazy list.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.addIconTint
import com.solreren.theme.insightTextColor
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegularFont14

internal object ComposableSingletonsLabTestInsightBottomSheetKt {
    /**
     * The 12 dp horizontal and 6 dp vertical padding applies on each side, so each label's box is
     * 24 dp wider and 12 dp taller than its text.
     */
    @JvmField
    val firstOptionLabel: @Composable () -> Unit = {
        textRobotoMedium14(stringResource(R.string.insight_option_first), Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = insightTextColor)
    }

    @JvmField
    val thirdOptionLabel: @Composable () -> Unit = {
        textRobotoMedium14(stringResource(R.string.insight_option_third), Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = insightTextColor)
    }

    @JvmField
    val secondOptionLabel: @Composable () -> Unit = {
        textRobotoMedium14(stringResource(R.string.insight_option_second), Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = insightTextColor)
    }

    /**
     * Unlike the summary screen's icon, the content description here is a fixed English word
     * rather than a string resource, so it is not localized.
     */
    @JvmField
    val addIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Add, contentDescription = "Add", tint = addIconTint)
    }

    /**
     * Material3 marks BottomSheetDefaults as experimental, and the language requires an opt-in
     * annotation to use it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmField
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * The full-width centred column places the caption above the spinner. The spinner is given no
     * progress value, so it keeps spinning for as long as the item is shown.
     */
    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textRobotoMedium16("Loading", Modifier.padding(8.dp))
            CircularProgressIndicator(color = Color.Black)
        }
    }

    /**
     * Same layout as loadingItem, but the caption uses the regular 14 style and has no 8 dp
     * padding, so the item is shorter.
     */
    @JvmField
    val compactLoadingItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textRobotoRegularFont14("Loading")
            CircularProgressIndicator(color = Color.Black)
        }
    }

    /**
     * Only the top gets padding, 20 dp. Setting propagateMinConstraints to false lets
     * NoDataAvailable measure at its own size instead of being stretched to the box's minimum.
     */
    @JvmField
    val noDataItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.padding(top = 20.dp), contentAlignment = Alignment.Center, propagateMinConstraints = false) {
            NoDataAvailable(3, null)
        }
    }
}
