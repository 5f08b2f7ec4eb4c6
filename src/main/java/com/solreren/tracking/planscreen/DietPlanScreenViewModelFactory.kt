/*
 * Lets ViewModelProvider build DietPlanScreenViewModel, passing showAll as dismissOnClose.
 */
package com.solreren.tracking.planscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DietPlanScreenViewModelFactory(
    private val questionType: String,
    private val showAll: Boolean
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that DietPlanScreenViewModel can be assigned to, including ViewModel
        // itself, gets this view model.
        if (modelClass.isAssignableFrom(DietPlanScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DietPlanScreenViewModel(questionType, showAll) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
