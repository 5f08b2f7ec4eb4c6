/*
 * Supplies one LazyItemScope lambda that shows the NoDataAvailable placeholder centered inside a
 * Box padded 160 dp from the top. The getter returns the single stored instance.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.theme.ui.kit.NoDataAvailable

// Empty-list placeholder item of the weight list screen.
public object WeightListScreenKt {
  /**
   * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
   */
  private val listItemLambda: @Composable LazyItemScope.() -> Unit = {
    Box(contentAlignment = Alignment.Companion.Center, modifier = Modifier.Companion.padding(top =
        160.dp)) {
      // The arguments are passed positionally as written. What they mean is decided inside
      // NoDataAvailable.
      NoDataAvailable(3, null)
    }
  }

  fun getListItemLambda(): @Composable LazyItemScope.() -> Unit = listItemLambda
}
