/*
 * Declares the binding for a list screen with a back button, a title, a RecyclerView and a
 * guideline, plus one event handler variable. The subclass stores the handler through
 * setEventHandler and calls it when the back views are clicked. inflate builds the layout without
 * a parent.
 */
package com.soldara.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldara.contents.R;
import com.soldara.contents.fragments.ViewAllFragment;

public abstract class FragmentViewAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Protected so that only the subclass setter writes it; the subclass reads it when a click
   * arrives.
   */
  @Bindable
  protected ViewAllFragment.EventHandler eventHandler;

  protected FragmentViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleView, RecyclerView recyclerView,
      Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.topGuideline = topGuideline;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and notifies observers.
   */
  public abstract void setEventHandler(@Nullable ViewAllFragment.EventHandler eventHandler);

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentViewAllBinding.inflateWithComponent(inflater,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewAllBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingCmpnt) {
    // Passing null and false inflates the layout without attaching it, so the caller must place
    // the root.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_view_all, null, false, bindingCmpnt);
  }
}
