/*
 * Declares the binding contract for one lab-test entry in the other-category input list. It
 * exposes an icon, two texts and a guideline, and takes a form model, a listener and a list
 * position as bindable inputs. Subclasses apply the inputs through the abstract setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.lab.data.BasicFormModel;
import com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener;

public abstract class OtherCategoryLabTestsInputItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline guideline;

  @Bindable
  protected BasicFormModel mFormModel;

  @Bindable
  protected LabTestOtherCategoryListListener mListener;

  /**
   * Boxed, so it can be null, and it is handed to the listener as is rather than unboxed.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount goes unchanged to the superclass, which sizes its table of observed fields
   * from it.
   */
  protected OtherCategoryLabTestsInputItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleText, TextView subtitleText,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
  }

  public abstract void setFormModel(@Nullable BasicFormModel formModel);

  public abstract void setListener(@Nullable LabTestOtherCategoryListListener listener);

  public abstract void setPosition(@Nullable Integer position);
}
