/*
 * Holds the two views of a tooltip layout: the root ConstraintLayout and a ComposeView for its
 * content. The constructor stores both from instances that a subclass passes in.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVitalsTooltipBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout tooltipLayout;

    @NonNull
    public final ComposeView composeView;

    protected FragmentVitalsTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tooltipLayout, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltipLayout = tooltipLayout;
        this.composeView = composeView;
    }
}
