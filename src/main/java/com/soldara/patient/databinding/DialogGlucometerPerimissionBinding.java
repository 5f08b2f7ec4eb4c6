/*
 * Gives typed access to the nine views of the glucometer-permission dialog and holds one layout
 * variable, the event handler, with a getter here and an abstract setter. The subclass maps the
 * views and passes them to the protected constructor, which assigns each field once. mEventHandler
 * stays null until the setter runs.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.soldara.patient.dashboard.GlucometerPermissionDialog;

public abstract class DialogGlucometerPerimissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * The subclass reads this on each click to pick the close, enable or not-now action; while it is
   * null, clicks are ignored.
   */
  protected GlucometerPermissionDialog.EventHandler mEventHandler;

  protected DialogGlucometerPerimissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, Guideline topGuideline,
      MaterialButton enableButton, MaterialButton notNowButton, Guideline middleGuideline,
      ImageView illustration, Guideline bottomGuideline, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.topGuideline = topGuideline;
    this.enableButton = enableButton;
    this.notNowButton = notNowButton;
    this.middleGuideline = middleGuideline;
    this.illustration = illustration;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * The subclass implements this to store the handler and request a rebind.
   */
  public abstract void setEventHandler(@Nullable GlucometerPermissionDialog.EventHandler eventHandler);

  @Nullable
  public GlucometerPermissionDialog.EventHandler getEventHandler() {
    // Returns the handler last set, or null before any call.
    return mEventHandler;
  }
}
