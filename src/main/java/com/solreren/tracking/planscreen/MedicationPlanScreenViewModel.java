package com.solreren.tracking.planscreen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds three LiveData values for the plan screen; each returns null until something sets it.
 */
public final class MedicationPlanScreenViewModel extends ViewModel {
    private final MutableLiveData plans = new MutableLiveData<>();
    private final MutableLiveData dosages = new MutableLiveData<>();
    private final MutableLiveData reminders = new MutableLiveData<>();
    
    public MedicationPlanScreenViewModel() {
        super();
    }
    
    public final MutableLiveData getPlans() {
        return plans;
    }
    
    public final MutableLiveData getDosages() {
        return dosages;
    }
    
    public final MutableLiveData getReminders() {
        return reminders;
    }
}
