package com.solreren.cgm.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solreren.repository.patient.model.HealthDevices;

public final class DeviceModelViewModel extends ViewModel {
    private final HealthDevices healthDevices;
    private final MutableLiveData<java.util.List<com.solreren.repository.patient.model.HealthDeviceModels>> healthDeviceModels;

    public DeviceModelViewModel(HealthDevices healthDevices) {
        this.healthDevices = healthDevices;
        this.healthDeviceModels = new MutableLiveData<>();
        // postValue delivers on the main thread later, so getValue right after construction can
        // still be null.
        // With null healthDevices nothing is ever posted and observers receive no value.
        if (healthDevices != null) {
            this.healthDeviceModels.postValue(healthDevices.getHealthDeviceModels());
        }
    }

    public final MutableLiveData<java.util.List<com.solreren.repository.patient.model.HealthDeviceModels>> getHealthDeviceModels() {
        return this.healthDeviceModels;
    }
}
