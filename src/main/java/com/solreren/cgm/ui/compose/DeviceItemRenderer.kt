/*
 * Draws one row of a lazy device list: the entry at the index is cast to DeviceDetails, and the
 * fragment's handler shows a no-device card when it is empty, else a paired-device card.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.repository.cgm.repository.model.DeviceDetails

private class DeviceItemRenderer(
    private val items: List<Any?>,
    private val handler: GlucometerFragment.EventHandler,
    private val state: androidx.compose.runtime.State<*>
) {
    @Composable
    fun renderItem(lazyItemScope: LazyItemScope, index: Int) {
        lazyItemScope.apply {
            val details = items[index] as DeviceDetails
            if (details.isDetailsEmpty()) {
                handler.showNoDevicePairedCard()
            } else {
                // Also passes the size of the list read from state, and the row index.
                handler.showPairedDeviceCard(details, state.snapshotList()!!.size, index)
            }
        }
    }
}
