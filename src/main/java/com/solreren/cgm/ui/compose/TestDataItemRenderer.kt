/*
 * Draws one test-result row of a lazy history list. It reads the row's item, the device and
 * history snapshots from two Compose states, and the previous row's item. It then passes them, a
 * fixed 1, the no-op TestDataSelected and the fragment's handler to historyItem.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import kotlin.jvm.internal.Ref

private class TestDataItemRenderer(
    private val items: List<GlucometerTestData>,
    private val previousItems: Ref.ObjectRef<List<GlucometerTestData>>,
    private val handler: GlucometerFragment.EventHandler,
    private val devicesState: androidx.compose.runtime.State<*>,
    private val historyState: androidx.compose.runtime.State<*>
) {
    @Composable
    fun renderItem(lazyItemScope: LazyItemScope, index: Int) {
        lazyItemScope.apply {
            val item = items[index]
            val devices = devicesState.snapshotDevices()
            val history = historyState.snapshotHistory()
            // The first row has no predecessor, so it gets null. Later rows read index - 1 from
            // previousItems, a list separate from items.
            val previous = if (index == 0) null else previousItems.element[index - 1]
            historyItem(
                item,
                devices,
                1,
                TestDataSelected,
                history,
                previous,
                handler
            )
        }
    }
}
