/*
 * Holds two view references for a dashboard list-item placeholder, a plain view and a text view,
 * assigned once through the constructor by the implementing class.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemDashboardTrackerPlaceholderBinding extends ViewDataBinding {
  public final View view;

  public final TextView viewContentOsText;

  protected ListItemDashboardTrackerPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View view, TextView viewContentOsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
    this.viewContentOsText = viewContentOsText;
  }
}
