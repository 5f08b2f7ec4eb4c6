/*
 * Declares the views and two variables of the device-settings screen layout, and gives static
 * inflate methods that build the binding through ViewDataBinding.inflateInternal with the
 * fragment_device_settings layout. The constructor takes ten views from a subclass and stores each
 * in a final field. The toggle state and event handler are stored by subclass setters and read
 * back through the getters, both null until set.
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

import com.google.android.material.button.MaterialButton;
import com.solreren.cgm.ui.fragment.DeviceSettingsFragment;

public abstract class FragmentDeviceSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settingsLayout;
    @NonNull
    public final RecyclerView settingsList;
    @NonNull
    public final View dividerView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final TextView footerText;
    /**
     * Boxed, so null means no toggle state has been set yet, as distinct from false.
     */
    protected Boolean mToggleState;
    /**
     * Null until the subclass's setEventHandler stores a handler.
     */
    protected DeviceSettingsFragment.EventHandler mEventHandler;
    protected FragmentDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, MaterialButton saveButton, androidx.constraintlayout.widget.ConstraintLayout settingsLayout
        , RecyclerView settingsList, View dividerView, androidx.constraintlayout.widget.Guideline topGuideline
        , TextView titleText, androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline, TextView footerText) {
        // _localFieldCount is the number of observable fields the superclass tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.settingsLayout = settingsLayout;
        this.settingsList = settingsList;
        this.dividerView = dividerView;
        this.topGuideline = topGuideline;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.footerText = footerText;
    }
    /**
     * Implementations store the value, so getToggleState returns what was last passed, null
     * included.
     */
    public abstract void setToggleState(@Nullable Boolean toggleState);
    public abstract void setEventHandler(@Nullable DeviceSettingsFragment.EventHandler eventHandler);
    @NonNull
    public static FragmentDeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the component from DataBindingUtil.getDefaultComponent() to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root. The
        // cast assumes the binding created for fragment_device_settings is of this type.
        return ((FragmentDeviceSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal
            (inflater, com.solreren.cgm.R.layout.fragment_device_settings, root, attachToRoot, component)
        );
    }


    @androidx.annotation.Nullable
    public Boolean getToggleState() {
        // Returns null until setToggleState has stored a value.
        return mToggleState;
    }

    @androidx.annotation.Nullable
    public DeviceSettingsFragment.EventHandler getEventHandler() {
        // Returns null until setEventHandler has stored a handler.
        return mEventHandler;
    }
}
