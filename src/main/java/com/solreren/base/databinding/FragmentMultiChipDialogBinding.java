/*
 * Holds typed references to a dialog with a title, two chip groups, a select-all chip, close and
 * confirm buttons, separators and guidelines, plus two nullable text variables. The subclass
 * passes the views into the constructor and implements the setters. The getters return whatever
 * those setters last stored.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentMultiChipDialogBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read during binding. It stays null until its setter
     * runs.
     */
    protected String mActionLabel;

    protected String mTitleText;
    public final Guideline bottomGuideline;
    public final View bottomSeparator;
    public final ChipGroup chipGroupBottom;
    public final ChipGroup chipGroupTop;
    public final MaterialButton confirmButton;
    public final View dividerView;
    public final Chip selectAllChip;
    public final ImageButton closeButton;
    public final View separatorView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Guideline topGuideline;

    /**
     * Twelve views are stored exactly as passed, so the argument order must match the subclass
     * call. The int goes to ViewDataBinding unchanged.
     */
    protected FragmentMultiChipDialogBinding(Object obj, View view, int i, ConstraintLayout rootLayout, View dividerView, ChipGroup chipGroupTop, Guideline topGuideline, View separatorView, TextView titleView, Chip selectAllChip, ChipGroup chipGroupBottom, Guideline bottomGuideline, ImageButton closeButton, View bottomSeparator, MaterialButton confirmButton) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.chipGroupTop = chipGroupTop;
        this.topGuideline = topGuideline;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.selectAllChip = selectAllChip;
        this.chipGroupBottom = chipGroupBottom;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.bottomSeparator = bottomSeparator;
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
   * The subclass stores the value and invalidates the whole binding, so either setter rebinds both
   * texts.
   */
  public abstract void setActionLabel(@Nullable String actionLabel);

  public abstract void setTitleText(@Nullable String titleText);
}
