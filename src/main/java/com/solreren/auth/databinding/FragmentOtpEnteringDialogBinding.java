/*
 * Holds the views of the OTP entry dialog layout and the two variables bound to it, a view model
 * and an event handler. The constructor fills one final field per view, and callers read views
 * straight from those fields. Subclasses store the two variables through the abstract setters. The
 * getters return whatever was last stored, or null before any setter has run. Rebinding, dirty
 * tracking and listener wiring all happen in the subclass; this class only keeps references.
 */
package com.solreren.auth.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.auth.otp.OtpEnterViewModel;
import com.solreren.auth.otp.OtpEnteringFragmentDialog;
import com.solreren.auth.otp.WCOTPEditText;

public abstract class FragmentOtpEnteringDialogBinding extends ViewDataBinding {
  /**
   * Written by the subclass in setViewModel and read on every rebind and click, so it stays null
   * until a view model is set.
   */
  protected OtpEnterViewModel mViewModel;

  /**
   * The subclass reads this at click time rather than capturing it, so a replaced handler takes
   * effect on the next click without rewiring any listener.
   */
  protected OtpEnteringFragmentDialog.EventHandler mEventHandler;

  public final View dividerView;

  public final TextView titleText;

  public final TextView infoText;

  public final TextView messageText;

  public final Guideline contentGuideline;

  public final WCOTPEditText otpInput;

  public final FrameLayout buttonLayout;

  public final ImageButton closeButton;

  public final ImageView iconView;

  public final LinearLayout helpLayout;

  public final ProgressBar progressBar;

  public final TextView hintText;

  public final TextView codeLabel;

  public final TextView actionText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final TextView minutesText;

  public final TextView secondsText;

  public final TextView resendHintText;

  public final TextView resendCountText;

  public final ImageButton clearButton;

  /**
   * Each view reference is assigned once and is final, so the binding never points at a different
   * view later. _localFieldCount tells the base class how many observable fields the subclass may
   * register.
   */
  protected FragmentOtpEnteringDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, TextView titleText, TextView infoText,
      TextView messageText, Guideline contentGuideline, WCOTPEditText otpInput,
      FrameLayout buttonLayout, ImageButton closeButton, ImageView iconView,
      LinearLayout helpLayout, ProgressBar progressBar, TextView hintText, TextView codeLabel,
      TextView actionText, Guideline startGuideline, Guideline endGuideline,
      TextView minutesText, TextView secondsText, TextView resendHintText,
      TextView resendCountText, ImageButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.infoText = infoText;
    this.messageText = messageText;
    this.contentGuideline = contentGuideline;
    this.otpInput = otpInput;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.helpLayout = helpLayout;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.codeLabel = codeLabel;
    this.actionText = actionText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.minutesText = minutesText;
    this.secondsText = secondsText;
    this.resendHintText = resendHintText;
    this.resendCountText = resendCountText;
    this.clearButton = clearButton;
  }

  public abstract void setEventHandler(OtpEnteringFragmentDialog.EventHandler eventHandler);

  public abstract void setViewModel(OtpEnterViewModel viewModel);

  /**
   * Returns null until setEventHandler has run, so callers must null-check the result.
   */
  @Nullable
  public OtpEnteringFragmentDialog.EventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public OtpEnterViewModel getViewModel() {
    return mViewModel;
  }
}
