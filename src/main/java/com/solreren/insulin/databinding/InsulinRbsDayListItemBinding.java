/*
 * Abstract holder for a day list item that exposes only its guideline view and declares no data
 * variable.
 */
package com.solreren.insulin.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class InsulinRbsDayListItemBinding extends ViewDataBinding {

    public final Guideline guideline;

    protected InsulinRbsDayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
    }
}
