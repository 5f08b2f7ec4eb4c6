/*
 * Callback through which a list reports one chosen HealthDeviceModels entry.
 */
package com.solreren.cgm.adapter;

import com.solreren.repository.patient.model.HealthDeviceModels;

public interface DeviceModelListListener {
    void onModelSelected(HealthDeviceModels model);
}
