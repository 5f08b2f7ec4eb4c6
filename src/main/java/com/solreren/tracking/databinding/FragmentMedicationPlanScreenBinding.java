/*
 * Abstract base for the medication-plan screen binding. It holds public references to the layout's
 * views, which are set once in the constructor and never reassigned. It also holds three bindable
 * variables: a text colour, a click handler and a view model. Subclasses must supply the three
 * setters; the getters return whatever those setters last stored, or null before any call.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views are exposed as final fields, so callers reach them directly without a find-by-id lookup.
 */
public abstract class FragmentMedicationPlanScreenBinding extends ViewDataBinding {
    @NonNull
    public final View spacerView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.ImageButton nextButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView valueText;
    /**
     * A boxed Integer, so null means no colour has been set yet. The implementation unboxes null
     * to 0.
     */
    @Bindable
    protected Integer mTextColor;
    /**
     * The implementation reads this field at click time, not during a binding pass.
     */
    @Bindable
    protected com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler mEventHandler;
    @Bindable
    protected com.solreren.tracking.planscreen.MedicationPlanScreenViewModel mViewModel;

    /**
     * The parameter order is fixed, and the implementation's super call must pass the views in
     * exactly this order.
     */
    protected FragmentMedicationPlanScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View spacerView
        , Guideline leftGuideline
        , Guideline rightGuideline
        , ImageButton backButton
        , ImageView leftIcon
        , ImageView rightIcon
        , ConstraintLayout actionLayout
        , Guideline topGuideline
        , Guideline bottomGuideline
        , ImageButton nextButton
        , Guideline endGuideline
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
    ) {
        // _localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.spacerView = spacerView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.backButton = backButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionLayout = actionLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.nextButton = nextButton;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * In the implementation, each setter stores the value, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setTextColor(@Nullable Integer textColor);
    public abstract void setEventHandler(@Nullable com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler eventHandler);
    public abstract void setViewModel(@Nullable com.solreren.tracking.planscreen.MedicationPlanScreenViewModel viewModel);

  /**
   * Returns the stored field without any rebind or check, so it can be null.
   */
  public Integer getTextColor() {
    return mTextColor;
  }

  public com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  public com.solreren.tracking.planscreen.MedicationPlanScreenViewModel getViewModel() {
    return mViewModel;
  }
}
