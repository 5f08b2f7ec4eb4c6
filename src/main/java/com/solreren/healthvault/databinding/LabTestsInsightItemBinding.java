/*
 * Holds the views of a lab test insight row, together with two variables for binding: a
 * BasicFormModel and a LabTestInsightModel. The constructor only stores the views it is given.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.lab.data.BasicFormModel;
import com.solreren.repository.patient.model.LabTestInsightModel;

public abstract class LabTestsInsightItemBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final Guideline guideline;
    public final ImageView icon;
    public final TextView titleText;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final TextView valueText;
    public final View divider;
    // variables
    protected BasicFormModel mFormModel;
    protected LabTestInsightModel mInsight;

    /**
     * Parameters arrive in a different order than the fields; the three Guidelines and the two
     * TextViews share types, so a misordered call compiles but binds the wrong views.
     */
    protected LabTestsInsightItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , Guideline guideline
        , ImageView icon
        , TextView titleText
        , Guideline startGuide
        , Guideline endGuide
        , TextView valueText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.guideline = guideline;
        this.icon = icon;
        this.titleText = titleText;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.valueText = valueText;
        this.divider = divider;
    }
}
