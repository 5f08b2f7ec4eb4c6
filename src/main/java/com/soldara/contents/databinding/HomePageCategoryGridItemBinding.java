/*
 * Declares the binding for a home category grid section: a title, a RecyclerView and a see-all
 * text, with no variables.
 */
package com.soldara.contents.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomePageCategoryGridItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeAllText;

  /**
   * Stores the three views passed in by a subclass after the base class has set up the binding.
   */
  protected HomePageCategoryGridItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, RecyclerView recyclerView, TextView seeAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.seeAllText = seeAllText;
  }
}
