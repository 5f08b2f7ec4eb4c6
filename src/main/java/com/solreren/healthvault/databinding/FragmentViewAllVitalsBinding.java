/*
 * Declares the one view field, a ComposeView, of a layout with no variables; the implementing
 * subclass finds that view and passes it to the constructor.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentViewAllVitalsBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected FragmentViewAllVitalsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
