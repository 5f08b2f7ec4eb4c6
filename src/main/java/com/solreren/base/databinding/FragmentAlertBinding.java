/*
 * Holds the views of an alert screen with an icon, title, message, close button and four action
 * buttons. It also holds the values and event handler those views display or call. The subclass
 * fills the view fields and decides how each setter affects the screen, while this base keeps the
 * current values readable through getters.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solreren.base.ui.AlertFragment;

public abstract class FragmentAlertBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final View dimView;

  public final ImageView iconView;

  public final MaterialButton primaryButton;

  public final MaterialButton quaternaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final Guideline bottomGuideline;

  public final Guideline topGuideline;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * The subclass uses this category text to decide whether the secondary and quaternary buttons
   * are visible.
   */
  protected String mCategory;

  protected Integer mIconResId;

  protected String mMessage;

  /**
   * Receives confirm, decline and close calls from button clicks; while it is null, clicks do
   * nothing.
   */
  protected AlertFragment.EventHandler mEventHandler;

  protected String mTitle;

  /**
   * Views arrive in this parameter order, which differs from field order, so the subclass's casts
   * must follow it.
   */
  protected FragmentAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, View dimView, Guideline topGuideline, MaterialButton primaryButton,
      MaterialButton secondaryButton, MaterialButton tertiaryButton,
      MaterialButton quaternaryButton, Guideline bottomGuideline, ImageView iconView,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dimView = dimView;
    this.topGuideline = topGuideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.bottomGuideline = bottomGuideline;
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Setters are abstract; the subclass stores each value and may mark parts of the screen for
   * rebinding.
   */
  public abstract void setEventHandler(AlertFragment.EventHandler eventHandler);

  public abstract void setCategory(String category);

  public abstract void setIconResId(Integer iconResId);

  public abstract void setMessage(String message);

  public abstract void setTitle(String title);

  @Nullable
  public String getCategory() {
    return mCategory;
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
  public AlertFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
