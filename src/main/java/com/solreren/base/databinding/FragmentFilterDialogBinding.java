/*
 * Holds typed references to the views of a dialog with a message, an option list, confirm and
 * close buttons, a divider and guidelines, plus two nullable text variables. The subclass supplies
 * the views through the constructor and implements the setters that fill the fields the getters
 * return.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentFilterDialogBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read during binding. It stays null until its setter
     * runs.
     */
    protected String mActionLabel;

    protected String mMessageText;
    public final Guideline bottomGuideline;
    public final MaterialButton confirmButton;
    public final ImageButton closeButton;
    public final View dividerView;
    public final RecyclerView optionList;
    public final TextView messageView;
    public final Guideline topGuideline;

    /**
     * Views are stored exactly as passed, so the argument order must match the subclass call. The
     * int goes to ViewDataBinding unchanged.
     */
    protected FragmentFilterDialogBinding(Object obj, View view, int i, ImageButton closeButton, Guideline topGuideline, RecyclerView optionList, View dividerView, TextView messageView, Guideline bottomGuideline, MaterialButton confirmButton) {
        super(obj, view, i);
        this.closeButton = closeButton;
        this.topGuideline = topGuideline;
        this.optionList = optionList;
        this.dividerView = dividerView;
        this.messageView = messageView;
        this.bottomGuideline = bottomGuideline;
        this.confirmButton = confirmButton;
    }

  @Nullable
  public String getActionLabel() {
    return mActionLabel;
  }

  @Nullable
  public String getMessageText() {
    return mMessageText;
  }

  public abstract void setActionLabel(@Nullable String actionLabel);

  public abstract void setMessageText(@Nullable String messageText);
}
