/*
 * Binds a day list item that has no data variable. The only work done is attaching a click
 * listener to the root card on a full refresh. invalidateAll sets bit 0x4 and asks for a rebind,
 * and executeBindings takes and clears the bits under the object lock and attaches mCallback1 when
 * 0x4 is present.
 */
package com.solreren.insulin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.insulin.R;
import com.solreren.insulin.generated.callback.OnClickListener;

public class InsulinRbsDayListItemBindingImpl extends InsulinRbsDayListItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is found by id at slot 1 and the root card by its binding tag at slot 0,
        // giving the array of 2.
        sViewsWithIds.put(R.id.guideline, 1);
    }
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public InsulinRbsDayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InsulinRbsDayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets, and it is the bit executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Setting the listener makes the card clickable. It is attached on every full refresh,
            // and a tap goes to onViewClicked below.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // clicks on this item trigger no action
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
