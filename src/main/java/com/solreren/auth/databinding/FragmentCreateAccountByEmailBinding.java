/*
 * Declares the base binding for a create-account-by-email layout. It holds final references to 15
 * views passed in by a subclass, plus two bindable variables, an event handler and a view model.
 * The setters are abstract, so the subclass decides how a value is stored and rebound, while the
 * getters just return the protected fields.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.signup.email.CreateAccountByEmailDialog;
import com.solreren.auth.signup.email.CreateAccountByEmailViewModel;

public abstract class FragmentCreateAccountByEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Protected so that a subclass's setters can assign it. It stays null until a setter stores a
   * value, and getEventHandler returns null until then.
   */
  protected CreateAccountByEmailDialog.EventHandler eventHandler;

  protected CreateAccountByEmailViewModel viewModel;

  /**
   * The parameters come in a different order from the field declarations, so a subclass must pass
   * the views in this parameter order. _localFieldCount goes to ViewDataBinding to size its slots
   * for observed fields.
   */
  protected FragmentCreateAccountByEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View overlayView, TextInputEditText emailEdit,
      TextInputLayout emailLayout, Guideline startGuideline, ImageButton backButton,
      LinearLayout contentLayout, ProgressBar progressBar, Guideline bottomGuideline,
      Guideline topGuideline, TextView errorText, TextView helperText, TextView hintText,
      TextView subtitleText, TextView titleText, ImageButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomGuideline = bottomGuideline;
    this.contentLayout = contentLayout;
    this.clearButton = clearButton;
    this.emailEdit = emailEdit;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.helperText = helperText;
    this.hintText = hintText;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
  }

  public abstract void setEventHandler(@Nullable CreateAccountByEmailDialog.EventHandler EventHandler);

  public abstract void setViewModel(@Nullable CreateAccountByEmailViewModel ViewModel);

  @Nullable
  public CreateAccountByEmailDialog.EventHandler getEventHandler() {
    return eventHandler;
  }

  @Nullable
  public CreateAccountByEmailViewModel getViewModel() {
    return viewModel;
  }
}
