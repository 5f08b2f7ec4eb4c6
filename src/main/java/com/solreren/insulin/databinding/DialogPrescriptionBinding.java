/*
 * Holds the prescription dialog's two guidelines, its prescription list and a prescription
 * variable, with inflate helpers that create the binding from R.layout.dialog_prescription.
 */
package com.solreren.insulin.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.insulin.R;
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel;

public abstract class DialogPrescriptionBinding extends ViewDataBinding {
  public final Guideline topGuideline;

  public final RecyclerView prescriptionList;

  public final Guideline endGuideline;

  protected InsulinPrescriptionModel mPrescription;

  protected DialogPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, RecyclerView prescriptionList, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.prescriptionList = prescriptionList;
    this.endGuideline = endGuideline;
  }

  public abstract void setPrescription(InsulinPrescriptionModel prescription);

  public InsulinPrescriptionModel getPrescription() {
    return mPrescription;
  }

  /**
   * The result of DataBindingUtil.getDefaultComponent is not kept; null is passed on as the
   * component.
   */
  public static DialogPrescriptionBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place the root of the
   * returned binding in its view hierarchy.
   */
  public static DialogPrescriptionBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_prescription, null, false, component);
  }
}
