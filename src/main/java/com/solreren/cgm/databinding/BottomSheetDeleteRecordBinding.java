/*
 * Gives typed access to the delete-record bottom sheet layout: one final field per view with an
 * id, plus three variables (test data, event handler and view model) whose setters a subclass
 * implements. The inflate and bind factories create the binding for bottom_sheet_delete_record.
 * BottomSheetDeleteRecordBindingImpl stores each variable, marks it dirty and schedules a rebind,
 * and the getters return the last value set, or null before any value is set.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetDeleteRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cancelIcon;

  @NonNull
  public final android.widget.TextView glucoseValueText;

  @NonNull
  public final android.widget.TextView deviceTypeText;

  @NonNull
  public final android.widget.TextView mealContextAnchor;

  @NonNull
  public final com.google.android.material.button.MaterialButton deleteButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton saveButton;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @Nullable
  protected com.solreren.repository.cgm.repository.model.GlucometerTestData mData;

  @Nullable
  protected com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler mEventHandler;

  @Nullable
  protected com.solreren.cgm.ui.viewmodel.DeleteReportViewModel mViewModel;

  /**
   * Receives the views that the subclass has already located, in a fixed order, and stores each
   * one once. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected BottomSheetDeleteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cancelIcon, android.widget.TextView glucoseValueText, android.widget.TextView deviceTypeText, android.widget.TextView mealContextAnchor, com.google.android.material.button.MaterialButton deleteButton, com.google.android.material.button.MaterialButton saveButton, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.glucoseValueText = glucoseValueText;
    this.deviceTypeText = deviceTypeText;
    this.mealContextAnchor = mealContextAnchor;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.progressBar = progressBar;
  }

  /**
   * The subclass implementation also triggers a rebind of the glucose and meal context texts.
   */
  public abstract void setData(@Nullable com.solreren.repository.cgm.repository.model.GlucometerTestData data);

  @Nullable
  public com.solreren.repository.cgm.repository.model.GlucometerTestData getData() {
    return mData;
  }

  /**
   * The handler is read when a click happens, so it can be set before or after the views are
   * bound.
   */
  public abstract void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler);

  @Nullable
  public com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable com.solreren.cgm.ui.viewmodel.DeleteReportViewModel viewModel);

  @Nullable
  public com.solreren.cgm.ui.viewmodel.DeleteReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot has its usual LayoutInflater meaning, and
   * root may be null when the view is not attached.
   */
  @NonNull
  public static BottomSheetDeleteRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetDeleteRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetDeleteRecordBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.bottom_sheet_delete_record, root, attachToRoot, component);
  }

  /**
   * Use this for a view already inflated from bottom_sheet_delete_record; the result is cast to
   * this type.
   */
  @NonNull
  public static BottomSheetDeleteRecordBinding bind(@NonNull View view) {
    return (BottomSheetDeleteRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.bottom_sheet_delete_record);
  }
}
