/*
 * Holds the views of the journal home screen and the two variables its layout binds to: a
 * JournalViewModel and a JournalHomeFragment.EventHandler. The constructor fills every field
 * exactly once. The class is abstract, so a subclass supplies the views, implements the two
 * setters and decides how a change to either variable reaches the views. Callers use the public
 * fields directly to reach views, and change the bound variables only through the setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.solreren.base.databinding.LayoutProfilePatientBinding;
import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.healthvault.journal.JournalHomeFragment;
import com.solreren.healthvault.journal.JournalViewModel;

public abstract class FragmentJournalHomeBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated NonNull, so the subclass must find and pass every one
   * of these views; none is optional in this layout.
   */
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final RadioButton dayRadioButton;

  @NonNull
  public final RadioButton weekRadioButton;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final FrameLayout emptyStateFrame;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * This is the binding object of an included profile layout, not a view, so that layout's own
   * views and variables are reached through it.
   */
  @NonNull
  public final LayoutProfilePatientBinding patientProfileLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RadioGroup viewModeGroup;

  @NonNull
  public final FrameLayout placeholderFrame;

  /**
   * Like patientProfileLayout, this is the binding of an included layout rather than a view.
   */
  @NonNull
  public final LayoutResultMessageBinding resultMessageLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Null until the subclass stores a view model through setViewModel; protected so the subclass
   * can read it while binding and while handling clicks.
   */
  protected JournalViewModel mViewModel;

  /**
   * Null until setEventHandler stores a handler; kept separate from the view model because some
   * clicks go to this handler instead.
   */
  protected JournalHomeFragment.EventHandler mEventHandler;

  /**
   * The parameter order differs from the field order above: guidelineLeft, guidelineRight,
   * guidelineStart, refreshLayout and guidelineTop come last. A subclass must pass views in
   * exactly this order, because two arguments of the same type, such as two Guidelines, can be
   * swapped without a compile error and would then bind the wrong view.
   */
  protected FragmentJournalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addButton, RadioButton dayRadioButton, RadioButton weekRadioButton,
      MaterialCalendarView calendarView, View dividerBottom, View dividerTop,
      Guideline guidelineBottom, Guideline guidelineCenter, Guideline guidelineEnd,
      LinearLayout summaryContainer, TextView headerTitle, ImageButton nextButton,
      ImageButton prevButton, FrameLayout emptyStateFrame, BottomNavigationView bottomNavigation,
      MaterialButton actionButton, LayoutProfilePatientBinding patientProfileLayout,
      FrameLayout contentFrame, ProgressBar loadingProgress, RadioGroup viewModeGroup,
      FrameLayout placeholderFrame, LayoutResultMessageBinding resultMessageLayout,
      NestedScrollView scrollContainer, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineStart, SwipeRefreshLayout refreshLayout, Guideline guidelineTop) {
    // _localFieldCount is the number of observable slots the subclass will register, and it goes
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.dayRadioButton = dayRadioButton;
    this.weekRadioButton = weekRadioButton;
    this.calendarView = calendarView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.summaryContainer = summaryContainer;
    this.headerTitle = headerTitle;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.emptyStateFrame = emptyStateFrame;
    this.bottomNavigation = bottomNavigation;
    this.actionButton = actionButton;
    this.patientProfileLayout = patientProfileLayout;
    this.contentFrame = contentFrame;
    this.loadingProgress = loadingProgress;
    this.viewModeGroup = viewModeGroup;
    this.placeholderFrame = placeholderFrame;
    this.resultMessageLayout = resultMessageLayout;
    this.scrollContainer = scrollContainer;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineStart = guidelineStart;
    this.refreshLayout = refreshLayout;
    this.guidelineTop = guidelineTop;
  }

  /**
   * The subclass decides how a new view model, or null, is stored and pushed into the views.
   */
  public abstract void setViewModel(@Nullable JournalViewModel viewModel);

  /**
   * The subclass decides what a new handler changes. Clicks that route to it can read it when they
   * fire.
   */
  public abstract void setEventHandler(@Nullable JournalHomeFragment.EventHandler eventHandler);
}
