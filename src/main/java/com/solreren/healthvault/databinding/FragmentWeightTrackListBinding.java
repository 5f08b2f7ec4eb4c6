/*
 * Declares the abstract binding for the weight list screen. It holds the ComposeView and two
 * bindable variables, refreshing and eventHandler. A subclass stores those variables through the
 * abstract setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentWeightTrackListBinding extends ViewDataBinding {

    protected FragmentWeightTrackListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Both variables are nullable and stay null until the matching setter runs.
     */
    protected java.lang.Boolean refreshing;
    protected com.solreren.healthvault.weight.WeightListFragment.EventHandler eventHandler;

    public abstract void setRefreshing(@androidx.annotation.Nullable java.lang.Boolean refreshing);

    public abstract void setEventHandler(@androidx.annotation.Nullable com.solreren.healthvault.weight.WeightListFragment.EventHandler eventHandler);

}
