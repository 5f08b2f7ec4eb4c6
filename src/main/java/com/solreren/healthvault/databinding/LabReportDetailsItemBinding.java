/*
 * Declares the views of one lab report detail row and the BasicFormModel it shows;
 * LabReportDetailsItemBindingImpl assigns the views from the layout and implements setFormModel to
 * store the model and schedule a rebind.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.lab.data.BasicFormModel;

public abstract class LabReportDetailsItemBinding extends ViewDataBinding {
    public final View divider;
    /**
     * topGuide and bottomGuide carry no bindings and are located by view id.
     */
    public final Guideline topGuide;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Guideline bottomGuide;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView unitText;
    public final TextView valueText;
    // variables
    protected BasicFormModel mFormModel;

    /**
     * Parameters come in a different order than the fields; the four TextViews and the two
     * Guidelines share types, so a misordered call compiles but binds the wrong views.
     */
    protected LabReportDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , Guideline topGuide
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView labelText
        , TextView statusText
        , TextView unitText
        , TextView valueText
        , Guideline bottomGuide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.topGuide = topGuide;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomGuide = bottomGuide;
        this.labelText = labelText;
        this.statusText = statusText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    public abstract void setFormModel(BasicFormModel FormModel);
}
