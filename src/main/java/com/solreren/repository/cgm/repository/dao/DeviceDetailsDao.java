/*
 * Data access for stored DeviceDetails rows: list all rows, find rows by MAC address, delete by
 * id, delete all, delete rows not in a kept list, and insert. The two methods that take a
 * Continuation are Kotlin suspending calls.
 */
package com.solreren.repository.cgm.repository.dao;

import com.solreren.repository.cgm.repository.model.DeviceDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceDetailsDao {
    Object deleteAllNonExistingDevice(List<Long> deviceIds, Continuation<? super Unit> continuation);

    void deleteDeviceData();

    void deleteDeviceWithId(long deviceId);

    List<DeviceDetails> getAllData();

    List<DeviceDetails> getDeviceDataWithAddress(String macAddress);

    Object insertDeviceData(DeviceDetails deviceDetails, Continuation<? super Long> continuation);
}
