/*
 * Wraps a two-argument lambda as an object whose onClick the row layout can call. The flag passed
 * as isExpanded reaches the lambda as isErrorDataClicked.
 */
package com.solreren.healthvault.vitals.input.adapter

import com.solreren.healthvault.vitals.model.VitalsSummaryModel

class VitalsSummaryListener(
    private val clickListener: (model: VitalsSummaryModel, isErrorDataClicked: Boolean) -> Unit

) {
    fun onClick(vitalModel: VitalsSummaryModel, isExpanded: Boolean) =
        clickListener.invoke(vitalModel, isExpanded)
}
