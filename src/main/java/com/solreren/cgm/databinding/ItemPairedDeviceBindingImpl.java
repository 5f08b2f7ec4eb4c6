/*
 * Concrete binding for a paired-device chip. mapBindings fills a 2-slot array by binding tags,
 * holding the root and the Chip. setDevice, setIsConnected and setListener each store their value,
 * set bit 0x1, 0x2 or 0x4, notify observers and request a rebind, while invalidateAll sets 0x8.
 * executeBindings snapshots and clears the bits, then sets the chip's text and checked state.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class ItemPairedDeviceBindingImpl extends ItemPairedDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPairedDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPairedDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The chip's binding tag is cleared after mapping, as the root's is on the line above.
        this.chip.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Three ids are recognised, and each value is cast to the type its setter takes; any other
        // id leaves the binding as it was and returns false.
        if (BR.device == variableId) {
            setDevice((android.bluetooth.BluetoothDevice) variable);
        }
        else if (BR.isConnected == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.DevicePairingListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable android.bluetooth.BluetoothDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    public void setIsConnected(@Nullable java.lang.Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isConnected);
        super.requestRebind();
    }

    public void setListener(@Nullable com.solreren.cgm.adapter.DevicePairingListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.bluetooth.BluetoothDevice device = mDevice;
        java.lang.Boolean isConnected = mIsConnected;
        com.solreren.cgm.adapter.DevicePairingListListener listener = mListener;
        // 0xb is 0x1 | 0x2 | 0x8: a device change, a connection change or a full refresh rewrites
        // the chip, while a listener change alone (0x4) fails this check and leaves the chip
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            // The chip shows the device name when a device is set; with no device its text becomes
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chip, device != null ? device.getName() : null);
            // safeUnbox turns a null Boolean into false, so an unknown connection state shows the
            // chip unchecked.
            this.chip.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(isConnected));
        }
    }

}
