/*
 * Abstract holder for a daily RBS data item. It keeps the ten views that a subclass passes in,
 * plus the InsulinRbsModel kept in mRbsModel. setRbsModel is left to subclasses, which decide how
 * the model reaches these views.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public abstract class InsulinRbsDailyDataItemBinding extends ViewDataBinding {

    public final TextView doseText;

    public final TextView doseLabel;

    public final ImageView statusIcon;

    public final ImageView trendIcon;

    public final TextView rbsValueLabel;

    public final TextView lookupKeyText;

    public final Guideline guideline;

    public final TextView timeText;

    public final TextView dateText;

    public final TextView rbsValueText;

    /**
     * Holds the last model given to setRbsModel; subclasses read it when they rebind.
     */
    protected InsulinRbsModel mRbsModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount goes straight to
     * ViewDataBinding, and the subclass shown passes 0.
     */
    protected InsulinRbsDailyDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView doseText
        , TextView doseLabel
        , ImageView statusIcon
        , ImageView trendIcon
        , TextView rbsValueLabel
        , TextView lookupKeyText
        , Guideline guideline
        , TextView timeText
        , TextView dateText
        , TextView rbsValueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doseText = doseText;
        this.doseLabel = doseLabel;
        this.statusIcon = statusIcon;
        this.trendIcon = trendIcon;
        this.rbsValueLabel = rbsValueLabel;
        this.lookupKeyText = lookupKeyText;
        this.guideline = guideline;
        this.timeText = timeText;
        this.dateText = dateText;
        this.rbsValueText = rbsValueText;
    }

    /**
     * An implementation has to store the model in mRbsModel.
     */
    public abstract void setRbsModel(InsulinRbsModel rbsModel);
}
