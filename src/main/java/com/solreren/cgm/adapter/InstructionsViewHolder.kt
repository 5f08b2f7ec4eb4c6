/*
 * Inflates one instruction row and binds its text along with a one-based step number.
 */
package com.solreren.cgm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.cgm.R
import com.solreren.cgm.databinding.ItemInstructionBinding

class InstructionsViewHolder(private val binding: ItemInstructionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): InstructionsViewHolder {

            val binding: ItemInstructionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_instruction, parent, false
            )
            return InstructionsViewHolder(binding)
        }
    }

    fun bind(instruction: String, currentPosition: Int) {
        binding.instruction = instruction
        // Adapter positions start at 0, so position 0 shows as step 1.
        binding.count = currentPosition.plus(1)
    }
}
