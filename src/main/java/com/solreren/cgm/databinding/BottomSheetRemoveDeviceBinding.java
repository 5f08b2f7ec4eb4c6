/*
 * Gives typed access to the remove-device bottom sheet layout. Final fields hold each view with an
 * id, from separators and guidelines to the heading and value text views, and two variables, an
 * event handler and the device details, are declared for a subclass to bind. The views are fixed
 * at construction, while the variables change only through the abstract setters. The getters
 * return the last value stored, or null until one is stored.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetRemoveDeviceBinding extends ViewDataBinding {
  /**
   * The separators are typed only as View, so no text or image calls are available on them.
   */
  @NonNull
  public final android.view.View separator1;

  @NonNull
  public final android.view.View separator2;

  @NonNull
  public final android.view.View separator3;

  @NonNull
  public final android.view.View separator4;

  @NonNull
  public final android.view.View separator5;

  /**
   * Guidelines are ConstraintLayout anchors that other views constrain to; they draw nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @NonNull
  public final android.widget.ImageView cancelIcon;

  @NonNull
  public final android.widget.ImageView deviceImage;

  @NonNull
  public final android.widget.LinearLayout actionContainer;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  @NonNull
  public final android.widget.TextView deviceSubtitleText;

  @NonNull
  public final android.widget.TextView headingText1;

  @NonNull
  public final android.widget.TextView deviceModelText;

  @NonNull
  public final android.widget.TextView headingText2;

  @NonNull
  public final android.widget.TextView deviceIdText;

  @NonNull
  public final android.widget.TextView deviceTitleText;

  @NonNull
  public final android.widget.TextView headingText3;

  @NonNull
  public final android.widget.TextView serialNumberText;

  @NonNull
  public final android.widget.TextView headingText4;

  @NonNull
  public final android.widget.TextView macAddressText;

  @NonNull
  public final android.widget.TextView headingText5;

  @NonNull
  public final android.widget.TextView removeText;

  /**
   * Protected so that a subclass setter can write it; it stays null until a handler is stored.
   */
  @Nullable
  protected com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler mEventHandler;

  /**
   * Like mEventHandler, this is written by a subclass and read back by getDeviceDetails.
   */
  @Nullable
  protected com.solreren.repository.cgm.repository.model.DeviceDetails mDeviceDetails;

  /**
   * Stores each view as passed. The parameter order is the contract with a subclass that casts the
   * views out of its bindings array, and _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected BottomSheetRemoveDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View separator1
      , android.view.View separator2
      , android.view.View separator3
      , android.view.View separator4
      , android.view.View separator5
      , androidx.constraintlayout.widget.Guideline startGuideline
      , android.widget.ImageView cancelIcon
      , android.widget.ImageView deviceImage
      , android.widget.LinearLayout actionContainer
      , android.widget.ProgressBar progressBar
      , androidx.constraintlayout.widget.Guideline endGuideline
      , android.widget.TextView deviceSubtitleText
      , android.widget.TextView headingText1
      , android.widget.TextView deviceModelText
      , android.widget.TextView headingText2
      , android.widget.TextView deviceIdText
      , android.widget.TextView deviceTitleText
      , android.widget.TextView headingText3
      , android.widget.TextView serialNumberText
      , android.widget.TextView headingText4
      , android.widget.TextView macAddressText
      , android.widget.TextView headingText5
      , android.widget.TextView removeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.startGuideline = startGuideline;
    this.cancelIcon = cancelIcon;
    this.deviceImage = deviceImage;
    this.actionContainer = actionContainer;
    this.progressBar = progressBar;
    this.endGuideline = endGuideline;
    this.deviceSubtitleText = deviceSubtitleText;
    this.headingText1 = headingText1;
    this.deviceModelText = deviceModelText;
    this.headingText2 = headingText2;
    this.deviceIdText = deviceIdText;
    this.deviceTitleText = deviceTitleText;
    this.headingText3 = headingText3;
    this.serialNumberText = serialNumberText;
    this.headingText4 = headingText4;
    this.macAddressText = macAddressText;
    this.headingText5 = headingText5;
    this.removeText = removeText;
  }

  /**
   * A subclass implements this and is expected to keep the value in mEventHandler so that
   * getEventHandler can return it.
   */
  public abstract void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler eventHandler);

  @Nullable
  public com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * A subclass implements this, keeping the value in mDeviceDetails for getDeviceDetails to
   * return.
   */
  public abstract void setDeviceDetails(@Nullable com.solreren.repository.cgm.repository.model.DeviceDetails deviceDetails);

  @Nullable
  public com.solreren.repository.cgm.repository.model.DeviceDetails getDeviceDetails() {
    return mDeviceDetails;
  }
}
