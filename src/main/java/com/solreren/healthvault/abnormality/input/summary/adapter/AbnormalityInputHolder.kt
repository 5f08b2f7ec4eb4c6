/*
 * Wraps one inflated data-binding row of the symptom input list. The adapter builds holders only
 * through create, then calls bind for each position it shows. bind pushes the item, its position
 * and the shared callback into the binding's variables, so layout expressions can reach all three.
 */
package com.solreren.healthvault.abnormality.input.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.ListItemSymptomsInputBinding
import com.solreren.repository.patient.model.AbnormalityInput

class AbnormalityInputHolder(
    private val binding: ListItemSymptomsInputBinding,
    private val callBack: AbnormalityInputCallBack
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The position is stored as passed and does not change until the adapter binds this holder
     * again.
     */
    fun bind(abnormality: AbnormalityInput, position: Int) {
        binding.setInput(abnormality)
        binding.setPosition(position)
        binding.setCallBack(callBack)
    }

    companion object {
        fun create(parent: ViewGroup, callBack: AbnormalityInputCallBack): AbnormalityInputHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself, but parent is
            // still passed so the row gets layout params for that parent.
            val binding =
                DataBindingUtil.inflate<ListItemSymptomsInputBinding>(
                    layoutInflater,
                    R.layout.list_item_symptoms_input,
                    parent,
                    false
                )
            return AbnormalityInputHolder(binding, callBack)
        }
    }
}
