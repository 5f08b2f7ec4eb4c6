/*
 * Holds the views of the lab report details screen, each captured once in the constructor, along
 * with the EventHandler its layout binds to. The class is abstract, so a subclass passes the views
 * in and implements setEventHandler.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.healthvault.lab.summary.details.LabTestSummaryDetailsFragment;

public abstract class FragmentLabReportDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until the subclass stores a handler through setEventHandler.
   */
  protected LabTestSummaryDetailsFragment.EventHandler mEventHandler;

  /**
   * The parameter order differs from the field order, for example the text views come before
   * detailsList. A subclass must pass views positionally in exactly this order, because swapping
   * two same-typed arguments, such as the two TextViews or two Views, still compiles but binds the
   * wrong view.
   */
  protected FragmentLabReportDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, View bottomDivider, Guideline guidelineEnd,
      TextView subtitleText, TextView titleText, RecyclerView detailsList, Guideline guidelineStart,
      View footerDivider, Guideline guidelineTop, View headerDivider) {
    // _localFieldCount goes unchanged to ViewDataBinding as the number of observable slots the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.bottomDivider = bottomDivider;
    this.guidelineEnd = guidelineEnd;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.detailsList = detailsList;
    this.guidelineStart = guidelineStart;
    this.footerDivider = footerDivider;
    this.guidelineTop = guidelineTop;
    this.headerDivider = headerDivider;
  }

  /**
   * The subclass decides how a new handler, or null, is stored and what it changes.
   */
  public abstract void setEventHandler(
      @Nullable LabTestSummaryDetailsFragment.EventHandler eventHandler);
}
