/*
 * Abstract binding for the glucometer screen's layout. It exposes the layout's views as public
 * final fields, each set once by the constructor, and holds two variables, an event handler and a
 * Boolean showDetails, that the subclass writes through its setters. inflate loads
 * R.layout.fragment_glucometer and returns the concrete binding built for it. The getters return
 * the variables exactly as last set, so both are null before any setter runs.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.R;

    public abstract class FragmentGlucometerBinding extends androidx.databinding.ViewDataBinding {

        /**
         * Clicks on this button reach onBackClick.
         */
        public final android.widget.ImageButton backButton;

        /**
         * Written by the subclass's setEventHandler and read by each listener at click time, so a
         * null value drops clicks.
         */
        protected com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler mEventHandler;

        public final androidx.constraintlayout.widget.Guideline leftGuideline;

        public final androidx.constraintlayout.widget.Guideline sideGuideline;

        public final androidx.constraintlayout.widget.Guideline centerGuideline;

        public final androidx.constraintlayout.widget.Guideline bottomGuideline;

        /**
         * Shown when showDetails is true and GONE otherwise, including when it is null; its clicks
         * call onDetailsClick.
         */
        public final com.google.android.material.card.MaterialCardView detailsCard;

        public final androidx.cardview.widget.CardView summaryCard;

        /**
         * Its clicks call onHistoryClick.
         */
        public final com.google.android.material.card.MaterialCardView historyCard;

        /**
         * Its clicks call onTrendClick.
         */
        public final com.google.android.material.card.MaterialCardView trendCard;

        public final androidx.recyclerview.widget.RecyclerView summaryList;

        /**
         * Filled from the view whose id is R.id.headerView.
         */
        public final android.view.View overlayView;

        /**
         * Filled from R.id.headerGuidelineStart, not from a matching id.
         */
        public final androidx.constraintlayout.widget.Guideline topGuideline;

        public final androidx.constraintlayout.widget.Guideline middleGuideline;

        public final androidx.constraintlayout.widget.Group contentGroup;

        public final android.widget.TextView titleText;

        /**
         * Its clicks call onMenuClick.
         */
        public final android.widget.ImageButton menuButton;

        public final androidx.recyclerview.widget.RecyclerView historyList;

        public final android.widget.ImageView statusIcon;

        /**
         * Boxed so it can be null; the subclass treats null as false when choosing detailsCard
         * visibility.
         */
        protected java.lang.Boolean mShowDetails;

        public final android.widget.ImageView trendIcon;

        public final android.widget.ImageView alertIcon;

        public final android.widget.ImageView infoIcon;

        public final androidx.core.widget.NestedScrollView scrollView;

        /**
         * Filled from R.id.headerGuidelineTop.
         */
        public final androidx.constraintlayout.widget.Guideline upperGuideline;

        public final androidx.constraintlayout.widget.Guideline lowerGuideline;

        public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

        /**
         * Filled from R.id.headerGuidelineBottom.
         */
        public final androidx.constraintlayout.widget.Guideline startGuideline;

        public final androidx.constraintlayout.widget.Guideline endGuideline;

        public final android.widget.TextView valueText;

        public final android.widget.TextView unitText;

        public final android.widget.TextView timeText;

        public final android.widget.TextView statusText;

        public final android.widget.TextView averageText;

        /**
         * The one TextView with a click listener; its clicks call onInfoClick.
         */
        public final android.widget.TextView infoText;

        public final androidx.compose.ui.platform.ComposeView composeView;

        /**
         * Uses the default DataBindingComponent, which may be null if none was set.
         */
        public static FragmentGlucometerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());

        }

        /**
         * inflateInternal inflates the layout under root, attaching only if attachToRoot is true.
         * The cast holds because this layout's binding extends this class.
         */
        public static FragmentGlucometerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {

            return (FragmentGlucometerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_glucometer, root, attachToRoot, component);

        }

        /**
         * This parameter order is the contract with the subclass, which passes slots out of order
         * (backButton from slot 2, composeView from slot 24). Any reordering here must be mirrored
         * there.
         */
        protected FragmentGlucometerBinding(Object bindingComponent, View root, int localFieldCount

                , android.widget.ImageButton backButton

                , androidx.constraintlayout.widget.Guideline leftGuideline

                , androidx.constraintlayout.widget.Guideline sideGuideline

                , androidx.constraintlayout.widget.Guideline centerGuideline

                , androidx.constraintlayout.widget.Guideline bottomGuideline

                , com.google.android.material.card.MaterialCardView detailsCard

                , androidx.cardview.widget.CardView summaryCard

                , com.google.android.material.card.MaterialCardView historyCard

                , com.google.android.material.card.MaterialCardView trendCard

                , androidx.recyclerview.widget.RecyclerView summaryList

                , android.view.View overlayView

                , androidx.constraintlayout.widget.Guideline topGuideline

                , androidx.constraintlayout.widget.Guideline middleGuideline

                , androidx.constraintlayout.widget.Group contentGroup

                , android.widget.TextView titleText

                , android.widget.ImageButton menuButton

                , androidx.recyclerview.widget.RecyclerView historyList

                , android.widget.ImageView statusIcon

                , android.widget.ImageView trendIcon

                , android.widget.ImageView alertIcon

                , android.widget.ImageView infoIcon

                , androidx.core.widget.NestedScrollView scrollView

                , androidx.constraintlayout.widget.Guideline upperGuideline

                , androidx.constraintlayout.widget.Guideline lowerGuideline

                , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout

                , androidx.constraintlayout.widget.Guideline startGuideline

                , androidx.constraintlayout.widget.Guideline endGuideline

                , android.widget.TextView valueText

                , android.widget.TextView unitText

                , android.widget.TextView timeText

                , android.widget.TextView statusText

                , android.widget.TextView averageText

                , android.widget.TextView infoText

                , androidx.compose.ui.platform.ComposeView composeView

                ) {

            super(bindingComponent, root, localFieldCount);

            this.backButton = backButton;

            this.leftGuideline = leftGuideline;

            this.sideGuideline = sideGuideline;

            this.centerGuideline = centerGuideline;

            this.bottomGuideline = bottomGuideline;

            this.detailsCard = detailsCard;

            this.summaryCard = summaryCard;

            this.historyCard = historyCard;

            this.trendCard = trendCard;

            this.summaryList = summaryList;

            this.overlayView = overlayView;

            this.topGuideline = topGuideline;

            this.middleGuideline = middleGuideline;

            this.contentGroup = contentGroup;

            this.titleText = titleText;

            this.menuButton = menuButton;

            this.historyList = historyList;

            this.statusIcon = statusIcon;

            this.trendIcon = trendIcon;

            this.alertIcon = alertIcon;

            this.infoIcon = infoIcon;

            this.scrollView = scrollView;

            this.upperGuideline = upperGuideline;

            this.lowerGuideline = lowerGuideline;

            this.refreshLayout = refreshLayout;

            this.startGuideline = startGuideline;

            this.endGuideline = endGuideline;

            this.valueText = valueText;

            this.unitText = unitText;

            this.timeText = timeText;

            this.statusText = statusText;

            this.averageText = averageText;

            this.infoText = infoText;

            this.composeView = composeView;

        }

        /**
         * The implementation stores the handler, marks it dirty and requests a rebind; clicks pick
         * it up at once.
         */
        public abstract void setEventHandler(com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler EventHandler);

        /**
         * The implementation stores the value and requests a pass that updates detailsCard
         * visibility.
         */
        public abstract void setShowDetails(java.lang.Boolean ShowDetails);

    
    /**
     * Returns null until setEventHandler has run.
     */
    @androidx.annotation.Nullable
    public com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }

    /**
     * Returns the Boolean as set, which may be null, rather than the false that a null becomes
     * during binding.
     */
    @androidx.annotation.Nullable
    public java.lang.Boolean getShowDetails() {
        return mShowDetails;
    }
}
