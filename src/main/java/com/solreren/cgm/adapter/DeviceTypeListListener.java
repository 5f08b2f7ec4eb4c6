/*
 * Callback through which a list reports the chosen HealthDevices device type.
 */
package com.solreren.cgm.adapter;

import com.solreren.repository.patient.model.HealthDevices;

public interface DeviceTypeListListener {
    void onDeviceTypeSelected(HealthDevices deviceType);
}
