/*
 * Wraps a lambda so data-bound list rows can pass the clicked lab test summary back to the screen
 * that supplied the lambda.
 */
package com.solreren.healthvault.lab.tests.adapter

import com.solreren.repository.patient.model.LabTestsSummaryModel

class LabReportListListener(
  private val clickListener: (LabTestsSummaryModel) -> Unit
) {
  fun onItemClick(labTestsSummaryModel: LabTestsSummaryModel) = clickListener(labTestsSummaryModel)
}
