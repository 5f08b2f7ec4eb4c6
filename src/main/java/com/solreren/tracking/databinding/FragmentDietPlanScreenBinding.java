/*
 * Abstract binding for the diet plan screen, exposing its views as final fields and four bound
 * variables: a tint color, a text color, a DietPlanScreenViewModel and the fragment's
 * EventHandler. Subclasses implement the four setters, and the getters return the protected
 * fields. The views include a back button, the planList RecyclerView inside a NestedScrollView,
 * title, summary, meal and total texts, a loading container with a progress bar, a footer layout
 * and bottom bar, and a nested result-message binding.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.tracking.planscreen.DietPlanScreenFragment;
import com.solreren.tracking.planscreen.DietPlanScreenViewModel;

public abstract class FragmentDietPlanScreenBinding extends ViewDataBinding {
  public final ImageButton backButton;

  /**
   * A ConstraintLayout Barrier sits at the edge of whichever referenced view extends furthest, so
   * views constrained to it shift as that content changes size.
   */
  public final Barrier contentBarrier;

  public final TextView summaryText;

  public final TextView mealText;

  public final TextView titleText;

  public final FrameLayout loadingContainer;

  public final ImageView addIcon;

  public final LinearLayout footerLayout;

  /**
   * Both colors are boxed Integers and stay null until set.
   */
  protected Integer mTintColor;

  protected Integer mTextColor;

  protected DietPlanScreenViewModel mViewModel;

  protected DietPlanScreenFragment.EventHandler mEventHandler;

  public final Guideline endGuideline;

  public final TextView totalText;

  public final LinearLayout bottomBar;

  public final ProgressBar progressBar;

  public final Guideline startGuideline;

  public final ImageView emptyIcon;

  public final Guideline topGuideline;

  public final NestedScrollView scrollView;

  public final RecyclerView planList;

  public final ImageView headerIcon;

  /**
   * Binding of a nested layout; its own views are reached through its fields.
   */
  public final LayoutResultMessageBinding resultMessage;

  public final Guideline centerGuideline;

  public final Guideline bottomGuideline;

  /**
   * The views are passed in an order unrelated to the field declarations, and several parameters
   * share a type, such as the TextViews, ImageViews and Guidelines. A swap among them still
   * compiles but wires the wrong view, so subclasses must match by position.
   */
  protected FragmentDietPlanScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier contentBarrier, RecyclerView planList, ImageView headerIcon,
      TextView titleText, ImageView addIcon, LinearLayout footerLayout, Guideline startGuideline,
      Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline,
      Guideline centerGuideline, ImageButton backButton, ImageView emptyIcon,
      FrameLayout loadingContainer, LinearLayout bottomBar, ProgressBar progressBar,
      LayoutResultMessageBinding resultMessage, NestedScrollView scrollView, TextView summaryText,
      TextView mealText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBarrier = contentBarrier;
    this.planList = planList;
    this.headerIcon = headerIcon;
    this.titleText = titleText;
    this.addIcon = addIcon;
    this.footerLayout = footerLayout;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    this.backButton = backButton;
    this.emptyIcon = emptyIcon;
    this.loadingContainer = loadingContainer;
    this.bottomBar = bottomBar;
    this.progressBar = progressBar;
    this.resultMessage = resultMessage;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.mealText = mealText;
    this.totalText = totalText;
  }

  /**
   * The getters read only the protected fields, so implementations of these setters must assign
   * them for the getters to return the new value.
   */
  public abstract void setTintColor(Integer tintColor);

  public abstract void setTextColor(Integer textColor);

  public abstract void setViewModel(DietPlanScreenViewModel viewModel);

  public abstract void setEventHandler(DietPlanScreenFragment.EventHandler eventHandler);

  public Integer getTintColor() {
    return mTintColor;
  }

  public Integer getTextColor() {
    return mTextColor;
  }

  public DietPlanScreenViewModel getViewModel() {
    return mViewModel;
  }

  public DietPlanScreenFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
