/*
 * Holds the views of a reading summary card (dose text, unit text, icon, hint and value) and the
 * InsulinRbsModel whose values the subclass writes into them on each rebind.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public abstract class InsulinRbsSummaryListItemBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings reads this field; a null model is treated as a zero reading.
     */
    protected InsulinRbsModel model;
    public final TextView doseText;
    public final TextView unitText;
    public final ImageView iconView;
    public final TextView hintText;
    public final TextView valueText;

    protected InsulinRbsSummaryListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView doseText, TextView unitText, ImageView iconView, TextView hintText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.doseText = doseText;
        this.unitText = unitText;
        this.iconView = iconView;
        this.hintText = hintText;
        this.valueText = valueText;
    }
}
