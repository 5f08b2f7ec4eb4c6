/*
 * Typed holder for one history list row: it keeps final references to the date, separator,
 * container, time, meal context, glucose, units, device model and info views, plus a nullable
 * HistoryListListener variable. The subclass implements setListener, and getListener returns
 * whatever was last stored in mListener. The static inflate and bind methods resolve the
 * item_history_list layout, with the shorter overloads falling back to the default binding
 * component.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.ImageView mealContextIcon;

  @NonNull
  public final android.widget.TextView mealContextText;

  @NonNull
  public final android.widget.ImageView glucoseIcon;

  @NonNull
  public final android.widget.TextView glucoseValueText;

  @NonNull
  public final android.widget.TextView unitsText;

  @NonNull
  public final android.widget.TextView deviceModelText;

  @NonNull
  public final android.widget.ImageView infoButton;

  /**
   * Protected so the implementing class can assign it; null until setListener is called.
   */
  @Nullable
  protected com.solreren.cgm.adapter.HistoryListListener mListener;

  /**
   * The view arguments arrive in the order the implementing class lifts them from its bindings
   * array, slots 1 to 11, and each is stored in its final field; the root view is handled by the
   * superclass.
   */
  protected ItemHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateText, android.view.View separator, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView timeText, android.widget.ImageView mealContextIcon, android.widget.TextView mealContextText, android.widget.ImageView glucoseIcon, android.widget.TextView glucoseValueText, android.widget.TextView unitsText, android.widget.TextView deviceModelText, android.widget.ImageView infoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.separator = separator;
    this.container = container;
    this.timeText = timeText;
    this.mealContextIcon = mealContextIcon;
    this.mealContextText = mealContextText;
    this.glucoseIcon = glucoseIcon;
    this.glucoseValueText = glucoseValueText;
    this.unitsText = unitsText;
    this.deviceModelText = deviceModelText;
    this.infoButton = infoButton;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setListener(@Nullable com.solreren.cgm.adapter.HistoryListListener listener);

  @Nullable
  public com.solreren.cgm.adapter.HistoryListListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryListBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.item_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_history_list, using the default binding component.
    return (ItemHistoryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.item_history_list);
  }
}
