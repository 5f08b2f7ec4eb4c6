/*
 * Typed holder for the empty-history list item layout: it exposes the single message TextView and
 * offers static entry points that either inflate the layout or attach to a view already inflated
 * from it. Both inflate overloads end in inflateInternal with the item_empty_history_list
 * resource, and the shorter one supplies the default binding component.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageText;

  protected ItemEmptyHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static ItemEmptyHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmptyHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyHistoryListBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.item_empty_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyHistoryListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_empty_history_list, using the default binding
    // component.
    return (ItemEmptyHistoryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.item_empty_history_list);
  }
}
