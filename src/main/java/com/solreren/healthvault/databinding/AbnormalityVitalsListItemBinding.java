/*
 * Abstract binding for one vitals list row. It holds three guidelines, a type icon, a status icon
 * and three text views, plus a summary model. A subclass stores the summary through setSummary and
 * turns it into the rows' icons and text. Only the three text views are marked @NonNull; the other
 * view fields are plain finals.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.vitals.model.VitalsSummaryModel;

@SuppressWarnings("ALL")
public abstract class AbnormalityVitalsListItemBinding extends ViewDataBinding {

    public final Guideline bottomGuideline;

    public final ImageView iconImage;

    public final Guideline middleGuideline;

    public final ImageView statusIcon;

    /**
     * Stays null until setSummary is called, and a null summary is accepted.
     */
    protected VitalsSummaryModel mSummary;

    public final Guideline topGuideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;


    /**
     * The parameters arrive in the order the subclass passes them, which differs from the field
     * declaration order. Each one is stored by name, so only the order at the call site has to
     * match this signature.
     */
    protected AbnormalityVitalsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline bottomGuideline, Guideline topGuideline, ImageView statusIcon, Guideline middleGuideline
        , ImageView iconImage
        , TextView titleText, TextView valueText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.topGuideline = topGuideline;
        this.statusIcon = statusIcon;
        this.middleGuideline = middleGuideline;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    public abstract void setSummary(@Nullable VitalsSummaryModel summary);

}
