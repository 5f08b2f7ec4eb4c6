/*
 * Holds the views of a patient's reading group row, a header text and a nested record list, for
 * subclasses to use; it binds no data itself.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InsulinRbsPatientListItemBinding extends ViewDataBinding {

    public final TextView headerText;

    public final RecyclerView recordsList;

    protected InsulinRbsPatientListItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView headerText, RecyclerView recordsList) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.recordsList = recordsList;
    }
}
