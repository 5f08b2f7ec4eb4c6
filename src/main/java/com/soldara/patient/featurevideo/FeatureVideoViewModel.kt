/*
 * Holds the state of the feature video screen. configResult relays app config results from
 * AccountRepository, while the fragment, not this class, writes featureAssets and uiState.
 */
package com.soldara.patient.featurevideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.FeatureAssets

class FeatureVideoViewModel : ViewModel() {
    private val accountRepository = AccountRepository()

    val configResult = CustomLiveData<DataResult<*>>()

    val featureAssets = MutableLiveData<ArrayList<FeatureAssets>>()

    val uiState = MutableLiveData<Int>()

    init {
        // The relay is set up once, when the view model is created.
        observeAppConfig()
    }

    private fun observeAppConfig() {
        // Each result the repository emits is posted again into configResult, which the fragment
        // observes.
        configResult.addSource(accountRepository.getAppConfigData()) { result ->
            postConfigResult(result)
        }
    }

    private fun postConfigResult(result: DataResult<*>) {
        configResult.postValue(result)
    }
}
