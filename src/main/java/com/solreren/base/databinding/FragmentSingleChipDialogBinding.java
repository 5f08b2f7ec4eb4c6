/*
 * Holds typed references to a dialog with a title, one chip group, close and confirm buttons,
 * separators and guidelines, plus two nullable text variables. The subclass passes the views into
 * the constructor and implements the setters. The getters return the values those setters last
 * stored.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentSingleChipDialogBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read during binding. It stays null until its setter
     * runs.
     */
    protected String mActionLabel;

    protected String mTitleText;
    public final Guideline bottomGuideline;
    public final ChipGroup chipGroup;
    public final MaterialButton confirmButton;
    public final View dividerView;
    public final ImageButton closeButton;
    public final View separatorView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Guideline topGuideline;

    /**
     * Views are stored exactly as passed, so the argument order must match the subclass call. The
     * int goes to ViewDataBinding unchanged.
     */
    protected FragmentSingleChipDialogBinding(Object obj, View view, int i, ConstraintLayout rootLayout, View dividerView, ChipGroup chipGroup, Guideline topGuideline, View separatorView, TextView titleView, Guideline bottomGuideline, ImageButton closeButton, MaterialButton confirmButton) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.chipGroup = chipGroup;
        this.topGuideline = topGuideline;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

  @Nullable
  public String getActionLabel() {
    return mActionLabel;
  }

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Left to the subclass. getActionLabel returns whatever that setter stores in mActionLabel, or
   * null if it was never called.
   */
  public abstract void setActionLabel(@Nullable String actionLabel);

  public abstract void setTitleText(@Nullable String titleText);
}
