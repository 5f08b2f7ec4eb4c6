/*
 * Wires an empty-device row so that tapping its chip calls the listener's onEditClicked.
 * setListener records the listener and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings attaches the chip's click callback only when 0x2 is present, so the callback is
 * installed on the first pass and the listener is looked up on each tap. The title, subtitle and
 * action text views are located by id and left unchanged here.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;

public class ItemDeviceNoDataBindingImpl extends ItemDeviceNoDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 are the id views; slot 0 is the root layout and slot 1 the chip.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataTitleText, 2);
        sViewsWithIds.put(R.id.noDataActionText, 3);
        sViewsWithIds.put(R.id.noDataSubtitleText, 4);
    }

    private final android.view.View.OnClickListener androidViewViewOnClickListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemDeviceNoDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, matching the indices used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDeviceNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.chip.Chip) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.chip.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick. With a single callback, that id is never
        // checked there.
        this.androidViewViewOnClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With only two bits, 0x2 alone means a full rebind. Assigning it drops a pending 0x1,
            // which needs no view work anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.PairedDeviceListListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.solreren.cgm.adapter.PairedDeviceListListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // A listener change needs no view update, because 0x1 & 0x2 is 0 in executeBindings; a
            // rebind is still requested.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.chip.setOnClickListener(this.androidViewViewOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The listener is read at tap time, so the most recently set one is used. With none set,
        // the tap is ignored.
        com.solreren.cgm.adapter.PairedDeviceListListener listener = mListener;

        if (listener != null) {
            listener.onEditClicked();
        }
    }
}
