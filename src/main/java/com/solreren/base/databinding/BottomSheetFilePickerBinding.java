/*
 * Holds references to the views of a three-option file-picker sheet and to the click handler those
 * views report to. The subclass finds the views and passes them in through the constructor, and
 * only it decides what setting the handler does. Here the handler is just stored and read back.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.ui.FilePickerTypeBottomSheet;

public abstract class BottomSheetFilePickerBinding extends ViewDataBinding {
  public final ImageButton secondOptionButton;

  public final ImageButton firstOptionButton;

  public final ImageButton thirdOptionButton;

  public final ImageView thirdOptionImage;

  public final ImageButton closeButton;

  public final Guideline topGuideline;

  public final View dividerTop;

  public final View dividerBottom;

  public final TextView titleText;

  public final Guideline bottomGuideline;

  public final TextView secondOptionText;

  public final TextView firstOptionText;

  public final TextView thirdOptionText;

  /**
   * The subclass reads this at the moment of each click, and clicks are ignored while it is null.
   */
  protected FilePickerTypeBottomSheet.FileClickHandler mFileClickHandler;

  /**
   * Each argument goes to the field of the same name. The subclass passes views from its lookup
   * array in exactly this parameter order, so the two must change together.
   */
  protected BottomSheetFilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton secondOptionButton, ImageButton firstOptionButton, ImageButton thirdOptionButton,
      ImageView thirdOptionImage, ImageButton closeButton, Guideline topGuideline, View dividerTop,
      View dividerBottom, TextView titleText, Guideline bottomGuideline, TextView secondOptionText,
      TextView firstOptionText, TextView thirdOptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondOptionButton = secondOptionButton;
    this.firstOptionButton = firstOptionButton;
    this.thirdOptionButton = thirdOptionButton;
    this.thirdOptionImage = thirdOptionImage;
    this.closeButton = closeButton;
    this.topGuideline = topGuideline;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.bottomGuideline = bottomGuideline;
    this.secondOptionText = secondOptionText;
    this.firstOptionText = firstOptionText;
    this.thirdOptionText = thirdOptionText;
  }

  /**
   * The subclass stores the handler, sets its dirty bit and asks for a rebind.
   */
  public abstract void setFileClickHandler(
      FilePickerTypeBottomSheet.FileClickHandler fileClickHandler);

  @Nullable
  public FilePickerTypeBottomSheet.FileClickHandler getFileClickHandler() {
    return mFileClickHandler;
  }
}
