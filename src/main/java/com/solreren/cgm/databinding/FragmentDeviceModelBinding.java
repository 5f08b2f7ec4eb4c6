/*
 * Declares the views and the event-handler variable of the device-model screen layout, and gives
 * static inflate methods that build the binding. Both inflate forms end in
 * ViewDataBinding.inflateInternal with the fragment_device_model layout and cast the result to
 * this type. A subclass receives the views in its constructor and implements setEventHandler.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.cgm.ui.fragment.DeviceModelFragment;

public abstract class FragmentDeviceModelBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    /**
     * Set by the subclass's setEventHandler and read by its click callback. It stays null until
     * set.
     */
    protected DeviceModelFragment.EventHandler mEventHandler;
    protected FragmentDeviceModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, RecyclerView listView, View dividerView
        , androidx.constraintlayout.widget.Guideline startGuideline, TextView titleText
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Guideline bottomGuideline) {
        // The subclass passes 0 local fields, since the only variable is the handler.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.listView = listView;
        this.dividerView = dividerView;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }
    /**
     * Implementations may be called at any time, because the click callback reads the handler only
     * when a click happens.
     */
    public abstract void setEventHandler(@Nullable DeviceModelFragment.EventHandler eventHandler);
    @NonNull
    public static FragmentDeviceModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent(), which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root. The
        // cast assumes the binding created for this layout is of this type.
        return ((FragmentDeviceModelBinding)androidx.databinding.ViewDataBinding.inflateInternal
            (inflater, com.solreren.cgm.R.layout.fragment_device_model, root, attachToRoot, component)
        );
    }


    @androidx.annotation.Nullable
    public DeviceModelFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
