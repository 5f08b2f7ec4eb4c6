/*
 * Holds typed references to the views of a height dialog with feet and inches number pickers, a
 * title, confirm, cancel and close buttons, plus three nullable text variables. A subclass passes
 * the views into the constructor and implements the setters. Those setters fill the protected
 * fields, which the getters read back.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentAlertHeightInchesBinding extends ViewDataBinding {

    /**
     * These three fields are written by the subclass setters and read by the getters and by the
     * binding pass. Each stays null until its setter runs.
     */
    protected String mCancelLabel;

    protected String mConfirmLabel;

    protected String mHelperText;
    public final Guideline bottomGuideline;
    public final MaterialButton cancelButton;
    public final ImageButton closeButton;
    public final MaterialButton confirmButton;
    public final View dividerView;
    public final NumberPicker feetPicker;
    public final NumberPicker inchesPicker;
    public final TextView titleView;
    public final Guideline topGuideline;

    /**
     * Views are stored exactly as passed, so the argument order must match the subclass call. The
     * int is handed to ViewDataBinding unchanged.
     */
    protected FragmentAlertHeightInchesBinding(Object obj, View view, int i, ImageButton closeButton, View dividerView, Guideline topGuideline, NumberPicker feetPicker, NumberPicker inchesPicker, MaterialButton confirmButton, MaterialButton cancelButton, Guideline bottomGuideline, TextView titleView) {
        super(obj, view, i);
        this.closeButton = closeButton;
        this.dividerView = dividerView;
        this.topGuideline = topGuideline;
        this.feetPicker = feetPicker;
        this.inchesPicker = inchesPicker;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.bottomGuideline = bottomGuideline;
        this.titleView = titleView;
    }

  @Nullable
  public String getCancelLabel() {
    return mCancelLabel;
  }

  @Nullable
  public String getConfirmLabel() {
    return mConfirmLabel;
  }

  @Nullable
  public String getHelperText() {
    return mHelperText;
  }

  /**
   * The subclass stores the value and requests a rebind. The matching getter returns the stored
   * value even before that rebind has run.
   */
  public abstract void setCancelLabel(@Nullable String cancelLabel);

  public abstract void setConfirmLabel(@Nullable String confirmLabel);

  public abstract void setHelperText(@Nullable String helperText);
}
