/*
 * Abstract binding for the tracker edit bottom sheet. It exposes the sheet's close, save and
 * cancel buttons, two text inputs with their layouts, title, subtitle, unit and hint labels, an
 * icon and two guidelines. It also holds an event handler, which a subclass stores and connects to
 * the sheet's click targets.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet;

@SuppressWarnings("ALL")
public abstract class BottomSheetEditTrackersBinding extends ViewDataBinding {

    public final MaterialButton cancelButton;

    public final ImageButton closeButton;

    public final Guideline endGuideline;

    /**
     * The only data variable. The subclass reads it at click time and accepts null, in which case
     * clicks do nothing.
     */
    protected TrackersEditBottomSheet.TrackerEventHandler mEventHandler;

    @NonNull
    public final TextInputLayout nameLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout valueLayout;

    public final TextInputEditText valueInput;

    public final MaterialButton saveButton;

    public final Guideline startGuideline;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitLabel;

    public final ImageView iconImage;


    /**
     * The subclass's mapped views are assigned by parameter name. The call site has to pass them
     * in exactly this order, since several parameters share a type, such as the two inputs, two
     * layouts and two guidelines.
     */
    protected BottomSheetEditTrackersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, TextView titleText, MaterialButton saveButton, Guideline startGuideline
        , TextView subtitleText
        , ImageView iconImage, Guideline endGuideline, TextInputEditText nameInput, TextInputEditText valueInput
        , TextInputLayout nameLayout, TextInputLayout valueLayout, TextView unitLabel, TextView hintText
        , MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.startGuideline = startGuideline;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.endGuideline = endGuideline;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.nameLayout = nameLayout;
        this.valueLayout = valueLayout;
        this.unitLabel = unitLabel;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
    }

    /**
     * Implemented by the subclass, which stores the handler and schedules a rebind.
     */
    public abstract void setEventHandler(@Nullable TrackersEditBottomSheet.TrackerEventHandler eventHandler);

}
