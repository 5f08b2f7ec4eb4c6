/*
 * Holds one day's yes/no answer with its intake date and optional comment.
 */
package com.solreren.tracking.yesornoquestion

data class PolarQuestionDataModel(val intakeDate: String = "", val isFollowing: Boolean = true,
                                  val comment: String? = null)
