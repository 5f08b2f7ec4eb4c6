/*
 * Adapts the view model's refresh() into a plain () -> Unit callback.
 */
package com.solreren.cgm.ui.compose

import com.solreren.cgm.ui.viewmodel.GlucometerViewModel

private class RefreshAction(
    private val viewModel: GlucometerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
