/*
 * Holds the views of a layout made of a barrier, a Compose host view and two bottom navigation
 * bars, with no bound variables. The constructor stores each view by position.
 */
package com.solreren.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentChannelsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BottomNavigationView primaryNav;

  @NonNull
  public final BottomNavigationView secondaryNav;

  /**
   * Both navigation bars share a type, so their argument order must match the layout.
   */
  protected FragmentChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ComposeView composeView, BottomNavigationView primaryNav,
      BottomNavigationView secondaryNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.composeView = composeView;
    this.primaryNav = primaryNav;
    this.secondaryNav = secondaryNav;
  }

}
