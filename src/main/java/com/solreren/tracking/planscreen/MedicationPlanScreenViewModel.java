/*
 * Holds three LiveData values for the plan screen: plans and dosages as strings and reminders as a
 * Boolean. Each starts with no value until one is set. The getters return the mutable instances
 * themselves, so callers can both observe them and set them.
 */
package com.solreren.tracking.planscreen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MedicationPlanScreenViewModel extends ViewModel {
    private final MutableLiveData<String> plans = new MutableLiveData<>();
    private final MutableLiveData<String> dosages = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reminders = new MutableLiveData<>();
    
    public MedicationPlanScreenViewModel() {
        super();
    }
    
    public final MutableLiveData<String> getPlans() {
        return plans;
    }
    
    public final MutableLiveData<String> getDosages() {
        return dosages;
    }
    
    public final MutableLiveData<Boolean> getReminders() {
        return reminders;
    }
}
