package com.solreren.cgm.gls;

/**
 * Adds glucose record and operation events to the connection events it inherits.
 */
public interface GlucoseManagerCallbacks extends BleManagerCallbacks {

    void onMessageReceived(String msg);

    void onSequenceNumberReceived(int sequenceNumber);

    void onAbortCompleted();

    void onOperationStarted();

    void onOperationCompleted();

    void onOperationFailed();

    void onRecordsDeleted();

    void onRecordsFetched();

    void onNoRecordsFound();

    void onRecordsLoaded();
}
