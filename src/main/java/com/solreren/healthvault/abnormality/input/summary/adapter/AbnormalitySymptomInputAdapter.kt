/*
 * Shows AbnormalityInput entries in a RecyclerView. New lists submitted to the ListAdapter are
 * diffed against the old list with ITEM_CALLBACK, and every holder shares the single callback
 * given to the constructor. Entries with equal body parts and symptom count as the same item. Such
 * an entry is rebound only if its severity or conditions differ.
 */
package com.solreren.healthvault.abnormality.input.summary.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.repository.patient.model.AbnormalityInput

class AbnormalitySymptomInputAdapter(private val callBack: AbnormalityInputCallBack) :
    ListAdapter<AbnormalityInput, AbnormalityInputHolder>(
        ITEM_CALLBACK
    ) {

    /**
     * getItem reads from the list most recently applied by the diff, and the position is handed on
     * so the callback can tell which row acted.
     */
    override fun onBindViewHolder(holder: AbnormalityInputHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbnormalityInputHolder {
        return AbnormalityInputHolder.create(parent, callBack)
    }

    companion object {
        private val ITEM_CALLBACK: DiffUtil.ItemCallback<AbnormalityInput> =
            object : DiffUtil.ItemCallback<AbnormalityInput>() {
                override fun areContentsTheSame(
                    oldItem: AbnormalityInput,
                    newItem: AbnormalityInput
                ): Boolean {
                    // Only reached for pairs that areItemsTheSame matched. For example, if severe
                    // differs while the other three fields are equal, the row keeps its place and
                    // is rebound with new content.
                    return oldItem.severe == newItem.severe &&
                            newItem.symptom == oldItem.symptom &&
                            newItem.bodyParts == oldItem.bodyParts &&
                            newItem.conditions == oldItem.conditions
                }

                override fun areItemsTheSame(
                    oldItem: AbnormalityInput,
                    newItem: AbnormalityInput
                ): Boolean {
                    // Severity and conditions are left out, so editing them never turns an entry
                    // into a removal and insertion.
                    return oldItem.bodyParts == newItem.bodyParts && newItem.symptom == oldItem.symptom
                }
            }
    }
}
