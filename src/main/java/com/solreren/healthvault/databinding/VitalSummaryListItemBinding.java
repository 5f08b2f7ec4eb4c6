/*
 * Abstract base for the vital summary row binding: it holds the row's views plus a summary model
 * and a click listener as variables. The setters are left to the generated implementation, which
 * stores the value, marks it dirty and schedules a rebind. The getters only return the stored
 * fields, so they give null until a setter has run.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.vitals.input.adapter.VitalsSummaryListener;
import com.solreren.healthvault.vitals.model.VitalsSummaryModel;

public abstract class VitalSummaryListItemBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView trendIcon;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Guideline guidelineMiddle;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView dateText;
    // variable values
    protected VitalsSummaryListener listener;
    /**
     * Read on every rebind and on every click; clicks pass it to the listener even when it is
     * null.
     */
    protected VitalsSummaryModel model;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the implementation
     * passes 0 because it observes none.
     */
    protected VitalSummaryListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
                                          , @NonNull Guideline guidelineStart, @NonNull ImageView icon
                                          , @NonNull ImageView trendIcon, @NonNull Guideline guidelineEnd
                                          , @NonNull TextView statusText, @NonNull Guideline guidelineMiddle
                                          , @NonNull View divider, @NonNull TextView valueText
                                          , @NonNull TextView noteText, @NonNull TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.icon = icon;
        this.trendIcon = trendIcon;
        this.guidelineEnd = guidelineEnd;
        this.statusText = statusText;
        this.guidelineMiddle = guidelineMiddle;
        this.divider = divider;
        this.valueText = valueText;
        this.noteText = noteText;
        this.dateText = dateText;
    }

    @Nullable
    public VitalsSummaryListener getListener() {
        return listener;
    }

    @Nullable
    public VitalsSummaryModel getModel() {
        return model;
    }

    /**
     * The implementation reads the listener only when a click arrives, so changing it needs no
     * view update.
     */
    public abstract void setListener(@Nullable VitalsSummaryListener listener);

    public abstract void setModel(@Nullable VitalsSummaryModel model);
}
