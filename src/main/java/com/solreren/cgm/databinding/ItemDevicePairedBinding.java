/*
 * Declares the views of a paired device row and its device and listener variables. A subclass maps
 * eight views from its binding array and passes them to the constructor. It also implements
 * setDevice and setListener to store each value and schedule a rebind; the getters return those
 * fields, which are null until set. In the implementation, divider, statusIcon and footer receive
 * no bound values, while the other five views are filled or made clickable.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDevicePairedBinding extends ViewDataBinding {

    public final com.google.android.material.chip.Chip chip;
    public final android.widget.ImageView deviceIcon;
    public final android.view.View divider;
    public final android.view.View footer;
    public final android.widget.TextView modelNameText;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView statusText;
    public final android.widget.TextView titleText;
    protected com.solreren.repository.cgm.repository.model.DeviceDetails mDevice;
    protected com.solreren.cgm.adapter.PairedDeviceListListener mListener;

    protected ItemDevicePairedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.chip.Chip chip
            , android.view.View divider
            , android.widget.ImageView statusIcon
            , android.widget.ImageView deviceIcon
            , android.widget.TextView modelNameText
            , android.widget.TextView titleText
            , android.widget.TextView statusText
            , android.view.View footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters come in a fixed order that the subclass must match, and each is stored under
        // its own name.
        this.chip = chip;
        this.divider = divider;
        this.statusIcon = statusIcon;
        this.deviceIcon = deviceIcon;
        this.modelNameText = modelNameText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.footer = footer;
    }

    public abstract void setDevice(com.solreren.repository.cgm.repository.model.DeviceDetails device);

    public abstract void setListener(com.solreren.cgm.adapter.PairedDeviceListListener listener);


    @androidx.annotation.Nullable
    public com.solreren.repository.cgm.repository.model.DeviceDetails getDevice() {
        return mDevice;
    }

    @androidx.annotation.Nullable
    public com.solreren.cgm.adapter.PairedDeviceListListener getListener() {
        return mListener;
    }
}
