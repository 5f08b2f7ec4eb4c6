/*
 * Binds the glucometer screen to its event handler and a showDetails flag. Seven click listeners,
 * each tagged with a source id, feed into _internalCallbackOnClick, which picks the handler method
 * by that id. The listeners are attached only on a full rebind and read mEventHandler at click
 * time. showDetails drives only detailsCard visibility, which is recomputed when its bit 0x1 or
 * the full-rebind bit 0x4 is dirty. Setters set bits under the instance lock and request a rebind,
 * and executeBindings takes a snapshot of those bits and clears them before touching views.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

    public class FragmentGlucometerBindingImpl extends FragmentGlucometerBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {


        /**
         * The layout has no included sub-layouts.
         */
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

        // view ids mapped to their index in the bindings array
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

        static {

            // Slots 8 to 35 are views found only by id; slots 0 to 7 are the root and the seven
            // click targets, found by their layout tags. Some ids land in differently named
            // fields: R.id.headerGuidelineTop (slot 9) becomes upperGuideline,
            // headerGuidelineBottom (10) becomes startGuideline, headerGuidelineStart (11) becomes
            // topGuideline, and headerView (15) becomes overlayView.
            sViewsWithIds.put(R.id.refreshLayout, 8);

            sViewsWithIds.put(R.id.headerGuidelineTop, 9);

            sViewsWithIds.put(R.id.headerGuidelineBottom, 10);

            sViewsWithIds.put(R.id.headerGuidelineStart, 11);

            sViewsWithIds.put(R.id.centerGuideline, 12);

            sViewsWithIds.put(R.id.leftGuideline, 13);

            sViewsWithIds.put(R.id.titleText, 14);

            sViewsWithIds.put(R.id.headerView, 15);

            sViewsWithIds.put(R.id.scrollView, 16);

            sViewsWithIds.put(R.id.lowerGuideline, 17);

            sViewsWithIds.put(R.id.endGuideline, 18);

            sViewsWithIds.put(R.id.middleGuideline, 19);

            sViewsWithIds.put(R.id.bottomGuideline, 20);

            sViewsWithIds.put(R.id.sideGuideline, 21);

            sViewsWithIds.put(R.id.summaryCard, 22);

            sViewsWithIds.put(R.id.summaryList, 23);

            sViewsWithIds.put(R.id.composeView, 24);

            sViewsWithIds.put(R.id.alertIcon, 25);

            sViewsWithIds.put(R.id.statusText, 26);

            sViewsWithIds.put(R.id.infoIcon, 27);

            sViewsWithIds.put(R.id.averageText, 28);

            sViewsWithIds.put(R.id.statusIcon, 29);

            sViewsWithIds.put(R.id.valueText, 30);

            sViewsWithIds.put(R.id.unitText, 31);

            sViewsWithIds.put(R.id.historyList, 32);

            sViewsWithIds.put(R.id.trendIcon, 33);

            sViewsWithIds.put(R.id.timeText, 34);

            sViewsWithIds.put(R.id.contentGroup, 35);

        }

        /**
         * Root ConstraintLayout from slot 0, used only to clear its tag.
         */
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        /**
         * The numbers in the callback field names do not match their source ids. This one has id
         * 1, sits on touchView and calls onBackClick.
         */
        private final android.view.View.OnClickListener mCallback8;

        /**
         * Source id 5, on trendCard, calls onTrendClick.
         */
        private final android.view.View.OnClickListener mCallback9;

        /**
         * Source id 6, on detailsCard, calls onDetailsClick.
         */
        private final android.view.View.OnClickListener mCallback6;

        /**
         * Source id 4, on historyCard, calls onHistoryClick.
         */
        private final android.view.View.OnClickListener mCallback7;

        /**
         * Source id 2, on backButton, calls onBackClick.
         */
        private final android.view.View.OnClickListener mCallback2;

        /**
         * Source id 3, on menuButton, calls onMenuClick.
         */
        private final android.view.View.OnClickListener mCallback4;

        /**
         * Source id 7, on infoText, calls onInfoClick.
         */
        private final android.view.View.OnClickListener mCallback5;

        // 0x1: show details, 0x2: event handler, 0x4: rebind everything
        private long mDirtyFlags = -1L;

        /**
         * For example, after setShowDetails(false) following the first pass, the flags are 0x1:
         * 0x1 & 0x5 is nonzero, so detailsCard becomes GONE, and 0x1 & 0x4 is zero, so the
         * listeners stay. The first pass, with only 0x4 left by invalidateAll, passes both tests
         * and does both jobs.
         */
        @Override

        protected void executeBindings() {

            long dirtyFlags = 0;

            // The flags are copied and cleared under the setters' lock, so a bit set mid-pass is
            // kept for the next pass rather than lost.
            synchronized (this) {

                dirtyFlags = mDirtyFlags;

                mDirtyFlags = 0;

            }

            // The field is read once so the whole pass sees one value.
            java.lang.Boolean showDetails = mShowDetails;

            boolean showDetailsGetValue = false;

            int DetailsCardAndroidVisibilityVISIBLEViewGONE = 0;

            // Mask 0x5 covers a showDetails change (0x1) and a full rebind (0x4).
            if ((dirtyFlags & 0x5L) != 0) {

                // safeUnbox maps null to false, so an unset flag hides detailsCard.
                showDetailsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showDetails);

                if ((dirtyFlags & 0x5L) != 0) {

                    if (showDetailsGetValue) {

                        dirtyFlags |= 0x10L;

                    } else {

                        dirtyFlags |= 0x8L;

                    }

                }

                // GONE removes the card from layout entirely instead of leaving empty space.
                DetailsCardAndroidVisibilityVISIBLEViewGONE = ((showDetailsGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);

            }

            // Listeners are set only on a full rebind. Bit 0x2 from setEventHandler is not needed
            // because each listener reads mEventHandler when clicked.
            if ((dirtyFlags & 0x4L) != 0) {

                this.backButton.setOnClickListener(mCallback2);

                this.detailsCard.setOnClickListener(mCallback6);

                this.historyCard.setOnClickListener(mCallback7);

                this.trendCard.setOnClickListener(mCallback9);

                this.menuButton.setOnClickListener(mCallback4);

                // touchView is the private plain View from slot 1; its click leads to onBackClick,
                // the same as backButton.
                this.touchView.setOnClickListener(mCallback8);

                this.infoText.setOnClickListener(mCallback5);

            }

            // This uses the same guard as the computation. The local starts at 0, which equals
            // View.VISIBLE, so applying it unguarded would show the card.
            if ((dirtyFlags & 0x5L) != 0) {

                this.detailsCard.setVisibility(DetailsCardAndroidVisibilityVISIBLEViewGONE);

            }

        }

        /**
         * Returns true while any dirty bit remains, including the all-ones value before the first
         * pass.
         */
        @Override

        public boolean hasPendingBindings() {

            synchronized (this) {

                if (mDirtyFlags != 0) {

                    return true;

                }

            }

            return false;

        }

        /**
         * Leaves only the full-rebind bit, which passes both the 0x4 and the 0x5 tests, so
         * listeners and visibility are both redone.
         */
        @Override

        public void invalidateAll() {

            synchronized (this) {

                mDirtyFlags = 0x4L;

            }

            requestRebind();

        }

        /**
         * There are no observable fields (the local field count is 0), so this always returns
         * false.
         */
        @Override

        protected boolean onFieldChange(

                int localFieldId, Object object, int fieldId) {

            return false;

        }

        /**
         * The plain View from slot 1, kept here rather than in the base class.
         */
        private final View touchView;

        public FragmentGlucometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

            // The array has 36 slots (0 to 35); the highest id-mapped slot, 35, holds
            // contentGroup.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));

        }

        private FragmentGlucometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

            // Slots are passed in the base constructor's order, not slot order, and each cast must
            // match that parameter's type.
            super(bindingComponent, root, 0

                    , (android.widget.ImageButton) bindings[2]

                    , (androidx.constraintlayout.widget.Guideline) bindings[13]

                    , (androidx.constraintlayout.widget.Guideline) bindings[21]

                    , (androidx.constraintlayout.widget.Guideline) bindings[12]

                    , (androidx.constraintlayout.widget.Guideline) bindings[20]

                    , (com.google.android.material.card.MaterialCardView) bindings[6]

                    , (androidx.cardview.widget.CardView) bindings[22]

                    , (com.google.android.material.card.MaterialCardView) bindings[4]

                    , (com.google.android.material.card.MaterialCardView) bindings[5]

                    , (androidx.recyclerview.widget.RecyclerView) bindings[23]

                    , (android.view.View) bindings[15]

                    , (androidx.constraintlayout.widget.Guideline) bindings[11]

                    , (androidx.constraintlayout.widget.Guideline) bindings[19]

                    , (androidx.constraintlayout.widget.Group) bindings[35]

                    , (android.widget.TextView) bindings[14]

                    , (android.widget.ImageButton) bindings[3]

                    , (androidx.recyclerview.widget.RecyclerView) bindings[32]

                    , (android.widget.ImageView) bindings[29]

                    , (android.widget.ImageView) bindings[33]

                    , (android.widget.ImageView) bindings[25]

                    , (android.widget.ImageView) bindings[27]

                    , (androidx.core.widget.NestedScrollView) bindings[16]

                    , (androidx.constraintlayout.widget.Guideline) bindings[9]

                    , (androidx.constraintlayout.widget.Guideline) bindings[17]

                    , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]

                    , (androidx.constraintlayout.widget.Guideline) bindings[10]

                    , (androidx.constraintlayout.widget.Guideline) bindings[18]

                    , (android.widget.TextView) bindings[30]

                    , (android.widget.TextView) bindings[31]

                    , (android.widget.TextView) bindings[34]

                    , (android.widget.TextView) bindings[26]

                    , (android.widget.TextView) bindings[28]

                    , (android.widget.TextView) bindings[7]

                    , (androidx.compose.ui.platform.ComposeView) bindings[24]

            );

            // Clears the layout tags of slots 0 to 7, the views that mapBindings found by tag.
            this.backButton.setTag(null);

            this.detailsCard.setTag(null);

            this.historyCard.setTag(null);

            this.trendCard.setTag(null);

            this.menuButton.setTag(null);

            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

            this.mboundView0.setTag(null);

            this.touchView = (android.view.View) bindings[1];

            this.touchView.setTag(null);

            this.infoText.setTag(null);

            // Links this binding to the root view so it can be found from that view.
            setRootTag(root);

            // Each integer is the source id that selects a case in _internalCallbackOnClick. The
            // ids run 1 to 7 and must stay unique.
            mCallback8 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);

            mCallback9 = new com.solreren.cgm.generated.callback.OnClickListener(this, 5);

            mCallback7 = new com.solreren.cgm.generated.callback.OnClickListener(this, 4);

            mCallback6 = new com.solreren.cgm.generated.callback.OnClickListener(this, 6);

            mCallback5 = new com.solreren.cgm.generated.callback.OnClickListener(this, 7);

            mCallback2 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);

            mCallback4 = new com.solreren.cgm.generated.callback.OnClickListener(this, 3);

            // Invalidation runs last, once every listener and view field is assigned.
            invalidateAll();

        }

        /**
         * Stores the handler, marks 0x2, notifies BR.eventHandler observers and requests a rebind.
         * Clicks use the new handler right away.
         */
        @Override

        public void setEventHandler(com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler EventHandler) {

            this.mEventHandler = EventHandler;

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            notifyPropertyChanged(BR.eventHandler);

            super.requestRebind();

        }

        /**
         * Stores the value, which may be null, and marks 0x1. detailsCard visibility changes only
         * when the requested pass runs.
         */
        @Override

        public void setShowDetails(java.lang.Boolean ShowDetails) {

            this.mShowDetails = ShowDetails;

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            notifyPropertyChanged(BR.showDetails);

            super.requestRebind();

        }

        /**
         * Routes a click by source id to one handler method. If no handler is set, the click is
         * dropped, and ids outside 1 to 7 match no case.
         */
        @Override

        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

            switch (sourceId) {

                // Comes from touchView.
                case 1: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onBackClick();

                    }

                    break;

                }

                // Comes from backButton.
                case 2: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onBackClick();

                    }

                    break;

                }

                // Comes from menuButton.
                case 3: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onMenuClick();

                    }

                    break;

                }

                // Comes from historyCard.
                case 4: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onHistoryClick();

                    }

                    break;

                }

                // Comes from trendCard.
                case 5: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onTrendClick();

                    }

                    break;

                }

                // Comes from detailsCard.
                case 6: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onDetailsClick();

                    }

                    break;

                }

                // Comes from infoText.
                case 7: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onInfoClick();

                    }

                    break;

                }

            }

        }

    
    /**
     * Applies the value and returns true only for BR.eventHandler or BR.showDetails; other ids
     * return false. A wrongly typed value fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.fragment.GlucometerFragment.EventHandler) variable);
        }
        else if (com.solreren.cgm.BR.showDetails == variableId) {
            setShowDetails((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
