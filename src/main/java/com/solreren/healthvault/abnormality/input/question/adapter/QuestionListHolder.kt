/*
 * Inflates one data-bound answer row and hands it the listener, the row's position and its model.
 * The layout's bindings, not this class, turn these values into views and click handling.
 */
package com.solreren.healthvault.abnormality.input.question.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel
import com.solreren.healthvault.databinding.AbnormalityQuestionListItemBinding

class QuestionListHolder(private val binding: AbnormalityQuestionListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): QuestionListHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves the row unattached, because RecyclerView adds it to the parent
            // itself.
            val binding: AbnormalityQuestionListItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.abnormality_question_list_item, parent, false
            )
            return QuestionListHolder(binding)
        }
    }

    fun bind(
        answer: QuestionListModel,
        position: Int,
        clickListener: QuestionListListener
    ) {
        // These setters are generated from the layout's variables, and position is the index given
        // at bind time.
        binding.setListener(clickListener)
        binding.setPosition(position)
        binding.setModel(answer)
    }
}
