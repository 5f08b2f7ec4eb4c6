/*
 * Abstract binding with no view fields and no variables. It only passes the binding component,
 * root view and local field count on to ViewDataBinding.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("ALL")
public abstract class CategoryItemBinding extends ViewDataBinding {


    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
