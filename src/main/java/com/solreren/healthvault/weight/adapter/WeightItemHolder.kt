/*
 * Holds one weight list row. create inflates list_item_weight through data binding, and bind
 * pushes the weight, the day note, the updated flag, the session unit system and the click
 * listener into the binding before it sets the title. The layout's own title text is captured
 * once, when the holder is built, so that a recycled holder can put it back after showing a row
 * with an edit time.
 */
package com.solreren.healthvault.weight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDisplayDateTime
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.ListItemWeightBinding
import com.solreren.repository.patient.model.Weight

class WeightItemHolder(private val binding: ListItemWeightBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val layoutTitleText: CharSequence = binding.titleText.text

    companion object {

        fun create(parent: ViewGroup): WeightItemHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding: ListItemWeightBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_weight,
                parent,
                false
            )
            return WeightItemHolder(binding)
        }
    }

    fun bind(
        weight: Weight?,
        note: String?,
        isUpdated: Boolean,
        weightClickListener: WeightListAdapter.WeightClickListener,
    ) {
        binding.setWeightModel(weight)
        binding.setNote(note)
        binding.setUpdated(isUpdated)
        // The unit system is read from the session on every bind rather than kept in the holder,
        // so a row that is bound again picks up the current setting.
        binding.setUnit(AccountSession.getUnitSystem())
        binding.setClickListener(weightClickListener)

        // Only edited entries get the "Last edit" title. A null weight or a false flag puts
        // titleText back as the layout sets it.
        if (weight?.isUpdated == true) {
            binding.titleText.text = "Last edit ${weight.updatedAt.toDisplayDateTime()}"
        } else {
            binding.titleText.text = layoutTitleText
        }
    }
}
