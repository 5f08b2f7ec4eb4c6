/*
 * Declares the choose-password screen binding: nineteen final view fields set once by a subclass
 * constructor, plus nullable view model and event handler slots that only the subclass writes
 * through the abstract setters. Several fields take names other than their constructor parameters,
 * so code should address views by the field names. The getters return the stored value, or null
 * before any value is set.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.pword.change.ChoosePasswordFragment;
import com.solreren.auth.pword.change.ChoosePasswordViewModel;

public abstract class FragmentChoosePasswordBinding extends ViewDataBinding {
  /**
   * Parameters are stored in order. Every Guideline, TextView and ImageButton parameter shares its
   * type with others, so a subclass passing views in a different order would put them under the
   * wrong fields without any error.
   */
  protected FragmentChoosePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Guideline bottomGuideline, CheckBox checkBox,
      TextInputEditText confirmPasswordInput, TextInputLayout confirmPasswordInputLayout,
      TextView errorText, TextView hintText, Guideline endGuideline, TextView infoText,
      ImageButton toggleButton, TextInputEditText newPasswordInput,
      TextInputLayout newPasswordInputLayout, LinearLayout progressContainer, ProgressBar progressBar,
      Guideline middleGuideline, MaterialButton submitButton, Guideline startGuideline,
      Guideline topGuideline, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomGuideline = bottomGuideline;
    // The checkBox parameter is exposed as showPasswordCheckBox.
    this.showPasswordCheckBox = checkBox;
    this.confirmPasswordInput = confirmPasswordInput;
    // confirmPasswordInputLayout and newPasswordInputLayout become confirmPasswordLayout and
    // newPasswordLayout.
    this.confirmPasswordLayout = confirmPasswordInputLayout;
    this.errorText = errorText;
    this.hintText = hintText;
    this.endGuideline = endGuideline;
    this.infoText = infoText;
    this.toggleButton = toggleButton;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordInputLayout;
    // progressContainer is exposed as linearLayout.
    this.linearLayout = progressContainer;
    this.progressBar = progressBar;
    this.middleGuideline = middleGuideline;
    this.submitButton = submitButton;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    // titleText is exposed as textView0.
    this.textView0 = titleText;
  }

  public abstract void setEventHandler(@Nullable ChoosePasswordFragment.EventHandler eventHandler);

  public abstract void setViewModel(@Nullable ChoosePasswordViewModel viewModel);

  public final ImageButton backButton;

  public final Guideline bottomGuideline;

  public final CheckBox showPasswordCheckBox;

  public final TextInputEditText confirmPasswordInput;

  public final TextInputLayout confirmPasswordLayout;

  public final TextView errorText;

  public final TextView hintText;

  public final Guideline endGuideline;

  public final TextView infoText;

  public final ImageButton toggleButton;

  public final TextInputEditText newPasswordInput;

  public final TextInputLayout newPasswordLayout;

  public final LinearLayout linearLayout;

  public final ProgressBar progressBar;

  public final Guideline middleGuideline;

  public final MaterialButton submitButton;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final TextView textView0;

  /**
   * These two fields carry an m prefix, unlike the other bindings here, and getViewModel and
   * getEventHandler read them.
   */
  @Nullable
  protected ChoosePasswordViewModel mViewModel;

  @Nullable
  protected ChoosePasswordFragment.EventHandler mEventHandler;

  @Nullable
  public ChoosePasswordFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public ChoosePasswordViewModel getViewModel() {
    return mViewModel;
  }
}
