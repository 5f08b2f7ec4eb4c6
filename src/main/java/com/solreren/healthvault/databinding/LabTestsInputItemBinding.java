/*
 * Declares the views of a lab test input row and the three variables it uses: the view model
 * holding the selected forms, the row's position in that list, and a click listener.
 * LabTestsInputItemBindingImpl assigns the views and implements the setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.healthvault.lab.input.adapter.LabTestInputClickListener;
import com.solreren.healthvault.lab.tests.LabTestsViewModel;

public abstract class LabTestsInputItemBinding extends ViewDataBinding {
    public final TextInputEditText inputEdit;
    public final TextView errorText;
    public final TextInputLayout inputLayout;
    // variables
    protected LabTestInputClickListener mClickListener;
    /**
     * The row reads and writes the form at this index; the subclass unboxes a null position to 0.
     */
    protected Integer mPosition;
    protected LabTestsViewModel mViewModel;

    protected LabTestsInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputEdit
        , TextView errorText
        , TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(LabTestsViewModel ViewModel);

    public abstract void setClickListener(LabTestInputClickListener ClickListener);

    public abstract void setPosition(Integer Position);
}
