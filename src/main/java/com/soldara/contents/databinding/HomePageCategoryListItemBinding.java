/*
 * Holds the title, list and see-all views of a category row's layout, as located by its binding
 * subclass; it declares no bindable variables.
 */
package com.soldara.contents.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomePageCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeAllText;

  /**
   * Each view arrives already cast by the subclass constructor.
   */
  protected HomePageCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, RecyclerView recyclerView, TextView seeAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.seeAllText = seeAllText;
  }
}
