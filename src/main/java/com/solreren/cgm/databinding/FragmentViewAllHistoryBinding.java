/*
 * Holds the single ComposeView of the view-all-history layout and an event handler variable, and
 * inflates the binding from R.layout.fragment_view_all_history.
 */
package com.solreren.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.R;
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment;

public abstract class FragmentViewAllHistoryBinding extends ViewDataBinding {
  public final ComposeView composeView;

  /**
   * The last handler passed to setEventHandler, null until then. No click listener in this binding
   * reads it; callers get it back through getEventHandler.
   */
  protected ViewAllHistoryFragment.EventHandler mEventHandler;

  protected FragmentViewAllHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setEventHandler(ViewAllHistoryFragment.EventHandler eventHandler);

  public static FragmentViewAllHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewAllHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_all_history, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public ViewAllHistoryFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
