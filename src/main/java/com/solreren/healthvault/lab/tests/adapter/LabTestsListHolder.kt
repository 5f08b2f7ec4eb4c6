/*
 * Holds one data-bound lab test row. create inflates the item layout into a binding, and bind sets
 * that binding's listener and summary variables. The adapter's onCreateViewHolder calls create,
 * and onBindViewHolder calls bind for each position.
 */
package com.solreren.healthvault.lab.tests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.util.log
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.LabTestsListItemBinding
import com.solreren.repository.patient.model.LabTestsSummaryModel

class LabTestsListHolder(
  private val binding: LabTestsListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(
    labTestsSummaryModel: LabTestsSummaryModel, clickListener: LabReportListListener
  ) {
    with(binding) {
      setListener(clickListener)
      setSummary(labTestsSummaryModel)
    }
    log("VitalListHolder $labTestsSummaryModel")
  }

  companion object {
    fun create(parent: ViewGroup): LabTestsListHolder {
      val view =
          DataBindingUtil.inflate<LabTestsListItemBinding>(
              LayoutInflater.from(parent.context), R.layout.lab_tests_list_item, parent, false
          )
      return LabTestsListHolder(view)
    }
  }
}
