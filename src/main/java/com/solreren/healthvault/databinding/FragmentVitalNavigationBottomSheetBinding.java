/*
 * Declares the views and the event-handler variable of a bottom-sheet layout with a chip, two icon
 * containers, title and subtitle text, a scroll area and a confirm button. The concrete subclass
 * maps these views from the inflated layout, passes them in through the constructor and implements
 * setEventHandler to store the handler that clicks are sent to.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment;

public abstract class FragmentVitalNavigationBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Chip chip;

    @NonNull
    public final ImageView iconPrimary;

    @NonNull
    public final ImageView iconSecondary;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout containerPrimary;

    @NonNull
    public final ConstraintLayout containerSecondary;

    @NonNull
    public final ConstraintLayout containerRoot;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView subtitleText;

    /**
     * Read by the subclass at click time; while it is null, clicks do nothing.
     */
    protected VitalNavigationBottomSheetFragment.EventHandler mEventHandler;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final MaterialButton confirmButton;

    /**
     * The parameters arrive in a different order from the field declarations (confirmButton comes
     * before topGuideline and subtitleText). Callers must keep this order, because several
     * neighbouring parameters share a type and a swap would still compile.
     */
    protected FragmentVitalNavigationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline bottomGuideline
        , Chip chip
        , ImageView iconPrimary
        , ImageView iconSecondary
        , View divider
        , TextView titleText
        , ConstraintLayout containerPrimary
        , ConstraintLayout containerSecondary
        , ConstraintLayout containerRoot
        , NestedScrollView scrollContainer
        , MaterialButton confirmButton
        , Guideline topGuideline
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.chip = chip;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.divider = divider;
        this.titleText = titleText;
        this.containerPrimary = containerPrimary;
        this.containerSecondary = containerSecondary;
        this.containerRoot = containerRoot;
        this.scrollContainer = scrollContainer;
        this.confirmButton = confirmButton;
        this.topGuideline = topGuideline;
        this.subtitleText = subtitleText;
    }

    /**
     * The implementation stores the handler and requests a rebind; passing null leaves clicks with
     * no target.
     */
    public abstract void setEventHandler(@Nullable VitalNavigationBottomSheetFragment.EventHandler EventHandler);

}
