/*
 * Shows lab test summaries in a RecyclerView. ListAdapter diffs each submitted list against the
 * current one using the comparator below. Rows come from LabTestsListHolder.create, and each bound
 * row gets the same click listener.
 */
package com.solreren.healthvault.lab.tests.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.patient.model.LabTestsSummaryModel

class LabReportListAdapter(
  private val clickListener: LabReportListListener
) : ListAdapter<LabTestsSummaryModel, LabTestsListHolder>(LAB_TESTS_COMPARATOR) {
  companion object {
    /**
     * Items are matched by their lookup key; their contents by name, creation time and sub-tests.
     */
    private val LAB_TESTS_COMPARATOR = object : DiffUtil.ItemCallback<LabTestsSummaryModel>() {
      override fun areContentsTheSame(
        oldItem: LabTestsSummaryModel,
        newItem: LabTestsSummaryModel
      ): Boolean {
        // Only these three fields are compared, so a change in any other model field will not
        // rebind a row that is already shown.
        return (oldItem.name == newItem.name) &&
            (oldItem.createdAt == newItem.createdAt) &&
            oldItem.subTests == newItem.subTests
      }

      override fun areItemsTheSame(
        oldItem: LabTestsSummaryModel,
        newItem: LabTestsSummaryModel
      ): Boolean {
        // When keys match but contents differ, DiffUtil keeps the row in place and rebinds it
        // instead of removing and inserting it.
        return oldItem.lookupKey == newItem.lookupKey
      }
    }
  }

  override fun onBindViewHolder(holder: LabTestsListHolder, position: Int) {
    // The !! throws if the current list holds a null at this position.
    val bgId = getItem(position)!!
    holder.bind(bgId, clickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestsListHolder {
    return LabTestsListHolder.create(parent)
  }
}
