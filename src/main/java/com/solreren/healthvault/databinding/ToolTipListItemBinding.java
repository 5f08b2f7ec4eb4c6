/*
 * Declares the binding for one tooltip row, with an icon, a label and one bindable tooltip text
 * that subclasses apply through setTooltipText.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolTipListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  protected String mTooltipText;

  protected ToolTipListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  /**
   * Returns the last value stored by a setter, which may be null.
   */
  @Nullable
  public String getTooltipText() {
    return mTooltipText;
  }

  /**
   * Implementations store the text and schedule a rebind, so the label updates on the next binding
   * pass rather than at once.
   */
  public abstract void setTooltipText(@Nullable String tooltipText);
}
