/*
 * Declares the view fields and the listener and model variables for a device model list row. A
 * subclass supplies the four views from its binding array and implements both setters, which store
 * the value and schedule a rebind. The getters only return the stored fields, which stay null
 * until a setter runs.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceModelBinding extends ViewDataBinding {

    public final android.widget.ImageButton actionButton;
    public final android.widget.ImageView icon;
    public final android.widget.TextView nameText;
    /**
     * The implementation fills this field from the view whose id is divider.
     */
    public final android.view.View selectionOverlay;
    protected com.solreren.cgm.adapter.DeviceModelListListener mListener;
    protected com.solreren.repository.patient.model.HealthDeviceModels mModel;

    protected ItemDeviceModelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View selectionOverlay
            , android.widget.ImageView icon
            , android.widget.ImageButton actionButton
            , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionOverlay = selectionOverlay;
        this.icon = icon;
        this.actionButton = actionButton;
        this.nameText = nameText;
    }

    public abstract void setListener(com.solreren.cgm.adapter.DeviceModelListListener listener);

    public abstract void setModel(com.solreren.repository.patient.model.HealthDeviceModels Model);


    @androidx.annotation.Nullable
    public com.solreren.cgm.adapter.DeviceModelListListener getListener() {
        return mListener;
    }

    @androidx.annotation.Nullable
    public com.solreren.repository.patient.model.HealthDeviceModels getModel() {
        return mModel;
    }
}
