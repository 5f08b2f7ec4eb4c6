/*
 * Declares the views and five variables of the common alert layout, and leaves binding them to a
 * subclass. The subclass passes nine views to the constructor and implements the five setters; the
 * getters return whatever was last stored. Each variable is nullable and stays null until its
 * setter runs. The subclass decides which variables actually affect views.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solreren.cgm.util.CommonAlertFragment;

public abstract class FragmentCommonAlertBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    /**
     * Read by the subclass when deciding whether the two action buttons are shown.
     */
    protected String mDescriptionText;
    /**
     * Boxed, so null means no icon id has been set.
     */
    protected Integer mIconResId;
    protected String mButtonText;
    /**
     * Its dismiss, onPositiveClick and onNegativeClick methods are called from the subclass's
     * click callbacks.
     */
    protected CommonAlertFragment.EventHandler mEventHandler;
    protected String mSubtitleText;
    protected FragmentCommonAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, View backgroundView, androidx.constraintlayout.widget.Guideline startGuideline
        , MaterialButton primaryButton, MaterialButton secondaryButton, androidx.constraintlayout.widget.Guideline endGuideline
        , ImageView iconView, TextView titleText, TextView bodyText) {
        // The subclass passes 0 here, since none of the variables are observable objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.backgroundView = backgroundView;
        this.startGuideline = startGuideline;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.endGuideline = endGuideline;
        this.iconView = iconView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
    /**
     * Implementations store the value. A setter may also schedule a rebind, or may only store it.
     */
    public abstract void setDescriptionText(@Nullable String descriptionText);
    public abstract void setIconResId(@Nullable Integer iconResId);
    public abstract void setButtonText(@Nullable String buttonText);
    public abstract void setEventHandler(@Nullable CommonAlertFragment.EventHandler eventHandler);
    public abstract void setSubtitleText(@Nullable String subtitleText);

    @androidx.annotation.Nullable
    public String getDescriptionText() {
        return mDescriptionText;
    }

    @androidx.annotation.Nullable
    public Integer getIconResId() {
        return mIconResId;
    }

    @androidx.annotation.Nullable
    public String getButtonText() {
        return mButtonText;
    }

    @androidx.annotation.Nullable
    public CommonAlertFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }

    @androidx.annotation.Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }
}
