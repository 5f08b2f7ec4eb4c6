/*
 * Binds the device settings screen to two variables: a Boolean toggle state that shows or hides
 * settingsLayout, and an event handler that receives clicks from closeButton and saveButton. Each
 * setter records a dirty bit under the instance lock and requests a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and touches only the views whose inputs changed.
 * Click listeners are attached only on a full rebind, and each one reads the current handler when
 * clicked, so swapping the handler needs no new listener.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

    public class FragmentDeviceSettingsBindingImpl extends FragmentDeviceSettingsBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {


        /**
         * The layout has no included sub-layouts, so mapBindings has no nested bindings to create.
         */
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

        // view ids mapped to their index in the bindings array
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

        static {

            // Slots 4 to 10 are views found only by id. Slot 0 is the root, and slots 1 to 3 are
            // the views the layout binds, which mapBindings locates by their layout tags rather
            // than through this table.
            sViewsWithIds.put(R.id.headerGuidelineTop, 4);

            sViewsWithIds.put(R.id.headerGuidelineBottom, 5);

            sViewsWithIds.put(R.id.headerGuidelineStart, 6);

            sViewsWithIds.put(R.id.titleText, 7);

            sViewsWithIds.put(R.id.headerView, 8);

            sViewsWithIds.put(R.id.subtitleText, 9);

            sViewsWithIds.put(R.id.settingsList, 10);

        }

        /**
         * Root ConstraintLayout from slot 0, used here only to clear its tag.
         */
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        /**
         * Listener with source id 1; it is attached to closeButton and reaches onBackClick through
         * _internalCallbackOnClick.
         */
        private final android.view.View.OnClickListener mCallback5;

        /**
         * Listener with source id 2; it is attached to saveButton and reaches enableBluetooth.
         */
        private final android.view.View.OnClickListener mCallback6;

        // 0x1: toggle state, 0x2: event handler, 0x4: rebind everything
        private long mDirtyFlags = -1L;

        /**
         * Applies the pending work using only the bits set since the last pass. For example, after
         * setToggleState(true) the flags are 0x1: 0x1 & 0x5 is nonzero, so settingsLayout becomes
         * VISIBLE, while 0x1 & 0x4 is zero, so the listeners are left alone.
         */
        @Override

        protected void executeBindings() {

            long dirtyFlags = 0;

            // The flags are copied and cleared under the same lock the setters use, so a bit set
            // during this pass survives for the next pass instead of being wiped.
            synchronized (this) {

                dirtyFlags = mDirtyFlags;

                mDirtyFlags = 0;

            }

            // The field is read once so the whole pass works from one value.
            java.lang.Boolean toggleState = mToggleState;

            boolean toggleStateGetValue = false;

            int SettingsLayoutAndroidVisibilityVISIBLEViewGONE = 0;

            // Mask 0x5 covers a toggle change (0x1) and a full rebind (0x4), so the first pass
            // after invalidateAll also computes visibility.
            if ((dirtyFlags & 0x5L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset toggle state hides
                // settingsLayout with GONE, which also frees its space in the layout.
                toggleStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(toggleState);

                if ((dirtyFlags & 0x5L) != 0) {

                    if (toggleStateGetValue) {

                        dirtyFlags |= 0x10L;

                    } else {

                        dirtyFlags |= 0x8L;

                    }

                }

                SettingsLayoutAndroidVisibilityVISIBLEViewGONE = ((toggleStateGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);

            }

            // Only a full rebind sets listeners. The event handler bit 0x2 is not tested anywhere
            // because the listeners fetch mEventHandler at click time.
            if ((dirtyFlags & 0x4L) != 0) {

                this.closeButton.setOnClickListener(mCallback5);

                this.saveButton.setOnClickListener(mCallback6);

            }

            // This uses the same guard as the computation above. The local starts at 0, which
            // equals View.VISIBLE, so applying it unguarded would show settingsLayout.
            if ((dirtyFlags & 0x5L) != 0) {

                this.settingsLayout.setVisibility(SettingsLayoutAndroidVisibilityVISIBLEViewGONE);

            }

        }

        /**
         * Returns true while any dirty bit remains, including the initial all-ones value before
         * the first pass. There are no included bindings to ask.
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
         * Replaces the flags with the full-rebind bit alone. That bit passes both the 0x4 and the
         * 0x5 tests in executeBindings, so every bound view is refreshed.
         */
        @Override

        public void invalidateAll() {

            synchronized (this) {

                mDirtyFlags = 0x4L;

            }

            requestRebind();

        }

        /**
         * No observable fields are registered (the local field count passed to super is 0), so
         * there is no change to react to.
         */
        @Override

        protected boolean onFieldChange(

                int localFieldId, Object object, int fieldId) {

            return false;

        }

        public FragmentDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

            // mapBindings fills an 11-slot array (indices 0 to 10) from the inflated tree; for
            // example, R.id.settingsList lands in slot 10.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

        }

        private FragmentDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

            // Slots are passed in the base constructor's parameter order, not slot order. The 0 is
            // the number of observable fields this binding tracks.
            super(bindingComponent, root, 0

                    , (android.widget.ImageButton) bindings[1]

                    , (com.google.android.material.button.MaterialButton) bindings[3]

                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]

                    , (androidx.recyclerview.widget.RecyclerView) bindings[10]

                    , (android.view.View) bindings[8]

                    , (androidx.constraintlayout.widget.Guideline) bindings[6]

                    , (android.widget.TextView) bindings[7]

                    , (androidx.constraintlayout.widget.Guideline) bindings[4]

                    , (androidx.constraintlayout.widget.Guideline) bindings[5]

                    , (android.widget.TextView) bindings[9]

            );

            // Clears the tag that each bound view carried from the layout.
            this.closeButton.setTag(null);

            this.saveButton.setTag(null);

            this.settingsLayout.setTag(null);

            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

            this.mboundView0.setTag(null);

            // Links this binding to the root view so it can be looked up from that view later.
            setRootTag(root);

            // The integer is the sourceId handed back to _internalCallbackOnClick; it must match a
            // case there or the click does nothing.
            mCallback5 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);

            mCallback6 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);

            // Invalidation runs last, once the listeners and views are assigned, because the
            // scheduled pass uses them.
            invalidateAll();

        }

        /**
         * Stores the handler, marks bit 0x2, notifies observers of BR.eventHandler and requests a
         * rebind. Clicks use the new handler even before that pass runs.
         */
        @Override

        public void setEventHandler(com.solreren.cgm.ui.fragment.DeviceSettingsFragment.EventHandler EventHandler) {

            this.mEventHandler = EventHandler;

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            notifyPropertyChanged(BR.eventHandler);

            super.requestRebind();

        }

        /**
         * Stores the value and marks bit 0x1. Null is accepted and treated as false, and
         * settingsLayout changes only when the requested pass runs.
         */
        @Override

        public void setToggleState(java.lang.Boolean ToggleState) {

            this.mToggleState = ToggleState;

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            notifyPropertyChanged(BR.toggleState);

            super.requestRebind();

        }

        /**
         * Picks the handler method by the listener's source id: 1 (closeButton) calls onBackClick
         * and 2 (saveButton) calls enableBluetooth. With no handler set the click does nothing,
         * and any other id matches no case.
         */
        @Override

        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

            switch (sourceId) {

                case 1: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.DeviceSettingsFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onBackClick();

                    }

                    break;

                }

                case 2: {

                    // localize variables for thread safety

                    boolean eventHandlerJavaLangObjectNull = false;

                    com.solreren.cgm.ui.fragment.DeviceSettingsFragment.EventHandler eventHandler = mEventHandler;

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);

                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.enableBluetooth();

                    }

                    break;

                }

            }

        }

    
    /**
     * Applies the value and returns true only for BR.eventHandler or BR.toggleState; any other id
     * returns false and changes nothing. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.fragment.DeviceSettingsFragment.EventHandler) variable);
        }
        else if (com.solreren.cgm.BR.toggleState == variableId) {
            setToggleState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
