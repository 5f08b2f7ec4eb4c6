/*
 * Declares the view references and the four bindable variables of the BMI info dialog binding. A
 * concrete subclass hands in the views found in the inflated layout through the protected
 * constructor and implements the abstract setters. The public final view fields are assigned once
 * in the constructor and never change afterwards, so callers can read them directly. The protected
 * variables are left for that subclass to keep whatever its setters receive.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solreren.healthvault.weight.BmiDialogFragment;
import java.lang.Double;
import java.lang.Object;
import java.lang.String;

/**
 * Generated-form binding base for layout dialog_bmi_info (the data-binding compiler's output shape),
 * with the views in the order DialogBmiInfoBindingImpl passes them.
 */
public abstract class DialogBmiInfoBinding extends ViewDataBinding {
  /**
   * The constructor assigns these by position, and most neighbouring parameters share a type
   * (nineteen TextViews, four ImageViews), so a reordered argument list would still compile while
   * wiring the wrong view to a field.
   */
  public final ImageButton closeButton;
  public final ConstraintLayout rootLayout;
  public final Guideline guideline;
  public final ImageView legendIcon2;
  public final ImageView legendIcon1;
  public final ImageView legendIcon4;
  public final ImageView legendIcon3;
  public final ConstraintLayout bmiLegendLayout;
  public final Guideline topGuideline;
  public final TextView legendLabel2;
  public final TextView legendLabel1;
  public final TextView legendValue1;
  public final TextView legendHeader;
  public final TextView vWeightValue;
  public final TextView legendValue2;
  public final TextView legendValue4;
  public final TextView legendLabel4;
  public final TextView legendValue3;
  public final TextView legendLabel3;
  public final TextView bmiSubtitle;
  public final TextView bmiTitle;
  public final TextView vBmiValue;
  public final TextView vBmiCategory;
  public final TextView vBmiValue2;

  /**
   * Boxed Double rather than double, so a weight or BMI can be absent (null), which the nullable
   * setters below allow.
   */
  @Bindable
  protected Double mWeight;

  @Bindable
  protected Double mBmi;

  @Bindable
  protected String mBmiCategory;

  @Bindable
  protected BmiDialogFragment.EventHandler mEventHandler;

  /**
   * The constructor stores each view reference as given, with no null check, and passes the
   * observable-field count straight to ViewDataBinding, which sizes its observer slots by it.
   */
  protected DialogBmiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout rootLayout, Guideline guideline,
      ImageView legendIcon2, ImageView legendIcon1, ImageView legendIcon4, ImageView legendIcon3,
      ConstraintLayout bmiLegendLayout, Guideline topGuideline, TextView legendLabel2,
      TextView legendLabel1, TextView legendValue1, TextView legendHeader, TextView vWeightValue,
      TextView legendValue2, TextView legendValue4, TextView legendLabel4, TextView legendValue3,
      TextView legendLabel3, TextView bmiSubtitle, TextView bmiTitle, TextView vBmiValue,
      TextView vBmiCategory, TextView vBmiValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.legendIcon2 = legendIcon2;
    this.legendIcon1 = legendIcon1;
    this.legendIcon4 = legendIcon4;
    this.legendIcon3 = legendIcon3;
    this.bmiLegendLayout = bmiLegendLayout;
    this.topGuideline = topGuideline;
    this.legendLabel2 = legendLabel2;
    this.legendLabel1 = legendLabel1;
    this.legendValue1 = legendValue1;
    this.legendHeader = legendHeader;
    this.vWeightValue = vWeightValue;
    this.legendValue2 = legendValue2;
    this.legendValue4 = legendValue4;
    this.legendLabel4 = legendLabel4;
    this.legendValue3 = legendValue3;
    this.legendLabel3 = legendLabel3;
    this.bmiSubtitle = bmiSubtitle;
    this.bmiTitle = bmiTitle;
    this.vBmiValue = vBmiValue;
    this.vBmiCategory = vBmiCategory;
    this.vBmiValue2 = vBmiValue2;
  }

  /**
   * All four setters are abstract and take null, so the concrete subclass decides how a missing
   * value is stored and shown.
   */
  public abstract void setWeight(@Nullable Double weight);

  public abstract void setBmi(@Nullable Double bmi);

  public abstract void setBmiCategory(@Nullable String bmiCategory);

  public abstract void setEventHandler(@Nullable BmiDialogFragment.EventHandler eventHandler);
}
