/*
 * Base binding for the health vault dashboard layout. It exposes the ComposeView and the bottom
 * navigation bar and holds an event handler and a HealthVaultViewModel for a subclass to bind. The
 * getters return the stored fields as they are, null until the setters run.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

public abstract class FragmentHealthVaultBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    protected com.solreren.healthvault.dashboard.HealthVaultFragment.EventHandler mEventHandler;
    protected com.solreren.healthvault.dashboard.HealthVaultViewModel mViewModel;

    protected FragmentHealthVaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.bottomNavigation = bottomNavigation;
    }
    public com.solreren.healthvault.dashboard.HealthVaultFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
    public com.solreren.healthvault.dashboard.HealthVaultViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setEventHandler(com.solreren.healthvault.dashboard.HealthVaultFragment.EventHandler EventHandler);
    public abstract void setViewModel(com.solreren.healthvault.dashboard.HealthVaultViewModel ViewModel);
}
