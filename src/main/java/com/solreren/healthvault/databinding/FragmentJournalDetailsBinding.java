/*
 * Holds the journal details layout's views and included-layout bindings as fields, so a fragment
 * can reach the calendar, buttons, text views, and refresh and progress containers without looking
 * up ids. A subclass maps the inflated views, passes them positionally to the constructor, and
 * implements setViewModel. The view model it stores in mViewModel is what getViewModel returns.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.solreren.base.databinding.LayoutProfilePatientBinding;
import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.healthvault.journal.JournalViewModel;

/**
 * Binding for the journal details layout. Every field is final and non-null, set once in the
 * constructor. profilePatientLayout, resultMessageLayout and weekHeaderLayout are bindings of included layouts rather
 * than views, so their views are reached through those bindings.
 */
public abstract class FragmentJournalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * This field and calendarViewContainer are typed only as View, so callers get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View calendarViewSeparator;

  @NonNull
  public final View calendarViewContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * One of seven Guideline fields: these three, the three section guidelines, and weekGuideline.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LayoutProfilePatientBinding profilePatientLayout;

  /**
   * progressFrame and contentFrame are both FrameLayouts; progressBar is its own field rather than
   * something reached through progressFrame.
   */
  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutResultMessageBinding resultMessageLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline sectionGuidelineEnd;

  @NonNull
  public final Guideline sectionGuidelineStart;

  @NonNull
  public final Guideline sectionGuidelineTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline weekGuideline;

  /**
   * Unlike the other two included bindings, this one's class lives in this package rather than the
   * base module.
   */
  @NonNull
  public final LayoutWeekJournalHeaderBinding weekHeaderLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  protected JournalViewModel mViewModel;

  /**
   * Argument order must match the order in which a subclass passes mapped views. Parameters of the
   * same type, such as the ImageButtons or the Guidelines, can be swapped without any compile
   * error.
   */
  protected FragmentJournalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MaterialCalendarView calendarView, View calendarViewSeparator,
      View calendarViewContainer, ComposeView composeView, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, FrameLayout contentFrame,
      LinearLayout linearContainer, TextView monthText, ImageButton nextButton,
      ImageButton previousButton, ConstraintLayout rootLayout, MaterialButton actionButton,
      LayoutProfilePatientBinding profilePatientLayout, FrameLayout progressFrame,
      ProgressBar progressBar, LayoutResultMessageBinding resultMessageLayout,
      NestedScrollView scrollView, Guideline sectionGuidelineEnd,
      Guideline sectionGuidelineStart, Guideline sectionGuidelineTop,
      SwipeRefreshLayout swipeRefresh, TextView titleText, Guideline weekGuideline,
      LayoutWeekJournalHeaderBinding weekHeaderLayout) {
    // _localFieldCount tells ViewDataBinding how many observed field slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calendarView = calendarView;
    this.calendarViewSeparator = calendarViewSeparator;
    this.calendarViewContainer = calendarViewContainer;
    this.composeView = composeView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.contentFrame = contentFrame;
    this.linearContainer = linearContainer;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.profilePatientLayout = profilePatientLayout;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.resultMessageLayout = resultMessageLayout;
    this.scrollView = scrollView;
    this.sectionGuidelineEnd = sectionGuidelineEnd;
    this.sectionGuidelineStart = sectionGuidelineStart;
    this.sectionGuidelineTop = sectionGuidelineTop;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.weekGuideline = weekGuideline;
    this.weekHeaderLayout = weekHeaderLayout;
  }

  /**
   * Abstract so that the mapping subclass decides how setting the view model updates the bindings.
   */
  public abstract void setViewModel(@Nullable JournalViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a view model.
   */
  @Nullable
  public JournalViewModel getViewModel() {
    return mViewModel;
  }
}
