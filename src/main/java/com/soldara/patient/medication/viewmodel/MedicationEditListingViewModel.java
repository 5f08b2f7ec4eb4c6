/*
 * Exposes the paged list of medication plans for editing, along with a loading flag. getPagedPlans
 * builds a MedicationPlanRepository flow using this ViewModel's AccountRepository and caches it in
 * viewModelScope.
 */
package com.soldara.patient.medication.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;

import com.soldara.patient.medication.datasource.MedicationPlanRepository;
import com.solreren.repository.common.AccountRepository;

import kotlinx.coroutines.flow.Flow;
import androidx.paging.PagingData;
import com.solreren.base.model.AddMedication;

public final class MedicationEditListingViewModel extends ViewModel {
    private final AccountRepository accountRepository = new AccountRepository();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Each call creates a new repository and a new cached flow, so calling it twice produces two
     * independent paging streams.
     */
    public final Flow<PagingData<AddMedication>> getPagedPlans() {
        return CachedPagingDataKt.cachedIn(new MedicationPlanRepository().medicationsFlow(this.accountRepository), ViewModelKt.getViewModelScope(this));
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
