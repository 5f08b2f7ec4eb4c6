/*
 * Holds the plan screen's state across configuration changes. At construction, "DIET" starts a
 * repository fetch, the other three known types post state 1, and any other type posts nothing.
 * Repository results are re-posted into planResult, which the fragment turns into repasts and
 * state.
 */
package com.solreren.tracking.planscreen

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.provider.Diet
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.PlansRepository

class DietPlanScreenViewModel(
    val questionType: String, val dismissOnClose: Boolean
) : ViewModel() {
    /**
     * The fragment fills this, and the layout binds it as the summary text.
     */
    val summary = ObservableField<String>()
    val planResult = CustomLiveData<DataResult<*>>()
    private val plansRepository = PlansRepository()
    val repasts = MutableLiveData<List<Diet>?>()
    val state = MutableLiveData<Int>()
    val message = MutableLiveData<Any>()
    val progress = MutableLiveData<Int>()

    /**
     * This runs once per view model instance, so the diet fetch is not repeated when the view is
     * recreated.
     */
    init {
        when (questionType) {
            "MEDICATION" -> state.postValue(1)
            "EXERCISE" -> state.postValue(1)
            "DIET" -> loadDietPlans()
            "FLUID" -> state.postValue(1)
        }
    }

    private fun loadDietPlans() {
        forwardResult(this, plansRepository.dietPlans)
    }


    private fun forwardResult(
        dietPlanScreenViewModel: DietPlanScreenViewModel,
        dietPlans: LiveData<out DataResult<*>>
    ) {
        // forwardResult is called only from init, so exactly one source is added, and each of its
        // values is re-posted as is.
        planResult.addSource(dietPlans) {
            dietPlanScreenViewModel.planResult.postValue(it)
        }
    }

    companion object
}
