/*
 * Abstract holder for an RBS list item. It keeps six views, covering dose, status, lookup key, RBS
 * value and trend, as passed in by a subclass, along with a protected InsulinRbsModel.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public abstract class InsulinRbsListItemBinding extends ViewDataBinding {

    public final TextView doseText;

    public final TextView doseLabel;

    public final ImageView statusIcon;

    public final TextView lookupKeyText;

    public final TextView rbsValueText;

    public final ImageView trendIcon;

    /**
     * Protected and with no setter declared in this class, so only subclasses or code in this
     * package can assign it.
     */
    protected InsulinRbsModel mRbsModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The views arrive already located and are
     * stored without checks.
     */
    protected InsulinRbsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView doseText
        , TextView doseLabel
        , ImageView statusIcon
        , TextView lookupKeyText
        , TextView rbsValueText
        , ImageView trendIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doseText = doseText;
        this.doseLabel = doseLabel;
        this.statusIcon = statusIcon;
        this.lookupKeyText = lookupKeyText;
        this.rbsValueText = rbsValueText;
        this.trendIcon = trendIcon;
    }
}
