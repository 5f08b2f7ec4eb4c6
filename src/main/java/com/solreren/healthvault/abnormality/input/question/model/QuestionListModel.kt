/*
 * One selectable answer row; answerId keys it in list diffs.
 */
package com.solreren.healthvault.abnormality.input.question.model

data class QuestionListModel(
    val answerId: String,
    val answer: String,
    var isSelected: Boolean
)
