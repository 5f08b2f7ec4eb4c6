/*
 * Holds one inflated year_list_item binding and sets its three layout variables for a year: the
 * listener, the year text and the selected flag.
 */
package com.solreren.healthvault.sleep.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.YearListItemBinding

class YearListViewHolder(private val binding: YearListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(yearName: String, yearListListener: YearListListener, selectedYear: String?) {
        binding.setListener(yearListListener)
        binding.setYear(yearName)
        // With selectedYear "2021", only the row whose year is "2021" is marked; null marks none.
        binding.setSelected(selectedYear != null && selectedYear == yearName)
    }

    companion object {
        fun create(parent: ViewGroup): YearListViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; the cast below
            // fails if the layout's binding is another class.
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.year_list_item, parent, false
            )
            return YearListViewHolder(view as YearListItemBinding)
        }
    }
}
