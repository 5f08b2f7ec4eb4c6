/*
 * Declares the views of a sort dialog (close button, two guidelines, divider, title and a
 * RecyclerView) and a title-text variable that a subclass binds to the title view.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSortDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Guideline bottomGuideline;

    /**
     * Holds the last value passed to setTitleText. The subclass reads it when it rebinds, and it
     * is null until set.
     */
    protected String mTitleText;

    /**
     * The subclass supplies views that are already resolved. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FragmentSortDialogBinding(Object bindingComponent, View root,
        int localFieldCount, ImageButton closeButton, Guideline topGuideline,
        View divider, TextView titleView, RecyclerView recyclerView,
        Guideline bottomGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.topGuideline = topGuideline;
        this.divider = divider;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.bottomGuideline = bottomGuideline;
    }

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Implementations store the value and schedule a rebind so titleView shows it.
   */
  public abstract void setTitleText(@Nullable String titleText);
}
