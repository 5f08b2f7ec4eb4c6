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
 * constructor. patientLayout, resultMessage and weekHeader are bindings of included layouts rather
 * than views, so their views are reached through those bindings.
 */
public abstract class FragmentJournalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final View calendarViewSeparator;

  @NonNull
  public final View containerViewSeparator;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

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
  public final LayoutProfilePatientBinding patientLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutResultMessageBinding resultMessage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline sectionGuidelineEnd;

  @NonNull
  public final Guideline sectionGuidelineStart;

  @NonNull
  public final Guideline sectionGuidelineTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline weekGuideline;

  @NonNull
  public final LayoutWeekJournalHeaderBinding weekHeader;

  protected JournalViewModel mViewModel;

  /**
   * All arguments are positional, and many share a type: seven Guidelines, three ImageButtons, two
   * FrameLayouts, two TextViews and two plain Views. Swapping two arguments of the same type still
   * compiles but binds the wrong view to a field.
   */
  protected FragmentJournalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MaterialCalendarView calendarView, View calendarViewSeparator,
      View containerViewSeparator, ComposeView composeView, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, FrameLayout frameLayout,
      LinearLayout linearLayout, TextView monthText, ImageButton nextButton,
      ImageButton previousButton, ConstraintLayout rootLayout, MaterialButton actionButton,
      LayoutProfilePatientBinding patientLayout, FrameLayout progressContainer,
      ProgressBar progressBar, LayoutResultMessageBinding resultMessage,
      NestedScrollView scrollView, Guideline sectionGuidelineEnd,
      Guideline sectionGuidelineStart, Guideline sectionGuidelineTop,
      SwipeRefreshLayout swipeRefreshLayout, TextView titleText, Guideline weekGuideline,
      LayoutWeekJournalHeaderBinding weekHeader) {
    // _localFieldCount sets how many observable slots the superclass tracks, and each subclass
    // supplies its own count.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calendarView = calendarView;
    this.calendarViewSeparator = calendarViewSeparator;
    this.containerViewSeparator = containerViewSeparator;
    this.composeView = composeView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.patientLayout = patientLayout;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.resultMessage = resultMessage;
    this.scrollView = scrollView;
    this.sectionGuidelineEnd = sectionGuidelineEnd;
    this.sectionGuidelineStart = sectionGuidelineStart;
    this.sectionGuidelineTop = sectionGuidelineTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.weekGuideline = weekGuideline;
    this.weekHeader = weekHeader;
  }

  /**
   * This is the only way shown to assign mViewModel. Until it is called, the field holds null.
   */
  public abstract void setViewModel(@Nullable JournalViewModel viewModel);
}
