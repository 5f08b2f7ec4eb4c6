/*
 * Renders one lab report row of a lazy list: the index picks an entry, which goes to
 * renderLabReportListItem with the view model, index and regex.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import kotlin.text.Regex

class LabTestReportItemA(private val list: List<BasicFormModel>, private val viewModel: LabTestsViewModel, private val regex: Regex) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // An index outside the list's bounds throws here, before anything is drawn.
        val definedModel = list[i]
        renderLabReportListItem(definedModel, viewModel, i, regex)
    }
}
