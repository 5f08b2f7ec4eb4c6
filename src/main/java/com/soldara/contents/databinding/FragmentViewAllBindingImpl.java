/*
 * Wires the back button and a second plain view to the event handler's navigateUp. The constructor
 * maps six views, creates two click listeners with source ids 1 and 2, and schedules a full pass
 * that attaches them. The handler is only stored by setEventHandler and is read when a click
 * arrives, so changing it does not reattach anything.
 */
package com.soldara.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldara.contents.BR;
import com.soldara.contents.R;

public class FragmentViewAllBindingImpl extends FragmentViewAllBinding implements com.soldara.contents.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topGuideline, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // one bit per variable that still needs rebinding
    private long mDirtyFlags = -1L;

    /**
     * Six slots: the root 0, the plain view 1 and the back button 2 come from tags, while slots 3
     * to 5 are found through sViewsWithIds.
     */
    public FragmentViewAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentViewAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the tags of the three tagged views now that they are mapped.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.soldara.contents.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.soldara.contents.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, because the first pass attaches them under bit 0x2.
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only bit that executeBindings checks, so only a full pass attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Bit 0x1 is tested by no mask in executeBindings; the handler takes effect on the next click
     * without any rebinding.
     */
    @Override
    public void setEventHandler(@Nullable com.soldara.contents.fragments.ViewAllFragment.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * Only the eventHandler id is accepted; other ids return false, and a value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.soldara.contents.BR.eventHandler == variableId) {
            setEventHandler((com.soldara.contents.fragments.ViewAllFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the handler into a local once, so it cannot turn null between the check and the call.
     * Clicks are dropped while no handler is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.soldara.contents.fragments.ViewAllFragment.EventHandler eventHandler = this.eventHandler;



        // Source 2 is backButton and source 1 is mboundView1; both navigate up.
        switch(sourceId) {
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.navigateUp();
                }
                break;
            }
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.navigateUp();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the bits under the lock; with only bit 0x1 set, as after setEventHandler,
     * this pass changes no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
}
