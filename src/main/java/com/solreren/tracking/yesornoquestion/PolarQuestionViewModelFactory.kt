/*
 * Creates PolarQuestionViewModel with the given questionType for ViewModelProvider and throws
 * IllegalArgumentException when any other ViewModel class is requested.
 */
package com.solreren.tracking.yesornoquestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PolarQuestionViewModelFactory(private val questionType: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PolarQuestionViewModel::class.java)) {
            val viewModel = PolarQuestionViewModel(questionType) as T
            return viewModel
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
