/*
 * Holds the views of a filter list row and the list item shown in it. The subclass decides how
 * setting the item updates the row.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.ListItem;

public abstract class FilterListItemBinding extends ViewDataBinding {
  public final Guideline bottomGuideline;

  public final ImageView selectedIcon;

  public final TextView titleText;

  public final Guideline topGuideline;

  /**
   * Null until setItem is called; after that it is read on each binding pass for its text and
   * selection state.
   */
  protected ListItem mItem;

  /**
   * Parameter order differs from field order: the title text comes second and the selected icon
   * last.
   */
  protected FilterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, TextView titleText, Guideline topGuideline, ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.selectedIcon = selectedIcon;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
  }

  @Nullable
  public ListItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ListItem item);
}
