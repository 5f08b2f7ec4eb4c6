/*
 * Holds typed references to the safety-instructions bottom sheet views and to the
 * SafetyInstructionsBottomSheet.EventHandler they report to. The constructor stores each view in a
 * final field, in the order a subclass passes them, and assigning the handler is left abstract for
 * that subclass.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet;

public abstract class BottomSheetSafetyInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconStep1;

  @NonNull
  public final ImageView iconStep2;

  @NonNull
  public final ImageView iconStep3;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconStep4;

  @NonNull
  public final TextView bodyText1;

  @NonNull
  public final TextView bodyText2;

  /**
   * Protected so a subclass can store the handler; it is null until setEventHandler runs.
   */
  protected SafetyInstructionsBottomSheet.EventHandler mEventHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected BottomSheetSafetyInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View headerView, Guideline startGuideline, TextView titleText,
      ImageView iconStep1, ImageView iconStep2, ImageView iconStep3, Guideline endGuideline,
      ImageView iconStep4, TextView bodyText1, TextView bodyText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.iconStep1 = iconStep1;
    this.iconStep2 = iconStep2;
    this.iconStep3 = iconStep3;
    this.endGuideline = endGuideline;
    this.iconStep4 = iconStep4;
    this.bodyText1 = bodyText1;
    this.bodyText2 = bodyText2;
  }

  /**
   * getEventHandler returns mEventHandler, so an implementation has to store the handler there for
   * the getter to see it.
   */
  public abstract void setEventHandler(
      SafetyInstructionsBottomSheet.EventHandler eventHandler);

    @androidx.annotation.Nullable
    public SafetyInstructionsBottomSheet.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
