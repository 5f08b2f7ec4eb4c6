package com.solreren.cgm.gls;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Connection events for a Bluetooth device; error reports carry a func code and the device
 * involved.
 */
public interface BleManagerCallbacks {

    public void onConnectionStarted();

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceReady();

    void onBondStateChanged(boolean bond);

    void onErrorOccurred(String error, int func, BluetoothDevice device);

    void onCharacteristicError(UUID characteristic, String error);
}
