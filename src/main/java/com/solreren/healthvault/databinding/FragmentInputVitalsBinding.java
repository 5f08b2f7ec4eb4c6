/*
 * Declares the binding for the vitals input screen. It holds a final reference to each view of its
 * layout, plus two bindable variables: an InputVitalsViewModel and an
 * InputVitalsFragment.EventHandler. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view as given. The variables are read
 * through getters here but written only through the abstract setters.
 * FragmentInputVitalsBindingImpl implements those setters by marking its dirty flags and
 * requesting a rebind, and it also decides which views are filled from the view model and where
 * clicks go.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.healthvault.vitals.input.InputVitalsFragment;
import com.solreren.healthvault.vitals.input.InputVitalsViewModel;

public abstract class FragmentInputVitalsBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; FragmentInputVitalsBindingImpl reads it on each binding pass and
   * again at click time.
   */
  protected InputVitalsViewModel viewModel;

  /**
   * Read only when confirmButton is clicked, where a null value makes that click do nothing; no
   * view state depends on it.
   */
  protected InputVitalsFragment.EventHandler eventHandler;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View firstDivider;

  /**
   * Filled one way from the view model's date text, and a click calls triggerStatusTwo; it has no
   * text watcher, so typing here never reaches the view model.
   */
  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final MaterialButton firstActionButton;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline bottomInsetGuideline;

  @NonNull
  public final MaterialButton secondActionButton;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputEditText sixthInput;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextInputEditText seventhInput;

  @NonNull
  public final TextInputLayout seventhInputLayout;

  @NonNull
  public final TextView seventhLabel;

  /**
   * Gets no text value or watcher; only eighthInputLayout is bound, to the view model's
   * temperature error.
   */
  @NonNull
  public final TextInputEditText eighthInput;

  @NonNull
  public final TextInputLayout eighthInputLayout;

  /**
   * The binding attaches nothing to this group; FragmentInputVitalsBindingImpl only locates it
   * through its id table.
   */
  @NonNull
  public final MaterialButtonToggleGroup unitToggleGroup;

  @NonNull
  public final TextInputEditText ninthInput;

  @NonNull
  public final TextInputLayout ninthInputLayout;

  /**
   * Its click calls the view model's triggerStatusSix, and its enabled state is left unbound.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View spacerView;

  /**
   * Enabled from the view model's isSaveEnabled, and its click calls eventHandler.onSubmit.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ComposeView composeContainer;

  /**
   * Stores every view exactly as passed, so arguments must follow this parameter order.
   * FragmentInputVitalsBindingImpl takes each view from a fixed slot of its mapped array and
   * passes 15 as _localFieldCount, one per observed LiveData.
   */
  protected FragmentInputVitalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View firstDivider, TextInputEditText firstInput, View bottomDivider,
      TextInputLayout firstInputLayout, MaterialButton firstActionButton, TextInputEditText secondInput,
      TextInputLayout secondInputLayout, TextView secondLabel, Guideline bottomGuideline,
      Guideline bottomInsetGuideline, MaterialButton secondActionButton, TextView thirdLabel,
      TextInputEditText thirdInput, TextInputLayout thirdInputLayout, TextView fourthLabel,
      TextInputEditText fourthInput, TextInputLayout fourthInputLayout, TextView fifthLabel,
      LinearLayout optionContainer, ProgressBar loadingIndicator, TextInputEditText sixthInput,
      TextInputLayout sixthInputLayout, TextView sixthLabel, Guideline startGuideline,
      Guideline topGuideline, TextInputEditText seventhInput, TextInputLayout seventhInputLayout,
      TextView seventhLabel, TextInputEditText eighthInput, TextInputLayout eighthInputLayout,
      MaterialButtonToggleGroup unitToggleGroup, TextInputEditText ninthInput,
      TextInputLayout ninthInputLayout, MaterialButton saveButton, Guideline endGuideline,
      View spacerView, MaterialButton confirmButton, ComposeView composeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstDivider = firstDivider;
    this.firstInput = firstInput;
    this.bottomDivider = bottomDivider;
    this.firstInputLayout = firstInputLayout;
    this.firstActionButton = firstActionButton;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.secondLabel = secondLabel;
    this.bottomGuideline = bottomGuideline;
    this.bottomInsetGuideline = bottomInsetGuideline;
    this.secondActionButton = secondActionButton;
    this.thirdLabel = thirdLabel;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthLabel = fourthLabel;
    this.fourthInput = fourthInput;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthLabel = fifthLabel;
    this.optionContainer = optionContainer;
    this.loadingIndicator = loadingIndicator;
    this.sixthInput = sixthInput;
    this.sixthInputLayout = sixthInputLayout;
    this.sixthLabel = sixthLabel;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.seventhInput = seventhInput;
    this.seventhInputLayout = seventhInputLayout;
    this.seventhLabel = seventhLabel;
    this.eighthInput = eighthInput;
    this.eighthInputLayout = eighthInputLayout;
    this.unitToggleGroup = unitToggleGroup;
    this.ninthInput = ninthInput;
    this.ninthInputLayout = ninthInputLayout;
    this.saveButton = saveButton;
    this.endGuideline = endGuideline;
    this.spacerView = spacerView;
    this.confirmButton = confirmButton;
    this.composeContainer = composeContainer;
  }

  /**
   * Returns the value from the last setViewModel call, or null before the first one.
   */
  @Nullable
  public InputVitalsViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public InputVitalsFragment.EventHandler getEventHandler() {
    return eventHandler;
  }

  /**
   * Implementations store the value and request a rebind; in FragmentInputVitalsBindingImpl a null
   * view model leaves the text fields null, confirmButton disabled and optionContainer gone.
   */
  public abstract void setViewModel(@Nullable InputVitalsViewModel viewModel);

  /**
   * In FragmentInputVitalsBindingImpl, setting the handler marks a dirty bit but updates no view,
   * since the handler is only read when confirmButton is clicked.
   */
  public abstract void setEventHandler(@Nullable InputVitalsFragment.EventHandler eventHandler);
}
