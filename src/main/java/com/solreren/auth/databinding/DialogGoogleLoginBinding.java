/*
 * Declares the public side of the Google sign-in dialog's layout binding. It holds ten final view
 * references that a subclass constructor hands in once, and a nullable event handler slot that the
 * subclass fills through setEventHandler. Callers read views straight from the fields and read the
 * handler back through getEventHandler, while the abstract setter leaves storing and any rebind
 * scheduling to the concrete binding.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet;

public abstract class DialogGoogleLoginBinding extends ViewDataBinding {
  /**
   * Arguments are stored as-is in a fixed order, and the subclass decides which found view goes
   * into each slot, so reordering parameters here swaps views unless every caller changes with it.
   */
  protected DialogGoogleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, ImageView closeImage, MaterialButton signInButton,
      MaterialButton cancelButton, NestedScrollView contentScroll, Guideline middleGuideline, ImageView logoImage,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.closeImage = closeImage;
    this.signInButton = signInButton;
    this.cancelButton = cancelButton;
    this.contentScroll = contentScroll;
    this.middleGuideline = middleGuideline;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setEventHandler(@Nullable GmailUpdateBottomSheet.EventHandler eventHandler);

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final ImageView closeImage;

  public final MaterialButton signInButton;

  public final MaterialButton cancelButton;

  public final NestedScrollView contentScroll;

  public final Guideline middleGuideline;

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView messageText;

  @Nullable
  protected GmailUpdateBottomSheet.EventHandler eventHandler;

  @Nullable
  public GmailUpdateBottomSheet.EventHandler getEventHandler() {
    return eventHandler;
  }
}
