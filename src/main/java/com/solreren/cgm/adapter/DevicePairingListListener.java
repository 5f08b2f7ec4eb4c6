/*
 * Callback through which a list reports the BluetoothDevice that was selected.
 */
package com.solreren.cgm.adapter;

import android.bluetooth.BluetoothDevice;

public interface DevicePairingListListener {
        void onDeviceSelected(BluetoothDevice device);
}
