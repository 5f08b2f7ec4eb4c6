/*
 * Declares the views of the vitals bottom-sheet layout as public final references, plus a
 * protected VitalsSummaryModel slot. A subclass fills those references from the inflated layout
 * and implements the setter that binds the model. This class only stores what it is given and
 * binds nothing itself.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

public abstract class FragmentBottomSheetDialogVitalsBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View topDivider;
    public final android.view.View divider;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final android.view.View headerDivider;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView arrowImage;
    public final android.view.View bottomDivider;
    public final android.view.View sectionDivider;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final android.widget.ImageButton closeButton;
    public final androidx.recyclerview.widget.RecyclerView vitalsRecyclerView;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView minText;
    public final android.widget.TextView maxText;
    public final android.widget.TextView avgText;
    public final android.widget.TextView statusText;
    /**
     * Has no getter here, so it is written through setVitalsSummaryModel() and read by subclasses
     * or code in the same package.
     */
    protected com.solreren.healthvault.vitals.model.VitalsSummaryModel mVitalsSummaryModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The 21 views are assigned by position, so
     * a subclass must pass them in exactly this order. Many share the type View or TextView, so a
     * swap would still compile and bind the wrong view.
     */
    protected FragmentBottomSheetDialogVitalsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View topDivider
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline topGuideline
        , android.view.View headerDivider
        , android.widget.TextView titleText
        , android.widget.ImageView iconImage
        , android.widget.ImageView arrowImage
        , android.view.View bottomDivider
        , android.view.View sectionDivider
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , android.widget.ImageButton closeButton
        , androidx.recyclerview.widget.RecyclerView vitalsRecyclerView
        , android.widget.TextView subtitleText
        , android.widget.TextView valueText
        , android.widget.TextView unitText
        , android.widget.TextView dateText
        , android.widget.TextView minText
        , android.widget.TextView maxText
        , android.widget.TextView avgText
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.divider = divider;
        this.topGuideline = topGuideline;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.bottomDivider = bottomDivider;
        this.sectionDivider = sectionDivider;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.vitalsRecyclerView = vitalsRecyclerView;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.dateText = dateText;
        this.minText = minText;
        this.maxText = maxText;
        this.avgText = avgText;
        this.statusText = statusText;
    }
    /**
     * The Impl subclass stores the model, marks bit 0x1 and requests a rebind.
     */
    public abstract void setVitalsSummaryModel(com.solreren.healthvault.vitals.model.VitalsSummaryModel VitalsSummaryModel);
}
