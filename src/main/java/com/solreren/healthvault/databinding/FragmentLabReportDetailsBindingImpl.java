/*
 * Wires the lab report details layout to its views and sends taps on two of them to the event
 * handler's onBack. The public constructor resolves the layout into a 12-slot array. The private
 * constructor then hands most slots to the superclass, keeps the root ScrollView and the slot-1
 * view itself, and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), is the shared
 * state: setEventHandler and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them, attaching both click listeners whenever the 0x2 bit is present. A click
 * reaches _internalCallbackOnClick, which reads the handler current at that moment.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class FragmentLabReportDetailsBindingImpl extends FragmentLabReportDetailsBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the slots here run 3 to 11, leaving 0
     * to 2 for the root, mboundView1 and the close button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must be below the array size of 12 and must match the cast used for that slot
        // in the private constructor, e.g. R.id.header_view goes to slot 7, which is cast to View
        // and passed as the second view argument.
        sViewsWithIds.put(R.id.end_guideline, 3);
        sViewsWithIds.put(R.id.center_guideline, 4);
        sViewsWithIds.put(R.id.bottom_guideline, 5);
        sViewsWithIds.put(R.id.details_title_text, 6);
        sViewsWithIds.put(R.id.header_view, 7);
        sViewsWithIds.put(R.id.results_recycler_view, 8);
        sViewsWithIds.put(R.id.divider_view, 9);
        sViewsWithIds.put(R.id.details_info_text, 10);
        sViewsWithIds.put(R.id.footer_view, 11);
    }

    public FragmentLabReportDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, so the valid slots are 0 to 11; a new slot above
        // 11 needs this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentLabReportDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle; the casts must follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[11]
            );
        // Clears the tag that marked this view for binding, so the view's tag is free once the
        // binding is built.
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        // Both wrappers must exist before invalidateAll, because the bind pass it schedules
        // installs them on the views.
        mCallback9 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; that loses nothing because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.eventHandler is accepted, and a value of another type fails the cast with
        // ClassCastException; any other id returns false and leaves state alone.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.lab.summary.details.LabTestSummaryDetailsFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.solreren.healthvault.lab.summary.details.LabTestSummaryDetailsFragment.EventHandler EventHandler) {
        // Written before the flag is set; clicks read this field directly, so a new handler takes
        // effect on the next tap without a rebind.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 does not pass the 0x2 test in executeBindings, so changing the handler never
            // reattaches listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means any bit set while the views are being
        // updated survives for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2; after setEventHandler alone, dirtyFlags is 0x1, 0x1 & 0x2
        // is 0, and the listeners are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback9);
            this.mboundView1.setOnClickListener(mCallback8);
        }
    }

    // Both click sources go back through the event handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from mboundView1 and source 2 from closeButton; any other id matches no
        // case and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.solreren.healthvault.lab.summary.details.LabTestSummaryDetailsFragment.EventHandler eventHandler = mEventHandler;
                // With no handler set, the tap is ignored rather than throwing.
                if (eventHandler != null) {
                    eventHandler.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solreren.healthvault.lab.summary.details.LabTestSummaryDetailsFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
