/*
 * Renders one row of a lazy list by fetching the indexed entry and passing it, its index and the
 * given callback to renderOtherTestItem.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solreren.healthvault.lab.data.BasicFormModel

class OtherTestItemA(private val list: List<BasicFormModel>, private val function: (BasicFormModel, Int) -> Unit) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        val definedModel = list[i]
        renderOtherTestItem(definedModel, i, function)
    }
}
