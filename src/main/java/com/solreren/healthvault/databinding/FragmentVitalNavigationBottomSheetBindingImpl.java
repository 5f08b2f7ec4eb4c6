/*
 * Binds the bottom-sheet layout to a VitalNavigationBottomSheetFragment.EventHandler. Clicks on
 * the chip and the confirm button go through two numbered listeners to _internalCallbackOnClick,
 * which calls onPrimaryAction or onSecondaryAction on the handler set at that moment. The
 * listeners and the confirm button's enabled state are applied only on a full refresh (bit 0x2).
 * Setting the handler marks bit 0x1 and requests a rebind, but executeBindings does not test that
 * bit; the new handler takes effect because it is read at click time.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.generated.callback.OnClickListener;

public class FragmentVitalNavigationBottomSheetBindingImpl extends FragmentVitalNavigationBottomSheetBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id are stored in slots 3 to 12; slots 0 to 2 hold the root
        // ConstraintLayout, the chip and the confirm button, whose tags are cleared in the
        // constructor.
        sViewsWithIds.put(com.solreren.healthvault.R.id.s1, 3);
        sViewsWithIds.put(com.solreren.healthvault.R.id.z0, 4);
        sViewsWithIds.put(com.solreren.healthvault.R.id.x1, 5);
        sViewsWithIds.put(com.solreren.healthvault.R.id.i0, 6);
        sViewsWithIds.put(com.solreren.healthvault.R.id.q0, 7);
        sViewsWithIds.put(com.solreren.healthvault.R.id.u0, 8);
        sViewsWithIds.put(com.solreren.healthvault.R.id.t0, 9);
        sViewsWithIds.put(com.solreren.healthvault.R.id.T0, 10);
        sViewsWithIds.put(com.solreren.healthvault.R.id.r0, 11);
        sViewsWithIds.put(com.solreren.healthvault.R.id.o2, 12);
    }
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    public FragmentVitalNavigationBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slots 0 to 2 plus the ten id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentVitalNavigationBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the layout reads no LiveData or observable fields, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.chip.setTag(null);
        this.containerRoot.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other BR id returns false and stores nothing.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment.EventHandler EventHandler) {
        // The new handler is used from the next click on, with no view update needed, since the
        // listeners read mEventHandler when they fire.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that a flag set during the pass triggers another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.chip.setOnClickListener(mCallback6);
                // Only a full refresh sets this; a rebind caused by setEventHandler alone leaves
                // the button's enabled state as it is.
                this.confirmButton.setEnabled(true);
                this.confirmButton.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment.EventHandler eventHandler = mEventHandler;

        // Example: a chip click with no handler set fails the null check and does nothing, and
        // with a handler it calls onPrimaryAction; the confirm button leads to onSecondaryAction
        // in the same way.
        switch(sourceId) {
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onPrimaryAction();
                }
                break;
            }
            case 2: {
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull1 = false;
                eventHandlerJavaLangObjectNull1 = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull1) {
                    eventHandler.onSecondaryAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
