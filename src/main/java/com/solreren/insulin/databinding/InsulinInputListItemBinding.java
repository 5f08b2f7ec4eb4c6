/*
 * Holds the views of one insulin input row: title, icon, enable switch, value and unit fields with
 * their layouts, and two guidelines. It also holds the row's InsulinRbsModel variable. The
 * constructor only stores the views a subclass passes in, and setRbsModel is left to that subclass
 * to store and bind the model.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public abstract class InsulinInputListItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final SwitchMaterial enabledSwitch;

  public final Guideline startGuideline;

  public final ImageView iconImage;

  public final TextInputEditText valueInput;

  public final TextInputEditText unitInput;

  public final TextInputLayout valueLayout;

  public final TextInputLayout unitLayout;

  public final Guideline endGuideline;

  /**
   * Bound variable for the row, set through setRbsModel.
   */
  protected InsulinRbsModel mRbsModel;

  /**
   * _localFieldCount goes on to ViewDataBinding and sets how many observable fields the subclass
   * can track.
   */
  protected InsulinInputListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SwitchMaterial enabledSwitch, Guideline startGuideline,
      ImageView iconImage, TextInputEditText valueInput, TextInputEditText unitInput,
      TextInputLayout valueLayout, TextInputLayout unitLayout, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.enabledSwitch = enabledSwitch;
    this.startGuideline = startGuideline;
    this.iconImage = iconImage;
    this.valueInput = valueInput;
    this.unitInput = unitInput;
    this.valueLayout = valueLayout;
    this.unitLayout = unitLayout;
    this.endGuideline = endGuideline;
  }

  /**
   * Abstract, so how the model reaches the switch and the input fields depends entirely on the
   * implementing subclass.
   */
  public abstract void setRbsModel(InsulinRbsModel rbsModel);
}
