/*
 * Binds the device type screen to an event handler. Clicks on backButton and on a touchView held
 * only by this class both reach the handler's onBackClick. There is no data-driven view state, so
 * executeBindings attaches the two listeners on a full rebind and does nothing else. Setting the
 * handler marks bit 0x1 and requests a rebind, but because the listeners read the handler when
 * clicked, nothing is reattached.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

    public class FragmentDeviceTypeBindingImpl extends FragmentDeviceTypeBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {


        /**
         * The layout has no included sub-layouts.
         */
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

        // view ids mapped to their index in the bindings array
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

        static {

            // Slots 3 to 10 are id-only views. Slot 0 is the root, slot 1 is touchView and slot 2
            // is backButton, and those are found by their layout tags.
            sViewsWithIds.put(R.id.headerGuidelineTop, 3);

            sViewsWithIds.put(R.id.headerGuidelineBottom, 4);

            sViewsWithIds.put(R.id.headerGuidelineStart, 5);

            sViewsWithIds.put(R.id.titleText, 6);

            sViewsWithIds.put(R.id.headerView, 7);

            sViewsWithIds.put(R.id.deviceList, 8);

            sViewsWithIds.put(R.id.contentLayout, 9);

            sViewsWithIds.put(R.id.loadingIndicator, 10);

        }

        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        /**
         * Source id 1, attached to touchView.
         */
        private final android.view.View.OnClickListener mCallback2;

        /**
         * Source id 2, attached to backButton.
         */
        private final android.view.View.OnClickListener mCallback3;

        // 0x1: event handler, 0x2: rebind everything
        private long mDirtyFlags = -1L;

        /**
         * Takes a snapshot of the flags and clears them under the lock, then attaches listeners
         * only if the full-rebind bit 0x2 is set. A pass caused only by setEventHandler (0x1) does
         * no view work.
         */
        @Override

        protected void executeBindings() {

            long dirtyFlags = 0;

            synchronized (this) {

                dirtyFlags = mDirtyFlags;

                mDirtyFlags = 0;

            }

            if ((dirtyFlags & 0x2L) != 0) {

                this.backButton.setOnClickListener(mCallback3);

                this.touchView.setOnClickListener(mCallback2);

            }

        }

        /**
         * Returns true until the first pass clears the initial all-ones flags, and again after any
         * setter or invalidateAll.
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
         * Sets just the full-rebind bit, which is the only bit executeBindings acts on.
         */
        @Override

        public void invalidateAll() {

            synchronized (this) {

                mDirtyFlags = 0x2L;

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
         * The plain View from slot 1, which is not exposed through the base class; its clicks go
         * to onBackClick.
         */
        private final View touchView;

        public FragmentDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

            // Builds an 11-slot array; for example, R.id.loadingIndicator maps to slot 10 and
            // becomes the ProgressBar passed to super.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

        }

        private FragmentDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

            // Slots follow the base parameter order. backButton comes from slot 2, deviceList from
            // slot 8, and the header guideline ids in slots 3, 4 and 5 become topGuideline,
            // bottomGuideline and startGuideline.
            super(bindingComponent, root, 0

                    , (android.widget.ImageButton) bindings[2]

                    , (androidx.recyclerview.widget.RecyclerView) bindings[8]

                    , (android.view.View) bindings[7]

                    , (androidx.constraintlayout.widget.Guideline) bindings[5]

                    , (android.widget.TextView) bindings[6]

                    , (android.widget.LinearLayout) bindings[9]

                    , (android.widget.ProgressBar) bindings[10]

                    , (androidx.constraintlayout.widget.Guideline) bindings[3]

                    , (androidx.constraintlayout.widget.Guideline) bindings[4]

            );

            // Clears the layout tags of the three views that mapBindings found by tag.
            this.backButton.setTag(null);

            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

            this.mboundView0.setTag(null);

            this.touchView = (android.view.View) bindings[1];

            this.touchView.setTag(null);

            // Links this binding to the root view.
            setRootTag(root);

            // mCallback2 gets source id 1 and mCallback3 gets id 2; these ids select the case in
            // _internalCallbackOnClick.
            mCallback2 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);

            mCallback3 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);

            // Invalidation comes after the callbacks exist, because the scheduled pass passes them
            // to setOnClickListener.
            invalidateAll();

        }

        /**
         * Stores the handler, marks 0x1, notifies BR.eventHandler observers and requests a rebind.
         * The next click already uses the new handler.
         */
        @Override

        public void setEventHandler(com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler EventHandler) {

            this.mEventHandler = EventHandler;

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            notifyPropertyChanged(BR.eventHandler);

            super.requestRebind();

        }

        /**
         * Both ids lead to onBackClick: 1 comes from touchView and 2 from backButton. With no
         * handler set, the click is dropped.
         */
        @Override

        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

            switch (sourceId) {

                case 1: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onBackClick();

                    }

                    break;

                }

                case 2: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onBackClick();

                    }

                    break;

                }

            }

        }

    
    /**
     * Only BR.eventHandler is accepted; any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.fragment.DeviceTypeFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
