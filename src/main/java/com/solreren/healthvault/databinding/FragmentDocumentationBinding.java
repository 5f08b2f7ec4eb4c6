/*
 * Base binding for a layout whose only referenced view is a ComposeView; it declares no variables
 * and just keeps that reference for subclasses and callers.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

public abstract class FragmentDocumentationBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;

    protected FragmentDocumentationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
