/*
 * Gives typed access to the ten views of the delete-account dialog layout as public final fields,
 * so callers reach them without looking them up. A concrete subclass finds the views in the
 * inflated layout and passes them in through the protected constructor, which assigns each field
 * once. No layout variables are declared, so this type carries views only.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Receives views the subclass has already cast. Parameter order must match the subclass's super
   * call, because each view goes to the field of the same name and the first three arguments pass
   * to ViewDataBinding unchanged.
   */
  protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextInputEditText passwordInput, TextInputLayout passwordLayout,
      Guideline topGuideline, ImageView warningIcon, MaterialButton confirmButton,
      MaterialButton cancelButton, Guideline bottomGuideline, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.topGuideline = topGuideline;
    this.warningIcon = warningIcon;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
