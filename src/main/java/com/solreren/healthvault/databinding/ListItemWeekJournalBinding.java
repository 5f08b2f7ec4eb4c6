/*
 * Holds typed references to the views of one week journal list row. These are seven day cells,
 * each its own included binding, three status images, an action button, a date label, six value
 * labels, a divider and six layout guidelines. There is also a protected IntakeWeekModel slot. The
 * class declares no setter and no binding logic; its constructor only stores what a subclass
 * passes in.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.journal.model.IntakeWeekModel;

public abstract class ListItemWeekJournalBinding extends ViewDataBinding {
    public final Guideline guidelineBottom;
    public final Guideline guidelineEdge;
    public final Guideline guidelineLeft;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineRight;
    public final Guideline guidelineTop;
    /**
     * The seven day cells, numbered 1 to 7, share one included layout type. Each is a separate
     * child binding with its own state.
     */
    public final LayoutListItemActivityWeekDay1Binding dayItem1;
    public final LayoutListItemActivityWeekDay1Binding dayItem2;
    public final LayoutListItemActivityWeekDay1Binding dayItem3;
    public final LayoutListItemActivityWeekDay1Binding dayItem4;
    public final LayoutListItemActivityWeekDay1Binding dayItem5;
    public final LayoutListItemActivityWeekDay1Binding dayItem6;
    public final LayoutListItemActivityWeekDay1Binding dayItem7;
    /**
     * The status images are declared here in the order three, two, one but passed in the
     * constructor in the order one, two, three. The field names, not the declaration order, decide
     * which view each holds.
     */
    public final ImageView imageStatusThree;
    public final ImageView imageStatusTwo;
    public final ImageView imageStatusOne;
    public final ImageButton buttonAction;
    public final TextView textDate;
    /**
     * The six value labels, numbered 1 to 6, are independent of the seven day cells.
     */
    public final TextView textValue1;
    public final TextView textValue2;
    public final TextView textValue3;
    public final TextView textValue4;
    public final TextView textValue5;
    public final TextView textValue6;
    public final View viewDivider;
    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected IntakeWeekModel mIntakeWeek;

    /**
     * Parameter order differs from declaration order. The left and right guidelines come first,
     * then the images, the button, the middle guideline and the day items, followed by the rest.
     * Swapping two arguments of the same type still compiles and quietly stores each view under
     * the other's name.
     */
    protected ListItemWeekJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Guideline guidelineLeft, Guideline guidelineRight,
                                         ImageView imageStatusOne, ImageView imageStatusTwo,
                                         ImageView imageStatusThree, ImageButton buttonAction,
                                         Guideline guidelineMiddle,
                                         LayoutListItemActivityWeekDay1Binding dayItem1,
                                         LayoutListItemActivityWeekDay1Binding dayItem2,
                                         LayoutListItemActivityWeekDay1Binding dayItem3,
                                         LayoutListItemActivityWeekDay1Binding dayItem4,
                                         LayoutListItemActivityWeekDay1Binding dayItem5,
                                         LayoutListItemActivityWeekDay1Binding dayItem6,
                                         LayoutListItemActivityWeekDay1Binding dayItem7,
                                         Guideline guidelineTop, Guideline guidelineBottom, TextView textDate,
                                         View viewDivider, Guideline guidelineEdge, TextView textValue1,
                                         TextView textValue2, TextView textValue3, TextView textValue4,
                                         TextView textValue5, TextView textValue6) {
        // _localFieldCount tells the base class how many observable fields a subclass will
        // register. The views themselves are kept as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.imageStatusOne = imageStatusOne;
        this.imageStatusTwo = imageStatusTwo;
        this.imageStatusThree = imageStatusThree;
        this.buttonAction = buttonAction;
        this.guidelineMiddle = guidelineMiddle;
        this.dayItem1 = dayItem1;
        this.dayItem2 = dayItem2;
        this.dayItem3 = dayItem3;
        this.dayItem4 = dayItem4;
        this.dayItem5 = dayItem5;
        this.dayItem6 = dayItem6;
        this.dayItem7 = dayItem7;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.textDate = textDate;
        this.viewDivider = viewDivider;
        this.guidelineEdge = guidelineEdge;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.textValue4 = textValue4;
        this.textValue5 = textValue5;
        this.textValue6 = textValue6;
    }

}
