/*
 * Declares the icon, action button and title of a device settings row, plus enabled, item and
 * listener variables. A subclass supplies the views and implements the three setters, which store
 * a value and schedule a rebind. The getters return the stored fields, so each is null until its
 * setter runs.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceSettingsBinding extends ViewDataBinding {

    public final android.widget.ImageButton actionButton;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleText;
    /**
     * A boxed Boolean that may be null; the implementation unboxes it with safeUnbox, so null
     * behaves as false.
     */
    protected java.lang.Boolean mEnabled;
    protected com.solreren.base.model.ListItem mItem;
    protected com.solreren.cgm.adapter.DeviceSettingsListListener mListener;

    protected ItemDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.ImageButton actionButton
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setEnabled(java.lang.Boolean enabled);

    public abstract void setItem(com.solreren.base.model.ListItem item);

    public abstract void setListener(com.solreren.cgm.adapter.DeviceSettingsListListener listener);


    @androidx.annotation.Nullable
    public java.lang.Boolean getEnabled() {
        return mEnabled;
    }

    @androidx.annotation.Nullable
    public com.solreren.base.model.ListItem getItem() {
        return mItem;
    }

    @androidx.annotation.Nullable
    public com.solreren.cgm.adapter.DeviceSettingsListListener getListener() {
        return mListener;
    }
}
