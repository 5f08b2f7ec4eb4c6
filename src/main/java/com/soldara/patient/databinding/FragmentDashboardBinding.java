/*
 * Declares a binding over a dashboard layout. It holds final references to its views, set once by
 * the constructor, and eleven bindable variables: two card click listeners, an event handler, a
 * view model, a card, a user profile and five Boolean flags. Each variable has an abstract setter
 * for a concrete subclass to implement. The variables are protected and no getters are declared,
 * so code outside this package and its subclasses can supply values only through the setters.
 */
package com.soldara.patient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldara.contents.adapter.GoodHealthCardClickListener;
import com.soldara.patient.dashboard.DashboardFragment;
import com.soldara.patient.dashboard.DashboardViewModel;
import com.soldara.patient.dashboard.HealthCardClickListener;
import com.solreren.base.model.UserProfile;
import com.solreren.repository.patient.model.Card;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeViewTop;

    @NonNull
    public final ComposeView composeViewBottom;

    @Bindable
    protected GoodHealthCardClickListener mGoodHealthCardClickListener;

    @NonNull
    public final ExtendedFloatingActionButton extendedFab;

    @Nullable
    public final Guideline guideline1;

    @Nullable
    public final Guideline guideline10;

    @Nullable
    public final Guideline guideline2;

    @Nullable
    public final Guideline guideline3;

    @Nullable
    public final Guideline guideline4;

    @Nullable
    public final Guideline guideline5;

    @Nullable
    public final Guideline guideline6;

    @Nullable
    public final Guideline guideline7;

    @Nullable
    public final Guideline guideline8;

    @Nullable
    public final Guideline guideline9;

    @Bindable
    protected Card mCard;

    /**
     * Boolean wrappers give each flag three states, and null is a possible value distinct from
     * false.
     */
    @Bindable
    protected Boolean mHasCard;

    @Bindable
    protected DashboardViewModel mViewModel;

    @Bindable
    protected Boolean mIsEnabled;

    @Nullable
    public final ConstraintLayout firstLayout;

    @Nullable
    public final ConstraintLayout secondLayout;

    @Bindable
    protected UserProfile mUserProfile;

    @Bindable
    protected DashboardFragment.EventHandler mEventHandler;

    @Nullable
    public final ConstraintLayout thirdLayout;

    public final BottomNavigationView bottomNavigation;

    @Bindable
    protected HealthCardClickListener mHealthCardClickListener;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected Boolean mIsLoggedIn;

    @Bindable
    protected Boolean mHasAlerts;

    @Bindable
    protected Boolean mIsRefreshing;

    protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeViewTop, ComposeView composeViewBottom, ExtendedFloatingActionButton extendedFab,
            Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
            Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9,
            Guideline guideline10, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            ConstraintLayout thirdLayout, BottomNavigationView bottomNavigation,
            SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeViewTop = composeViewTop;
        this.composeViewBottom = composeViewBottom;
        this.extendedFab = extendedFab;
        this.guideline1 = guideline1;
        this.guideline10 = guideline10;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.bottomNavigation = bottomNavigation;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setGoodHealthCardClickListener(@Nullable GoodHealthCardClickListener goodHealthCardClickListener);

    public abstract void setCard(@Nullable Card card);

    public abstract void setHasCard(@Nullable Boolean hasCard);

    /**
     * The view model is set through this setter alone, since mViewModel has no public accessor
     * here.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    public abstract void setIsEnabled(@Nullable Boolean isEnabled);

    public abstract void setUserProfile(@Nullable UserProfile userProfile);

    public abstract void setEventHandler(@Nullable DashboardFragment.EventHandler eventHandler);

    public abstract void setHealthCardClickListener(@Nullable HealthCardClickListener healthCardClickListener);

    public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

    public abstract void setHasAlerts(@Nullable Boolean hasAlerts);

    /**
     * Takes a nullable Boolean like the other flag setters, so null is a valid argument.
     */
    public abstract void setIsRefreshing(@Nullable Boolean isRefreshing);
}
