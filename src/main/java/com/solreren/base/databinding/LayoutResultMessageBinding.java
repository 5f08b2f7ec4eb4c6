/*
 * Holds a result message view: references to an icon and two texts, plus four bindable inputs,
 * colorRes, iconResId, message and contentDescription. LayoutResultMessageBindingImpl supplies the
 * setters. The getters return whatever was last stored, null included.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutResultMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  /**
   * The Impl applies it through UiBinderKt.setStatusTextColor to both title and action text.
   */
  @Bindable
  protected Integer mColorRes;

  /**
   * A null, zero or negative value makes the Impl hide the whole layout.
   */
  @Bindable
  protected Integer mIconResId;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mContentDescription;

  /**
   * The Impl passes the views from its mapBindings array, with a local field count of 0.
   */
  protected LayoutResultMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  public abstract void setMessage(@Nullable String message);

  public abstract void setIconResId(@Nullable Integer iconResId);

  public abstract void setColorRes(@Nullable Integer colorRes);

  @Nullable
  public Integer getColorRes() {
    return mColorRes;
  }

  @Nullable
  public Integer getIconResId() {
    return mIconResId;
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @Nullable
  public String getContentDescription() {
    return mContentDescription;
  }

  public abstract void setContentDescription(@Nullable String contentDescription);
}
