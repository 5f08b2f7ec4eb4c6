/*
 * Connects the Google sign-in dialog layout to a GmailUpdateBottomSheet.EventHandler. The
 * constructor locates eleven views and stores them through the parent, creates two click
 * listeners, and marks everything dirty so the next executeBindings pass attaches the listeners to
 * the sign-in and cancel buttons. A click then reaches onViewClicked, which calls the handler
 * stored at that moment. mDirtyFlags, guarded by the instance lock, is the state shared between
 * the setters, which mark work, and executeBindings, which consumes it.
 */
package com.solreren.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.auth.BR;
import com.solreren.auth.R;

/**
 * Both buttons route through onViewClicked, which tells them apart by the numeric
 * source id given to each listener.
 */
public class DialogGoogleLoginBindingImpl extends DialogGoogleLoginBinding implements com.solreren.auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the eleven-entry bindings array. Slots 0 to 2 (the root
        // and the two buttons) are not listed here because mapBindings finds them by their binding
        // tags instead.
        sViewsWithIds.put(R.id.contentScroll, 3);
        sViewsWithIds.put(R.id.middleGuideline, 4);
        sViewsWithIds.put(R.id.endGuideline, 5);
        sViewsWithIds.put(R.id.closeImage, 6);
        sViewsWithIds.put(R.id.logoImage, 7);
        sViewsWithIds.put(R.id.messageText, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.startGuideline, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public DialogGoogleLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one past the highest index used (10), so adding a view means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogGoogleLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so the count is zero. The slot order here must match
        // sViewsWithIds: for example, titleText comes from slot 9 and messageText from slot 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.solreren.auth.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit executeBindings acts on. Assigning
                // it rather than OR-ing it also drops any other pending bits.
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
        // Returns false for every id except BR.eventHandler. A value of the wrong type for that id
        // throws ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 records the handler change, and executeBindings acts only on 0x2. Clicks
            // read the field directly, so a new handler takes effect on the next click without the
            // listeners being attached again.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass adds its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are created once in the constructor and attached only here, on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.signInButton.setOnClickListener(mCallback5);
            this.cancelButton.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet.EventHandler eventHandler = this.eventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // When no handler is set, the click does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onConfirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.auth.onboard.bottomsheet.GmailUpdateBottomSheet.EventHandler eventHandler = this.eventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCancel();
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
