/*
 * Typed holder for one stored meter test row: three TextViews for value, unit and date, plus a
 * nullable GlucometerTestData variable. setTestData is left to the subclass, which stores the
 * object and schedules a rebind, and getTestData returns the stored reference. Static inflate and
 * bind resolve the item_my_test layout, with the short overloads using the default binding
 * component.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMyTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.TextView unitText;

  @NonNull
  public final android.widget.TextView dateText;

  /**
   * Null until a row is bound; while null, all three TextViews are given null text.
   */
  @Nullable
  protected com.solreren.repository.cgm.repository.model.GlucometerTestData mTestData;

  /**
   * Views come in the order value, unit, date, matching slots 1 to 3 of the implementing class's
   * bindings array.
   */
  protected ItemMyTestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView valueText, android.widget.TextView unitText, android.widget.TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueText = valueText;
    this.unitText = unitText;
    this.dateText = dateText;
  }

  public abstract void setTestData(@Nullable com.solreren.repository.cgm.repository.model.GlucometerTestData testData);

  @Nullable
  public com.solreren.repository.cgm.repository.model.GlucometerTestData getTestData() {
    return mTestData;
  }

  @NonNull
  public static ItemMyTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyTestBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.item_my_test, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTestBinding bind(@NonNull View view) {
    return (ItemMyTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.item_my_test);
  }
}
