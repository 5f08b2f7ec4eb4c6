/*
 * Feeds a RecyclerView with answer rows and binds each through QuestionListHolder with one shared
 * click listener. When a new list is submitted, the comparator decides which rows are the same
 * item and which need rebinding.
 */
package com.solreren.healthvault.abnormality.input.question.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel

class QuestionListAdapter(
    private val clickListener: QuestionListListener
) : ListAdapter<QuestionListModel, QuestionListHolder>(ANSWER_COMPARATOR) {

    companion object {
        private val ANSWER_COMPARATOR = object : DiffUtil.ItemCallback<QuestionListModel>() {
            override fun areItemsTheSame(oldItem: QuestionListModel, newItem: QuestionListModel) =
                oldItem.answerId == newItem.answerId

            // Only the id and the selection flag are compared, so new answer text under the same
            // id does not rebind that row.
            override fun areContentsTheSame(oldItem: QuestionListModel, newItem: QuestionListModel) =
                oldItem.answerId == newItem.answerId && oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onBindViewHolder(holder: QuestionListHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model, position, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionListHolder =
        QuestionListHolder.create(parent)
}
