/*
 * Exposes the views of one content-home layout as final public fields, and holds two bindable
 * variables: an event-handler object and a ContentsHomeViewModel. Their setters are left abstract
 * for a concrete subclass. The constructor receives every view already located and stores each one
 * once, so the fields never change afterwards. The static inflate methods inflate a fixed layout
 * through ViewDataBinding.inflateInternal and cast the result to this type, so callers get the
 * concrete subclass without naming it.
 */
package com.soldara.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soldara.contents.utils.WCSearchView;
import com.soldara.patient.contents.ContentHomeFragment;
import com.soldara.patient.contents.ContentsHomeViewModel;

public abstract class FragmentContentHomeBinding extends ViewDataBinding {
    /**
     * The subclass setter writes this field. Language-chip clicks read it at click time, so it may
     * be null or replaced at any moment.
     */
    @Bindable
    protected ContentHomeFragment.EventHandlers eventHandlers;

    public final Chip chipTwo;

    public final Chip chipOne;

    public final Chip allChartChip;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ComposeView bottomComposeView;

    @NonNull
    public final ComposeView topComposeView;

    public final Chip chipSix;

    @NonNull
    public final ComposeView fifthComposeView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Stays null until setViewModel is called. The subclass reads its LiveData getters during
     * binding, so replacing it changes which data drives the views.
     */
    @Bindable
    protected ContentsHomeViewModel viewModel;

    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final TextView textView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Chip languageSwitchBtn;

    public final Chip chipThree;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final ComposeView bannerCompose;

    @NonNull
    public final ComposeView fourthComposeView;

    public final Chip chipFour;

    @NonNull
    public final WCSearchView searchView;

    @NonNull
    public final Guideline topGuideline;

    public final Chip chipFive;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this parameter order,
     * which differs from the field order: languageSwitchBtn precedes bottomNavigation, and
     * fifthComposeView follows fourthComposeView. _localFieldCount goes to the base class as the
     * number of observable slots; the subclass passes 7.
     */
    protected FragmentContentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipTwo,
            Chip chipOne, Chip allChartChip, ChipGroup chipGroup, ComposeView bottomComposeView,
            ComposeView topComposeView, Chip chipSix, HorizontalScrollView horizontalScrollView,
            Guideline guideline10, Guideline guideline11, TextView textView, Chip languageSwitchBtn,
            BottomNavigationView bottomNavigation, Chip chipThree, RecyclerView firstRecyclerView,
            RecyclerView secondRecyclerView, ComposeView bannerCompose, ComposeView fourthComposeView,
            ComposeView fifthComposeView, Chip chipFour, WCSearchView searchView, Guideline topGuideline,
            Chip chipFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipTwo = chipTwo;
        this.chipOne = chipOne;
        this.allChartChip = allChartChip;
        this.chipGroup = chipGroup;
        this.bottomComposeView = bottomComposeView;
        this.topComposeView = topComposeView;
        this.chipSix = chipSix;
        this.fifthComposeView = fifthComposeView;
        this.horizontalScrollView = horizontalScrollView;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.textView = textView;
        this.bottomNavigation = bottomNavigation;
        this.languageSwitchBtn = languageSwitchBtn;
        this.chipThree = chipThree;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.bannerCompose = bannerCompose;
        this.fourthComposeView = fourthComposeView;
        this.chipFour = chipFour;
        this.searchView = searchView;
        this.topGuideline = topGuideline;
        this.chipFive = chipFive;
    }

    /**
     * Abstract so the subclass can also mark pending work and request a rebind, not only store the
     * value.
     */
    public abstract void setEventHandlers(ContentHomeFragment.EventHandlers eventHandlers);

    @Nullable
    public ContentHomeFragment.EventHandlers getEventHandlers() {
        return eventHandlers;
    }

    @Nullable
    public ContentsHomeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Accepts null; the subclass then binds fallback values instead of reading LiveData.
     */
    public abstract void setViewModel(@Nullable ContentsHomeViewModel viewModel);

    /**
     * Inflates with the default binding component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and with attachToParent false, so the caller must add getRoot() to a
     * container itself. A null component is passed straight through to inflateInternal.
     */
    @NonNull
    public static FragmentContentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentContentHomeBinding)ViewDataBinding.inflateInternal(inflater, 2131558806, null, false, component);
    }
}
