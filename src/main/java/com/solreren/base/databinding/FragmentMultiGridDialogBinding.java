/*
 * Holds typed references to a dialog with a title, an item list, close and confirm buttons,
 * separators and guidelines, plus two nullable text variables. The subclass supplies the views
 * through the constructor and implements the setters that fill the fields read by the getters.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentMultiGridDialogBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read during binding. It stays null until its setter
     * runs.
     */
    protected String mActionLabel;

    protected String mTitleText;
    public final Guideline bottomGuideline;
    public final MaterialButton confirmButton;
    public final ImageButton closeButton;
    public final View dividerView;
    public final RecyclerView itemList;
    public final View separatorView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Guideline topGuideline;

    /**
     * Views are stored exactly as passed, so the argument order must match the subclass call. The
     * int goes to ViewDataBinding unchanged.
     */
    protected FragmentMultiGridDialogBinding(Object obj, View view, int i, ConstraintLayout rootLayout, View dividerView, Guideline topGuideline, View separatorView, TextView titleView, RecyclerView itemList, Guideline bottomGuideline, ImageButton closeButton, MaterialButton confirmButton) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.topGuideline = topGuideline;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.itemList = itemList;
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
   * The subclass stores the value and marks only its own dirty bit, so just the matching view is
   * refreshed.
   */
  public abstract void setActionLabel(@Nullable String actionLabel);

  public abstract void setTitleText(@Nullable String titleText);
}
