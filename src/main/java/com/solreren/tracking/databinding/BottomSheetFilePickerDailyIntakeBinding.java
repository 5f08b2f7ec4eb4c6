/*
 * Holds typed references to eleven views: three image buttons, three text views, two guidelines
 * and three plain views. It also holds the date text to display. The subclass passes the views in
 * through its constructor and binds mDateText to dateLabel.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class BottomSheetFilePickerDailyIntakeBinding extends ViewDataBinding {
  public final View divider;

  public final ImageButton cameraButton;

  public final ImageButton galleryButton;

  public final ImageButton fileButton;

  public final Guideline startGuideline;

  public final View topDivider;

  public final View bottomDivider;

  public final TextView dateLabel;

  public final Guideline endGuideline;

  public final TextView cancelText;

  public final TextView doneText;

  /**
   * Read by the subclass on each rebind whose dirty mask covers it, and written into dateLabel.
   */
  protected String mDateText;

  /**
   * _localFieldCount is the number of observables the binding watches;
   * BottomSheetFilePickerDailyIntakeBindingImpl passes 0.
   */
  protected BottomSheetFilePickerDailyIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageButton cameraButton, ImageButton galleryButton, ImageButton fileButton,
      Guideline startGuideline, View topDivider, View bottomDivider, TextView dateLabel,
      Guideline endGuideline, TextView cancelText, TextView doneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.fileButton = fileButton;
    this.startGuideline = startGuideline;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.dateLabel = dateLabel;
    this.endGuideline = endGuideline;
    this.cancelText = cancelText;
    this.doneText = doneText;
  }
}
