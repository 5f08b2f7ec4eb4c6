/*
 * Declares the fluid-intake screen's binding: public final fields for its eighteen views,
 * protected fields for four variables (text color, goal, view model, event handler), abstract
 * setters and plain getters. The constructor stores each view argument into the field of the same
 * name, so callers use the views without lookups. FragmentFluidIntakeBindingImpl implements the
 * setters and reads these fields when it rebinds and when it dispatches clicks.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solreren.tracking.fluidintake.FluidIntakeFragment;
import com.solreren.tracking.fluidintake.FluidIntakeViewModel;

public abstract class FragmentFluidIntakeBinding extends ViewDataBinding {

    public final View bottomDivider;
    public final MaterialButton actionButton;
    public final View summaryView;
    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;
    public final ImageButton addButton;
    public final ImageButton removeButton;
    public final ImageView waterIcon;
    public final ImageView bottleIcon;
    public final TextView footerText;
    public final View headerView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView percentText;
    public final TextView remainingText;
    public final TextView labelText;
    public final TextView totalText;
    /**
     * Boxed so it can be null; FragmentFluidIntakeBindingImpl unboxes null to 0 before coloring
     * the texts.
     */
    protected Integer mTextColor;
    protected Integer mGoal;
    /**
     * Read at click time for the increment and decrement clicks, so while it is null those clicks
     * do nothing.
     */
    protected FluidIntakeViewModel mViewModel;
    /**
     * Read at click time for the reset and action clicks; while it is null those clicks do
     * nothing.
     */
    protected FluidIntakeFragment.EventHandler mEventHandler;

    /**
     * Views arrive by parameter position and several share a type, so passing two ImageButtons or
     * TextViews in swapped order would compile but bind the wrong view; _localFieldCount is the
     * number of observed fields, 5 in FragmentFluidIntakeBindingImpl.
     */
    protected FragmentFluidIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, MaterialButton actionButton, View summaryView, ImageButton decreaseButton,
        ImageButton increaseButton, ImageButton addButton, ImageButton removeButton,
        ImageView waterIcon, ImageView bottleIcon, TextView footerText, View headerView, TextView titleText,
        TextView valueText, TextView unitText, TextView percentText, TextView remainingText, TextView labelText,
        TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.summaryView = summaryView;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.waterIcon = waterIcon;
        this.bottleIcon = bottleIcon;
        this.footerText = footerText;
        this.headerView = headerView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.percentText = percentText;
        this.remainingText = remainingText;
        this.labelText = labelText;
        this.totalText = totalText;
    }

    public abstract void setTextColor(Integer textColor);

    public abstract void setGoal(Integer goal);

    public abstract void setViewModel(FluidIntakeViewModel viewModel);

    public abstract void setEventHandler(FluidIntakeFragment.EventHandler eventHandler);


  /**
   * Returns the stored value as is, which may be null.
   */
  public Integer getTextColor() {
    return mTextColor;
  }

  public Integer getGoal() {
    return mGoal;
  }

  public FluidIntakeViewModel getViewModel() {
    return mViewModel;
  }

  public FluidIntakeFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
