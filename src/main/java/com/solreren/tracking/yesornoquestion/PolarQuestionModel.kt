/*
 * Bundles the content of one yes-or-no question: the prompt, answer labels and icons, a prompt for
 * a no reason, and response images, titles and texts for each answer.
 */
package com.solreren.tracking.yesornoquestion

/**
 * As a data class it compares by value, and copy() can change questionAnswered or errorMessage
 * alone.
 */
data class PolarQuestionModel(
    val questionImage: Int,
    val question: String,
    val yesText: String,
    val yesIcon: String,
    val noText: String,
    val noIcon: String,
    val noReasonTitle: String,
    val noReasonHint: String,
    val doneText: String,
    val yesResponseImage: Int,
    val noResponseImage: Int,
    val yesResponseTitle: String,
    val noResponseTitle: String,
    val yesResponseContent: String,
    val noResponseContent: String,
    val questionAnswered: Boolean,
    val errorMessage: String = ""
)
