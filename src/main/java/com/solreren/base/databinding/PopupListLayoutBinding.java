/*
 * Holds the RecyclerView of a popup list layout as a public field, and this binding defines no
 * variables.
 */
package com.solreren.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupListLayoutBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected PopupListLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
