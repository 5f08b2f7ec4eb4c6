/*
 * Exposes the recycler view of a popup menu dialog layout to the code that fills it.
 */
package com.solreren.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogFragmentPopupMenuBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Stores the list view handed in by the subclass.
   */
  protected DialogFragmentPopupMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
