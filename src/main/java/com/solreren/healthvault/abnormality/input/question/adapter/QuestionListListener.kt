/*
 * Wraps a lambda so the row layout can report a click with its answer and position.
 */
package com.solreren.healthvault.abnormality.input.question.adapter

import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel

class QuestionListListener(private val clickListener: (QuestionListModel, Int) -> Unit) {
    fun notifyClick(answer: QuestionListModel, position: Int) = clickListener(answer, position)
}
