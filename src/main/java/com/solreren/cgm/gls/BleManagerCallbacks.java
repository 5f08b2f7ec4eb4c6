package com.solreren.cgm.gls;

import android.bluetooth.BluetoothDevice;

/**
 * Connection and bonding events of a Bluetooth LE device manager.
 */
public interface BleManagerCallbacks {
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
    void onServicesDiscovered(boolean optionalServicesFound);
    void onDeviceNotSupported();
    void onBondingRequired();
    void onBonded(BluetoothDevice device);
    void onError(String message, int errorCode, BluetoothDevice device);
}
