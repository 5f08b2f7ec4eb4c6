/*
 * Abstract binding for the daily intake screen, exposing its views as final fields and five bound
 * variables: a goal value, a color value, a show-progress flag, a DailyIntakeViewModel and the
 * fragment's EventHandler. Subclasses implement the five setters, and the getters return the
 * protected fields. The views include a calendar with previous and next buttons, nutrient text
 * fields, add, edit, delete and refresh buttons, empty and content groups, a loading container
 * with a progress bar, a swipe-to-refresh container and a nested result-message binding.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.tracking.dailyintake.DailyIntakeFragment;
import com.solreren.tracking.dailyintake.DailyIntakeViewModel;

public abstract class FragmentDailyIntakeBinding extends ViewDataBinding {
  public final TextView caloriesText;

  public final MaterialCalendarView calendarView;

  public final ImageButton deleteButton;

  public final ImageButton editButton;

  public final Guideline endGuideline;

  public final TextView fatText;

  public final TextView dateText;

  public final Chip filterChip;

  public final Guideline startGuideline;

  public final FrameLayout loadingContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final View headerDivider;

  public final TextView fiberText;

  public final ImageButton refreshButton;

  public final FrameLayout chartContainer;

  public final TextView waterText;

  /**
   * Boxed Integer, so it is null until set, and any code that unboxes it has to handle null.
   */
  protected Integer mGoalValue;

  public final Guideline bottomGuideline;

  public final ProgressBar progressBar;

  protected Integer mColorValue;

  public final TextView carbsText;

  /**
   * Boxed Boolean, so null is a third state distinct from false.
   */
  protected Boolean mShowProgress;

  public final LinearLayout contentLayout;

  protected DailyIntakeViewModel mViewModel;

  public final TextView sodiumText;

  public final LinearLayout summaryLayout;

  protected DailyIntakeFragment.EventHandler mEventHandler;

  public final View separatorOne;

  public final Guideline topGuideline;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
   */
  public final Group contentGroup;

  public final View separatorTwo;

  /**
   * Also a Group; its visibility applies to all of its referenced views at once.
   */
  public final Group emptyGroup;

  public final ImageView statusIcon;

  public final ImageButton nextButton;

  /**
   * Binding of a nested layout rather than a single view; its own views are reached through its
   * fields.
   */
  public final LayoutResultMessageBinding resultMessage;

  public final ImageButton addButton;

  public final Guideline centerGuideline;

  public final View separatorThree;

  public final ConstraintLayout rootLayout;

  public final ImageView emptyIcon;

  public final TextView proteinText;

  public final ImageButton previousButton;

  /**
   * The views are passed in an order unrelated to the field declarations, and several parameters
   * share a type, such as the TextViews, Guidelines and ImageButtons. Because of this, swapping
   * two of them still compiles but wires the wrong view, so subclasses must pass views by position
   * in this signature.
   */
  protected FragmentDailyIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView calendarView, View headerDivider, TextView dateText,
      LinearLayout contentLayout, FrameLayout chartContainer, Group emptyGroup, Group contentGroup,
      Guideline startGuideline, Guideline topGuideline, Guideline endGuideline,
      Guideline bottomGuideline, Guideline centerGuideline, ImageButton previousButton,
      ImageButton nextButton, ImageButton addButton, ImageButton editButton,
      ImageButton deleteButton, ImageButton refreshButton, ImageView statusIcon,
      ImageView emptyIcon, ConstraintLayout rootLayout, Chip filterChip,
      FrameLayout loadingContainer, LinearLayout summaryLayout, ProgressBar progressBar,
      LayoutResultMessageBinding resultMessage, SwipeRefreshLayout swipeRefresh,
      TextView caloriesText, TextView proteinText, TextView carbsText, TextView fatText,
      TextView fiberText, TextView sodiumText, TextView waterText, View separatorOne,
      View separatorTwo, View separatorThree) {
    // The local field count tells the base class how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.headerDivider = headerDivider;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.chartContainer = chartContainer;
    this.emptyGroup = emptyGroup;
    this.contentGroup = contentGroup;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.addButton = addButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.refreshButton = refreshButton;
    this.statusIcon = statusIcon;
    this.emptyIcon = emptyIcon;
    this.rootLayout = rootLayout;
    this.filterChip = filterChip;
    this.loadingContainer = loadingContainer;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.resultMessage = resultMessage;
    this.swipeRefresh = swipeRefresh;
    this.caloriesText = caloriesText;
    this.proteinText = proteinText;
    this.carbsText = carbsText;
    this.fatText = fatText;
    this.fiberText = fiberText;
    this.sodiumText = sodiumText;
    this.waterText = waterText;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
  }

  /**
   * The getters below read only the protected fields, so an implementation of these setters must
   * assign them for the getters to reflect the new value.
   */
  public abstract void setGoalValue(Integer goalValue);

  public abstract void setColorValue(Integer colorValue);

  public abstract void setShowProgress(Boolean showProgress);

  public abstract void setViewModel(DailyIntakeViewModel viewModel);

  public abstract void setEventHandler(DailyIntakeFragment.EventHandler eventHandler);

  public Integer getGoalValue() {
    return mGoalValue;
  }

  public Integer getColorValue() {
    return mColorValue;
  }

  public Boolean getShowProgress() {
    return mShowProgress;
  }

  public DailyIntakeViewModel getViewModel() {
    return mViewModel;
  }

  public DailyIntakeFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
