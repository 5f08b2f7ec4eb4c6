/*
 * Declares the icon, action button and title views of a device type row, along with device and
 * listener variables. The constructor stores the three views it receives, and setDevice and
 * setListener are left to a subclass. The getters just return the protected fields, which nothing
 * in this class assigns, so they read null until a subclass or code in the same package sets them.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceTypeBinding extends ViewDataBinding {

    public final android.widget.ImageButton actionButton;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleText;
    protected com.solreren.repository.patient.model.HealthDevices mDevice;
    protected com.solreren.cgm.adapter.DeviceTypeListListener mListener;

    protected ItemDeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.ImageButton actionButton
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setDevice(com.solreren.repository.patient.model.HealthDevices device);

    public abstract void setListener(com.solreren.cgm.adapter.DeviceTypeListListener listener);


    @androidx.annotation.Nullable
    public com.solreren.repository.patient.model.HealthDevices getDevice() {
        return mDevice;
    }

    @androidx.annotation.Nullable
    public com.solreren.cgm.adapter.DeviceTypeListListener getListener() {
        return mListener;
    }
}
