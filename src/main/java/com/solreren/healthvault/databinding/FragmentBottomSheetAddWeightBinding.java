/*
 * Declares the view references and two variable holders for a weight-entry bottom sheet's binding:
 * a WeightTrackingViewModel and an AddWeightBottomSheetFragment.EventHandler. A subclass passes
 * the views in through the constructor. It also implements the two setters that store the
 * variables and schedule a rebind.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.healthvault.weight.AddWeightBottomSheetFragment;
import com.solreren.healthvault.weight.WeightTrackingViewModel;

public abstract class FragmentBottomSheetAddWeightBinding extends ViewDataBinding {
  /**
   * Both holders stay null until their setters run, so code that reads them must allow for null.
   */
  protected WeightTrackingViewModel mViewModel;

  protected AddWeightBottomSheetFragment.EventHandler mEventHandler;

  /**
   * Each view field is final and set once in the constructor. Two Guidelines and four TextViews
   * share types, so the caller's argument order must match the parameter order, or views are
   * silently swapped.
   */
  public final ConstraintLayout rootLayout;

  public final MaterialButton saveButton;

  public final TextView bmiText;

  public final Guideline endGuideline;

  public final View divider;

  public final TextView errorText;

  public final TextView labelText;

  public final TextView titleText;

  public final Guideline startGuideline;

  public final ImageButton closeButton;

  public final TextInputEditText weightInput;

  public final TextInputLayout weightInputLayout;

  protected FragmentBottomSheetAddWeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, MaterialButton saveButton,
      TextView bmiText, Guideline endGuideline, View divider, TextView errorText,
      TextView labelText, TextView titleText, Guideline startGuideline,
      ImageButton closeButton, TextInputEditText weightInput,
      TextInputLayout weightInputLayout) {
    // _localFieldCount tells the base class how many observed fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.bmiText = bmiText;
    this.endGuideline = endGuideline;
    this.divider = divider;
    this.errorText = errorText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.closeButton = closeButton;
    this.weightInput = weightInput;
    this.weightInputLayout = weightInputLayout;
  }

  public abstract void setEventHandler(AddWeightBottomSheetFragment.EventHandler eventHandler);

  /**
   * The setters are abstract so that the subclass can pair each store with its own dirty bit and a
   * rebind request.
   */
  public abstract void setViewModel(WeightTrackingViewModel viewModel);
}
