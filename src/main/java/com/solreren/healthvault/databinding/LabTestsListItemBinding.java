/*
 * Declares the base binding of a lab report list row. It has no view fields, only the listener and
 * summary variables that a subclass keeps in the protected fields below. The constructor passes
 * the observable-field count straight to ViewDataBinding, and both abstract setters accept null.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solreren.healthvault.lab.tests.adapter.LabReportListListener;
import com.solreren.repository.patient.model.LabTestsSummaryModel;
import java.lang.Object;

/**
 * Generated-form binding base for layout lab_tests_list_item (a lab report summary row), with the
 * two variables LabTestsListHolder sets.
 */
public abstract class LabTestsListItemBinding extends ViewDataBinding {
  @Bindable
  protected LabReportListListener mListener;

  @Bindable
  protected LabTestsSummaryModel mSummary;

  protected LabTestsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable LabReportListListener listener);

  public abstract void setSummary(@Nullable LabTestsSummaryModel summary);
}
