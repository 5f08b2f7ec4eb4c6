package com.solreren.tracking.yesornoquestion

/**
 * The fragment maps a null isFollowing to false, not to this default.
 */
data class PolarQuestionDataModel(val intakeDate: String = "", val following: Boolean = true,
                                  val comment: String? = null)
