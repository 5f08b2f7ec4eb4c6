/*
 * Holds typed references to every view of the week journal header, plus a protected slot for the
 * JournalViewModel that drives them. LayoutWeekJournalHeaderBindingImpl fills these references
 * from the inflated layout and binds the view model's values into them. This abstract type only
 * stores the references and declares the setter that starts that binding.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.journal.JournalViewModel;

public abstract class LayoutWeekJournalHeaderBinding extends ViewDataBinding {
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    /**
     * The seven day rows are separate bindings of one included layout. The subclass gives every
     * row the same week model and a fixed day index, from 0 for dayDetail1 to 6 for dayDetail7.
     */
    public final LayoutActivityWeekDayDetailBinding dayDetail1;
    public final LayoutActivityWeekDayDetailBinding dayDetail2;
    public final LayoutActivityWeekDayDetailBinding dayDetail3;
    public final LayoutActivityWeekDayDetailBinding dayDetail4;
    public final LayoutActivityWeekDayDetailBinding dayDetail5;
    public final LayoutActivityWeekDayDetailBinding dayDetail6;
    public final LayoutActivityWeekDayDetailBinding dayDetail7;
    public final Guideline guidelineBottom;
    public final TextView textSummary;
    public final View viewDivider;
    public final Guideline guidelineEdge;
    /**
     * In the subclass the Yes title and value show the completed reading text and the No title and
     * value show the pending reading text. Both status icons follow the journal type, with true
     * passed for the Yes image and false for the No image.
     */
    public final ImageView imageCheckedNo;
    public final ImageView imageCheckedYes;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSecondary;
    public final Guideline guidelineMiddle;
    public final TextView textTitleNo;
    public final TextView textTitleYes;
    public final TextView textValueNo;
    public final TextView textValueYes;
    /**
     * Null until setViewModel runs. With a null model the subclass binds null texts, hides both
     * layoutSecondary and layoutEmpty, and passes a null week to every day row.
     */
    protected JournalViewModel mViewModel;

    /**
     * Parameters come in a different order from the field declarations. Each argument is stored
     * under the field of the same name, so a subclass must match arguments by position in this
     * list and not by field order.
     */
    protected LayoutWeekJournalHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             Guideline guidelineLeft, Guideline guidelineRight,
                                             LinearLayout layoutSecondary, LinearLayout layoutEmpty,
                                             ImageView imageCheckedYes, ImageView imageCheckedNo,
                                             TextView textTitleYes, TextView textTitleNo,
                                             Guideline guidelineMiddle, LayoutActivityWeekDayDetailBinding dayDetail1,
                                             LayoutActivityWeekDayDetailBinding dayDetail2, LayoutActivityWeekDayDetailBinding dayDetail3,
                                             LayoutActivityWeekDayDetailBinding dayDetail4, LayoutActivityWeekDayDetailBinding dayDetail5,
                                             LayoutActivityWeekDayDetailBinding dayDetail6, LayoutActivityWeekDayDetailBinding dayDetail7,
                                             Guideline guidelineBottom, TextView textSummary, View viewDivider,
                                             Guideline guidelineEdge, TextView textValueYes, TextView textValueNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.layoutSecondary = layoutSecondary;
        this.layoutEmpty = layoutEmpty;
        this.imageCheckedYes = imageCheckedYes;
        this.imageCheckedNo = imageCheckedNo;
        this.textTitleYes = textTitleYes;
        this.textTitleNo = textTitleNo;
        this.guidelineMiddle = guidelineMiddle;
        this.dayDetail1 = dayDetail1;
        this.dayDetail2 = dayDetail2;
        this.dayDetail3 = dayDetail3;
        this.dayDetail4 = dayDetail4;
        this.dayDetail5 = dayDetail5;
        this.dayDetail6 = dayDetail6;
        this.dayDetail7 = dayDetail7;
        this.guidelineBottom = guidelineBottom;
        this.textSummary = textSummary;
        this.viewDivider = viewDivider;
        this.guidelineEdge = guidelineEdge;
        this.textValueYes = textValueYes;
        this.textValueNo = textValueNo;
    }

    /**
     * The subclass stores the model, marks it dirty and asks for a rebind instead of updating the
     * views at once.
     */
    public abstract void setViewModel(JournalViewModel viewModel);

}
