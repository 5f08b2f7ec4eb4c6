/*
 * Connects the safety-instructions bottom sheet layout to a
 * SafetyInstructionsBottomSheet.EventHandler, so that two views send their clicks to
 * onCloseClicked. The constructor maps the inflated view tree into a bindings array and hands the
 * typed views to the superclass. It then builds two click listeners tagged 1 and 2 and calls
 * invalidateAll, so the next executeBindings attaches them. mDirtyFlags is the shared state:
 * setters and invalidateAll set its bits under the instance lock, and executeBindings reads and
 * clears them. A click comes back through _internalCallbackOnClick, which uses whatever handler is
 * set at that moment.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

public class BottomSheetSafetyInstructionsBindingImpl extends BottomSheetSafetyInstructionsBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Views reached only by id, such as
        // the guidelines and the title, fill slots 3 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.iv_instruction_first, 8);
        sViewsWithIds.put(R.id.tv_instruction_first, 9);
        sViewsWithIds.put(R.id.iv_instruction_second, 10);
        sViewsWithIds.put(R.id.tv_instruction_second, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Listener tagged 2. It is attached to mboundView1, and its clicks come back to
     * _internalCallbackOnClick with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener tagged 1. It is attached to iconStep4 and reports source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit again for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listeners, and only invalidateAll() or the initial value sets it. Bit 0x1
        // from setEventHandler needs no rebind, since the listeners read mEventHandler at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.iconStep4.setOnClickListener(mCallback1);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The superclass is told there are 0 local fields, so no observable field is tracked and
        // no field change asks for a rebind.
        return false;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        // Schedules executeBindings rather than running it now, so several setter calls can be
        // applied in one pass.
        super.requestRebind();
    }

    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        // This is also true right after construction. The flags start at -1, and invalidateAll
        // leaves 0x2 set until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Bit 0x1 drives no view update,
            // so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // callback methods
    @Override
    public final void _internalCallbackOnClick(int _sourceId, android.view.View callbackArg_0) {
        switch(_sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // A click before any handler is set, or after it is set to null, does nothing.
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onCloseClicked();
                }
                break;
            }
            // Tag 2 comes from mCallback2 on mboundView1. It does the same as tag 1, so both views
            // call onCloseClicked.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onCloseClicked();
                }
                break;
            }
        }
    }
    public BottomSheetSafetyInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array (indexes 0 to 11) from the root's binding tags and
        // from sViewsWithIds. The private constructor then reads the views out by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomSheetSafetyInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass takes the views in its own parameter order, so each slot index must match
        // sViewsWithIds and the layout's tags. Swapping two indexes would bind the wrong view or
        // fail the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags used for mapping from the views that carry bindings, so those
        // tags do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        this.iconStep4.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // Runs last, so both listeners exist before the first executeBindings attaches them.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the eventHandler id is accepted. Any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
