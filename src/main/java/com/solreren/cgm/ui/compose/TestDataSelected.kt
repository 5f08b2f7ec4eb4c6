/*
 * A selection callback for test-data rows that ignores the selected item.
 */
package com.solreren.cgm.ui.compose

import com.solreren.repository.cgm.repository.model.GlucometerTestData

private object TestDataSelected : (GlucometerTestData) -> Unit {
    override fun invoke(data: GlucometerTestData) {
        // No-op
    }
}
