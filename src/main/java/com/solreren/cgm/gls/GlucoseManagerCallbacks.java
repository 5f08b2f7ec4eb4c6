package com.solreren.cgm.gls;

import java.util.UUID;

/**
 * Events of the glucose profile (GLS service 0x1808 with the Device Information service): the
 * notifications being enabled, device information read, record access control point results.
 */
public interface GlucoseManagerCallbacks extends BleManagerCallbacks {
    void onDeviceInformationRead(UUID characteristic, String value);
    void onGlucoseMeasurementNotificationEnabled();
    void onGlucoseMeasurementContextNotificationEnabled();
    void onRecordAccessControlPointIndicationsEnabled();
    void onNumberOfRecordsRequested(int numberOfRecords);
    void onDatasetChanged(String records);
    void onOperationStarted();
    void onOperationCompleted();
    void onOperationFailed();
    void onOperationAborted();
    void onOperationNotSupported();
}
