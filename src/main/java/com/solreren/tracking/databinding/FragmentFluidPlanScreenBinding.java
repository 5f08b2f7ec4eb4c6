/*
 * Declares the fluid plan screen's binding: public final fields for its twenty-five views
 * (barriers, dividers, guidelines, a back button, icons and texts) and one bindable variable, an
 * event handler. The constructor stores each view argument in the field of the same name and
 * passes the root and local field count to ViewDataBinding. setEventHandler is abstract, so a
 * subclass decides how a new handler is stored and applied; getEventHandler returns whatever was
 * stored, possibly null.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.tracking.planscreen.FluidPlanScreenFragment;

public abstract class FragmentFluidPlanScreenBinding extends ViewDataBinding {

    public final Barrier topBarrier;
    public final Barrier middleBarrier;
    public final Barrier bottomBarrier;
    public final Barrier footerBarrier;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final Guideline startGuide;
    public final Guideline middleGuide;
    public final Guideline endGuide;
    public final ImageButton backButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView centerIcon;
    public final ImageView badgeIcon;
    public final ImageView statusIcon;
    public final ImageView arrowIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView labelText;
    public final TextView noteText;
    public final TextView footerText;
    /**
     * Null until a subclass's setEventHandler stores a handler.
     */
    protected FluidPlanScreenFragment.EventHandler mEventHandler;

    /**
     * Parameters are matched by position only, and many share a type (four Barriers, four Views,
     * three Guidelines, six ImageViews, seven TextViews), so a caller that swaps two of the same
     * type compiles but leaves each field pointing at the other view.
     */
    protected FragmentFluidPlanScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier topBarrier, Barrier middleBarrier, Barrier bottomBarrier, Barrier footerBarrier, View dividerOne,
        View dividerTwo, View dividerThree, View dividerFour, Guideline startGuide, Guideline middleGuide,
        Guideline endGuide, ImageButton backButton, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon,
        ImageView badgeIcon, ImageView statusIcon, ImageView arrowIcon, TextView titleText, TextView subtitleText,
        TextView valueText, TextView unitText, TextView labelText, TextView noteText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.middleBarrier = middleBarrier;
        this.bottomBarrier = bottomBarrier;
        this.footerBarrier = footerBarrier;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.startGuide = startGuide;
        this.middleGuide = middleGuide;
        this.endGuide = endGuide;
        this.backButton = backButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    /**
     * Abstract: how the handler is stored and whether a rebind follows is up to the subclass.
     */
    public abstract void setEventHandler(FluidPlanScreenFragment.EventHandler eventHandler);


  public FluidPlanScreenFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
