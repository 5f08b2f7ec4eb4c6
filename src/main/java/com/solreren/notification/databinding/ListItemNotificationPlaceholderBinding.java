/*
 * Exposes typed fields for the three views of a notification placeholder list item, so callers
 * reach them without lookups; the subclass passes them in after mapping the layout.
 */
package com.solreren.notification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemNotificationPlaceholderBinding extends ViewDataBinding {
  public final ImageView placeholderImage;

  public final View placeholderBackground;

  public final TextView titleText;

  protected ListItemNotificationPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView placeholderImage, View placeholderBackground,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderImage = placeholderImage;
    this.placeholderBackground = placeholderBackground;
    this.titleText = titleText;
  }
}
