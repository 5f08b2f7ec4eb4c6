/*
 * Declares the views of a lab test spinner row (delete icon, info text, spinner and container) and
 * the view model, position and click listener it binds. LabTestsInputSpinnerItemBindingImpl
 * assigns the views and implements the setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.lab.input.adapter.LabTestInputClickListener;
import com.solreren.healthvault.lab.tests.LabTestsViewModel;

public abstract class LabTestsInputSpinnerItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView deleteIcon;
    public final TextView infoText;
    public final Spinner spinner;
    // variables
    protected LabTestInputClickListener mClickListener;
    /**
     * Index of this row's form in the view model's selectedForms list; it is also passed to the
     * click listener when the delete icon is tapped.
     */
    protected Integer mPosition;
    protected LabTestsViewModel mViewModel;

    protected LabTestsInputSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteIcon
        , Spinner spinner
        , ConstraintLayout container
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteIcon = deleteIcon;
        this.spinner = spinner;
        this.infoText = infoText;
    }

    public abstract void setViewModel(LabTestsViewModel ViewModel);

    public abstract void setClickListener(LabTestInputClickListener ClickListener);

    public abstract void setPosition(Integer Position);
}
