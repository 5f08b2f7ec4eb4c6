package com.soldara.contents.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating AudioDetailsViewModel instances with a contentId parameter.
 */
class AudioDetailsViewModelFactory(
    private val contentId: String?
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of [AudioDetailsViewModel].
     * @param modelClass The class of the ViewModel to create.
     * @return A new instance of [AudioDetailsViewModel].
     * @throws IllegalArgumentException If [modelClass] is not assignable from [AudioDetailsViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also accepts ViewModel or any supertype of AudioDetailsViewModel, so the cast
        // below holds whenever this branch runs.
        if (modelClass.isAssignableFrom(AudioDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AudioDetailsViewModel(contentId) as T
        }
        // Any unrelated ViewModel class requested from this factory ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
