/*
 * Holds references to the views of a sign-in screen layout as public final fields, set once by the
 * constructor and read directly by callers. It declares no bound variables, setters or getters, so
 * it carries no view-model state of its own. Any behaviour comes from code that works on these
 * fields. The inputs come in matching sets of text field layout, edit text and group for email and
 * phone, plus a code input with its own layout.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentPatientSignInNewBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton backupButton;

  /**
   * Barriers and Guidelines are ConstraintLayout helpers that position other views and draw
   * nothing themselves; they are kept here only as references.
   */
  public final Barrier topBarrier;

  public final Barrier middleBarrier;

  public final Barrier bottomBarrier;

  public final View dividerView;

  public final TextInputEditText emailInput;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * emailGroup or phoneGroup affects all their referenced views at once.
   */
  public final Group emailGroup;

  public final TextInputLayout emailLayout;

  public final Guideline endGuideline;

  public final ImageButton clearButton;

  public final ImageView logoImage;

  public final View footerDivider;

  public final ImageButton helpButton;

  public final View separatorView;

  public final TextInputEditText codeInput;

  public final TextInputLayout codeLayout;

  public final TextInputEditText phoneInput;

  public final Group phoneGroup;

  public final TextInputLayout phoneLayout;

  public final LinearLayout formLayout;

  public final ProgressBar progressBar;

  /**
   * The root ConstraintLayout is exposed as a public field, so callers can reach it without going
   * through getRoot.
   */
  public final ConstraintLayout rootLayout;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final TextView headerText;

  public final TextView descriptionText;

  public final TextView errorText;

  public final TextView footerText;

  public final TextView helpText;

  public final TextView hintText;

  public final TextView captionText;

  public final TextView noteText;

  public final ImageButton nextButton;

  /**
   * Assigns every view exactly once. _localFieldCount tells the base class how many observable
   * fields may be registered; this class declares no bound variables of its own.
   */
  protected FragmentPatientSignInNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, ImageButton backupButton,
      Barrier topBarrier, Barrier middleBarrier, Barrier bottomBarrier, View dividerView,
      TextInputEditText emailInput, Group emailGroup, TextInputLayout emailLayout,
      Guideline endGuideline, ImageButton clearButton, ImageView logoImage, View footerDivider,
      ImageButton helpButton, View separatorView, TextInputEditText codeInput,
      TextInputLayout codeLayout, TextInputEditText phoneInput, Group phoneGroup,
      TextInputLayout phoneLayout, LinearLayout formLayout, ProgressBar progressBar,
      ConstraintLayout rootLayout, Guideline startGuideline, Guideline topGuideline,
      TextView headerText, TextView descriptionText, TextView errorText, TextView footerText,
      TextView helpText, TextView hintText, TextView captionText, TextView noteText,
      ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backupButton = backupButton;
    this.topBarrier = topBarrier;
    this.middleBarrier = middleBarrier;
    this.bottomBarrier = bottomBarrier;
    this.dividerView = dividerView;
    this.emailInput = emailInput;
    this.emailGroup = emailGroup;
    this.emailLayout = emailLayout;
    this.endGuideline = endGuideline;
    this.clearButton = clearButton;
    this.logoImage = logoImage;
    this.footerDivider = footerDivider;
    this.helpButton = helpButton;
    this.separatorView = separatorView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.phoneInput = phoneInput;
    this.phoneGroup = phoneGroup;
    this.phoneLayout = phoneLayout;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.helpText = helpText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.noteText = noteText;
    this.nextButton = nextButton;
  }
}
