/*
 * Exposes the insight layout's single ComposeView as a final, non-null field that the mapping
 * subclass supplies through the constructor.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInsightBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected FragmentInsightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
