/*
 * Holds the views of one glucose history row: dividers, side panels, guidelines, icons, and the
 * time, value, unit, label, date and note texts. It also holds the GlucoseListData that the
 * subclass binds into some of those views. The constructor only stores the references it is given;
 * the subclass's slot mapping decides which view arrives in which parameter.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.GlucoseListData;

public abstract class ItemGlucoseHistoryBinding extends ViewDataBinding {
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final Guideline leftGuideline;
    public final ConstraintLayout detailLayout;
    public final TextView timeText;
    public final ImageView statusIcon;
    public final ImageView trendIcon;
    public final Guideline rightGuideline;
    public final ImageView arrowIcon;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView labelText;
    public final TextView dateText;
    public final TextView noteText;
    /**
     * The subclass's executeBindings reads this field and passes it, possibly null, to each
     * binding helper there.
     */
    protected GlucoseListData glucoseData;

    /**
     * Takes sixteen views in a fixed order; a subclass passing slots in another order would cast
     * or store the wrong view.
     */
    protected ItemGlucoseHistoryBinding(Object bindingComponent, View root, int localFieldCount, View topDivider, View bottomDivider, ConstraintLayout leftPanel, ConstraintLayout rightPanel, Guideline leftGuideline, ConstraintLayout detailLayout, TextView timeText, ImageView statusIcon, ImageView trendIcon, Guideline rightGuideline, ImageView arrowIcon, TextView valueText, TextView unitText, TextView labelText, TextView dateText, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftGuideline = leftGuideline;
        this.detailLayout = detailLayout;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.trendIcon = trendIcon;
        this.rightGuideline = rightGuideline;
        this.arrowIcon = arrowIcon;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.dateText = dateText;
        this.noteText = noteText;
    }
}
