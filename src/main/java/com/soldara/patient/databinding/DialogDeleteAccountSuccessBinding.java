/*
 * Exposes the success dialog's six views as non-null public fields, plus one layout variable, the
 * event handler, whose setter the subclass implements. The subclass passes the mapped views up
 * through the protected constructor. mEventHandler stays null until setEventHandler stores a
 * handler.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldara.patient.profile.settings.dialog.DeleteAccountSuccessDialog;

public abstract class DialogDeleteAccountSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Read by the subclass when the close button is clicked; while it is null, clicks do nothing.
   */
  protected DeleteAccountSuccessDialog.EventHandler mEventHandler;

  protected DialogDeleteAccountSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, Guideline topGuideline, ImageView warningIcon,
      Guideline bottomGuideline, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.topGuideline = topGuideline;
    this.warningIcon = warningIcon;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * The subclass stores the handler here and requests a rebind.
   */
  public abstract void setEventHandler(DeleteAccountSuccessDialog.EventHandler eventHandler);
}
