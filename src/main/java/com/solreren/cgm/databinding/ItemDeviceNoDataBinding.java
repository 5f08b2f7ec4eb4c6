/*
 * Declares the chip and three text views of an empty-device row, plus one listener variable. A
 * subclass maps the views, passes them here and implements setListener to store the listener and
 * schedule a rebind. getListener returns the stored field, which is null until set.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceNoDataBinding extends ViewDataBinding {

    public final com.google.android.material.chip.Chip chip;
    public final android.widget.TextView actionText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    protected com.solreren.cgm.adapter.PairedDeviceListListener mListener;

    protected ItemDeviceNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.chip.Chip chip
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText
            , android.widget.TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments arrive in chip, subtitle, title, action order, so each one is assigned by name
        // rather than by position.
        this.chip = chip;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setListener(com.solreren.cgm.adapter.PairedDeviceListListener listener);


    @androidx.annotation.Nullable
    public com.solreren.cgm.adapter.PairedDeviceListListener getListener() {
        return mListener;
    }
}
