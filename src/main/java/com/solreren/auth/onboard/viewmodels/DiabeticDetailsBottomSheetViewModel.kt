/*
 * Backs the diabetes-type bottom sheet: it publishes the option list and one selection flag per
 * option, and records the chosen option's key. The sheet calls a select method, which stores that
 * option's diabeticStateKey in selectedDescription and marks only its flag. It then calls
 * saveDiabeticState, which sends the stored key to ProfileRepository. Each result is reported
 * twice, through saveResult and as a UiEvent on sharedEvents.
 */
package com.solreren.auth.onboard.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solreren.auth.onboarding.model.DiabeticStateModel
import com.solreren.auth.onboarding.util.OnBoardHelper
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ProfileRepository
import com.solreren.repository.patient.model.OnboardingData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiabeticDetailsBottomSheetViewModel : ViewModel() {
    /**
     * Posted once from init; postValue delivers it later on the main thread, so observers get the
     * list after construction finishes.
     */
    val diabeticState = MutableLiveData<List<DiabeticStateModel>>()

    val typeOneState = MutableLiveData<DiabeticStateModel>()
    val typeTwoState = MutableLiveData<DiabeticStateModel>()
    val gestationalState = MutableLiveData<DiabeticStateModel>()
    val prediabetesState = MutableLiveData<DiabeticStateModel>()
    val unknownState = MutableLiveData<DiabeticStateModel>()
    val pendingState = MutableLiveData<DiabeticStateModel>()

    val primarySelected = MutableLiveData(false)
    val typeOneSelected = MutableLiveData(false)
    val typeTwoSelected = MutableLiveData(false)
    val gestationalSelected = MutableLiveData(false)
    val prediabetesSelected = MutableLiveData(false)

    val isLoading = MutableLiveData(false)


    val unknownSelected = MutableLiveData(false)
    val saveResult = CustomLiveData<DataResult<*>>()

    /**
     * Initializers and init blocks run in textual order, so profileRepository, selectedDescription
     * and eventFlow are still unset here; this block must not touch them.
     */
    init {
        loadDiabeticState()
    }

    private fun loadDiabeticState() = diabeticState.postValue(OnBoardHelper.INSTANCE.buildDiabeticStates())

    private val profileRepository = ProfileRepository()

    /**
     * Sends whatever key selectedDescription holds at call time, which is null if no select method
     * ran. Every emission of the repository LiveData is posted to saveResult and also emitted as
     * UiEvent.Success.
     */
    fun saveDiabeticState() {
        val onboardingData = OnboardingData(
            diabeticStatus = selectedDescription.get()
        )
        saveResult.addSource(profileRepository.addOnBoardingData(onboardingData = onboardingData)) {
            saveResult.postValue(it)
            // emit suspends until current collectors of sharedEvents receive the event; with no
            // collector the event is dropped, and only saveResult keeps the value.
            viewModelScope.launch {
                eventFlow.emit(UiEvent.Success(it))
            }
        }
    }

    /**
     * Every flag defaults to false, so one call sets all five and leaves only the named one true.
     * For example, setSelections(gestational = true) clears the other four. It uses setValue, so
     * it must be called on the main thread.
     */
    fun setSelections(
        typeOne: Boolean = false,
        typeTwo: Boolean = false,
        gestational: Boolean = false,
        prediabetes: Boolean = false,
        unknown: Boolean = false
    ) {
        typeOneSelected.value = typeOne
        typeTwoSelected.value = typeTwo
        gestationalSelected.value = gestational
        unknownSelected.value = unknown
        prediabetesSelected.value = prediabetes
    }

    val selectedDescription = ObservableField<String>()

    /**
     * Every select method follows the same order: raise isLoading, copy the key from the matching
     * state LiveData (null if that LiveData has no value yet), then mark only its own flag.
     */
    fun selectPrediabetes() {
        isLoading.value = true
        selectedDescription.set(prediabetesState.value?.diabeticStateKey)
        setSelections(prediabetes = true)
    }

    fun selectUnknown() {
        isLoading.value = true
        selectedDescription.set(unknownState.value?.diabeticStateKey)
        setSelections(unknown = true)
    }

    fun selectGestational() {
        isLoading.value = true
        selectedDescription.set(gestationalState.value?.diabeticStateKey)
        setSelections(gestational = true)
    }

    fun selectTypeOne() {
        isLoading.value = true
        selectedDescription.set(typeOneState.value?.diabeticStateKey)
        setSelections(typeOne = true)
    }

    fun selectTypeTwo() {
        isLoading.value = true
        selectedDescription.set(typeTwoState.value?.diabeticStateKey)
        setSelections(typeTwo = true)
    }

    /**
     * It has no replay or buffer, so only collectors subscribed at emit time get an event.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val sharedEvents: SharedFlow<UiEvent> = eventFlow.asSharedFlow()
}
