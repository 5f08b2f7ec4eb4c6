/*
 * Holds the note text for the add-note dialog and tracks whether it differs from the initial note.
 * It also forwards the repository's save results into saveResult, which the dialog observes.
 */
package com.solreren.tracking.planscreen.note

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.PlansRepository
import com.solreren.repository.patient.model.NoteMedicationPlan

class AddNoteViewModel(val initialNote: String?) : ViewModel() {
    private val repository = PlansRepository()

    /**
     * postValue delivers later on the main thread, so noteText.value is still null right after
     * construction.
     */
    val noteText = MutableLiveData<String?>().also { it.postValue(initialNote?.trim()) }
    val changed = MutableLiveData<Boolean>()
    val saveResult = CustomLiveData<DataResult<*>>()

    val loading = MutableLiveData<Boolean>()

    private fun postSaveResult(result: DataResult<*>) {
        saveResult.postValue(result)
    }

    fun save() {
        val data = repository.saveNoteMedicationPlan(NoteMedicationPlan(note = noteText.value?.trim()))
        // Each call registers the repository's LiveData as another source, and every value it
        // emits is posted to saveResult.
        saveResult.addSource(data, ::postSaveResult)
    }

    fun updateChanged() {
        // Both sides are trimmed, so an initial " a " and the text "a" give false. A null initial
        // note against "" gives true.
        changed.value = initialNote?.trim() != noteText.value?.trim()
    }
}
