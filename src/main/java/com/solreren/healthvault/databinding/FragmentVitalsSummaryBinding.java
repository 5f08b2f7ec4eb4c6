/*
 * Declares the view references and the two bindable variables of a vitals summary screen. The
 * views are close and save buttons, date, title and value texts, a content area, a loading
 * container with a progress bar, a RecyclerView, an icon, four guidelines, and two included
 * layouts for a result message and a patient profile. The constructor stores every view once.
 * State comes in through setViewModel and setEventHandler, which a subclass must implement. Each
 * getter returns the last value set, which is null until its setter runs.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.databinding.LayoutProfilePatientBinding;
import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.healthvault.vitals.input.InputVitalsViewModel;

public abstract class FragmentVitalsSummaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton saveButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    /**
     * Source of the summary's LiveData; it is protected so the subclass's binding pass can read it
     * directly.
     */
    @Bindable
    protected InputVitalsViewModel mViewModel;
    /**
     * Receives button clicks; the subclass reads it only when a click happens, so replacing it
     * needs no view rebind.
     */
    @Bindable
    protected com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler mEventHandler;

    /**
     * This is the binding of an included layout, not a plain view; the include's own variables are
     * set through this object.
     */
    @NonNull
    public final LayoutProfilePatientBinding profilePatientLayout;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LayoutResultMessageBinding resultMessageLayout;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;

    /**
     * Each argument is stored in the field of the same name. Many parameters share a type, so
     * passing two of them in swapped order would still compile and put views in the wrong fields.
     */
    protected FragmentVitalsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, com.google.android.material.button.MaterialButton saveButton, TextView dateText, TextView titleText, androidx.constraintlayout.widget.Guideline guidelineStart, TextView valueText, ConstraintLayout contentLayout, androidx.constraintlayout.widget.Guideline guidelineEnd, LayoutProfilePatientBinding profilePatientLayout, FrameLayout loadingContainer, ProgressBar progressBar, LayoutResultMessageBinding resultMessageLayout, androidx.constraintlayout.widget.Guideline guidelineTop, ImageView iconImage, RecyclerView listView, androidx.constraintlayout.widget.Guideline guidelineBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.dateText = dateText;
        this.titleText = titleText;
        this.guidelineStart = guidelineStart;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.guidelineEnd = guidelineEnd;
        this.profilePatientLayout = profilePatientLayout;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.resultMessageLayout = resultMessageLayout;
        this.guidelineTop = guidelineTop;
        this.iconImage = iconImage;
        this.listView = listView;
        this.guidelineBottom = guidelineBottom;
    }

    @Nullable
    public InputVitalsViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }

    /**
     * An implementation must store the value and request a rebind so the views pick up the new
     * model.
     */
    public abstract void setViewModel(@Nullable InputVitalsViewModel viewModel);

    public abstract void setEventHandler(@Nullable com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler eventHandler);

}
