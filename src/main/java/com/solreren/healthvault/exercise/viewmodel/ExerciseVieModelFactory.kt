/*
 * Creates a new ExerciseViewModel for any requested class to which ExerciseViewModel can be
 * assigned, including ExerciseViewModel itself. Every other class is rejected with
 * IllegalArgumentException.
 */
package com.solreren.healthvault.exercise.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExerciseVieModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExerciseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExerciseViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
