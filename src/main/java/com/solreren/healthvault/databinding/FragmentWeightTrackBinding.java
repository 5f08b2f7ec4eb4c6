/*
 * Declares the view references and bindable variables of a weight tracking screen. The header has
 * a back button, title, filter chip and date. Below it come a line chart with an empty-state text,
 * nine trend icons, ten stat labels, a history list inside a swipe-to-refresh container, an
 * included patient profile layout and a ComposeView. Separators, dividers and guidelines complete
 * the layout. The constructor stores each instance it is given in the field of the same name, so
 * these fields are fixed for the binding's life. The three protected variables hold the event
 * handler, view model and editable flag that a subclass binds against.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.solreren.base.databinding.LayoutProfilePatientBinding;

public abstract class FragmentWeightTrackBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Chip filterChip;

    @NonNull
    public final TextView dateText;

    /**
     * Four plain View separators; like the other fields that share a type, they are told apart
     * only by parameter position.
     */
    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorLeft;

    @NonNull
    public final View separatorRight;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final LineChart weightChart;

    @NonNull
    public final TextView emptyText;

    /**
     * Each numbered icon maps to the constructor parameter with the same number. Swapping two
     * would still compile, since they share a type, but would move icons between fields.
     */
    @NonNull
    public final ImageView trendIcon1;

    @NonNull
    public final ImageView trendIcon2;

    @NonNull
    public final ImageView trendIcon3;

    @NonNull
    public final ImageView trendIcon4;

    @NonNull
    public final ImageView trendIcon5;

    @NonNull
    public final ImageView trendIcon6;

    @NonNull
    public final ImageView trendIcon7;

    @NonNull
    public final ImageView trendIcon8;

    @NonNull
    public final ImageView trendIcon9;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout chartLayout;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView goalText;

    /**
     * This is the binding of an included layout, not a view; the include's variables are set
     * through this object.
     */
    @NonNull
    public final LayoutProfilePatientBinding profilePatientLayout;

    /**
     * A ConstraintLayout Group: its visibility applies to every view it references, so one call
     * shows or hides all of them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;

    /**
     * Only the reference is held here; this class sets no refresh listener and no refreshing
     * state.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    @NonNull
    public final View dividerBottom;

    /**
     * Ten TextView labels of one type; as with the trend icons, only parameter position ties each
     * label to the right view.
     */
    @NonNull
    public final TextView statLabel1;

    @NonNull
    public final TextView statLabel2;

    @NonNull
    public final TextView statLabel3;

    @NonNull
    public final TextView statLabel4;

    @NonNull
    public final TextView statLabel5;

    @NonNull
    public final TextView statLabel6;

    @NonNull
    public final TextView statLabel7;

    @NonNull
    public final TextView statLabel8;

    @NonNull
    public final TextView statLabel9;

    @NonNull
    public final TextView statLabel10;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final ComposeView composeView;
    /**
     * Protected and bindable, but nothing in this class assigns these variables, so they stay null
     * until a subclass stores a value.
     */
    @Bindable
    protected com.solreren.healthvault.weight.WeightTrackFragment.EventHandler mEventHandler;
    @Bindable
    protected com.solreren.healthvault.weight.WeightTrackingViewModel mViewModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false; a reader must check for null
     * before unboxing.
     */
    @Bindable
    protected java.lang.Boolean mIsEditable;

    /**
     * Declared after the bindable variables but passed as the last constructor argument; the field
     * order here does not follow the parameter order.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Dozens of views are passed by position, and many share a type. The caller must keep this
     * exact order, or views land in the wrong fields with no compile error.
     */
    protected FragmentWeightTrackBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, TextView titleText, Chip filterChip, TextView dateText, View separatorTop, View separatorLeft, View separatorRight, View separatorBottom, androidx.constraintlayout.widget.Guideline guidelineStart, LineChart weightChart, TextView emptyText, ImageView trendIcon1, ImageView trendIcon2, ImageView trendIcon3, ImageView trendIcon4, ImageView trendIcon5, ImageView trendIcon6, ImageView trendIcon7, ImageView trendIcon8, ImageView trendIcon9, ConstraintLayout headerLayout, ConstraintLayout chartLayout, ConstraintLayout listLayout, RecyclerView historyList, TextView goalText, LayoutProfilePatientBinding profilePatientLayout, androidx.constraintlayout.widget.Group contentGroup, TextView unitText, androidx.constraintlayout.widget.Guideline guidelineMiddle, SwipeRefreshLayout refreshLayout, TextView summaryText, androidx.constraintlayout.widget.Guideline guidelineEnd, View dividerBottom, TextView statLabel1, TextView statLabel2, TextView statLabel3, TextView statLabel4, TextView statLabel5, TextView statLabel6, TextView statLabel7, TextView statLabel8, TextView statLabel9, TextView statLabel10, View dividerMiddle, ComposeView composeView, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.filterChip = filterChip;
        this.dateText = dateText;
        this.separatorTop = separatorTop;
        this.separatorLeft = separatorLeft;
        this.separatorRight = separatorRight;
        this.separatorBottom = separatorBottom;
        this.guidelineStart = guidelineStart;
        this.weightChart = weightChart;
        this.emptyText = emptyText;
        this.trendIcon1 = trendIcon1;
        this.trendIcon2 = trendIcon2;
        this.trendIcon3 = trendIcon3;
        this.trendIcon4 = trendIcon4;
        this.trendIcon5 = trendIcon5;
        this.trendIcon6 = trendIcon6;
        this.trendIcon7 = trendIcon7;
        this.trendIcon8 = trendIcon8;
        this.trendIcon9 = trendIcon9;
        this.headerLayout = headerLayout;
        this.chartLayout = chartLayout;
        this.listLayout = listLayout;
        this.historyList = historyList;
        this.goalText = goalText;
        this.profilePatientLayout = profilePatientLayout;
        this.contentGroup = contentGroup;
        this.unitText = unitText;
        this.guidelineMiddle = guidelineMiddle;
        this.refreshLayout = refreshLayout;
        this.summaryText = summaryText;
        this.guidelineEnd = guidelineEnd;
        this.dividerBottom = dividerBottom;
        this.statLabel1 = statLabel1;
        this.statLabel2 = statLabel2;
        this.statLabel3 = statLabel3;
        this.statLabel4 = statLabel4;
        this.statLabel5 = statLabel5;
        this.statLabel6 = statLabel6;
        this.statLabel7 = statLabel7;
        this.statLabel8 = statLabel8;
        this.statLabel9 = statLabel9;
        this.statLabel10 = statLabel10;
        this.dividerMiddle = dividerMiddle;
        this.composeView = composeView;
        this.footerText = footerText;
    }

}
