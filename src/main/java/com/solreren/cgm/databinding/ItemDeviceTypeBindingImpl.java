/*
 * Binds one device type row: the title shows the device name, and a click anywhere on the row
 * passes the current device to the listener. The dirty bits are 0x1 for the device, 0x2 for the
 * listener and 0x4 for a full rebind; executeBindings reads and clears them and updates only the
 * views they cover. The icon and action button are located and have their tags cleared, but they
 * get no bound values here.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class ItemDeviceTypeBindingImpl extends ItemDeviceTypeBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts, and every bound view is found by its tag
        // rather than by its id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDeviceTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the icon, the action button and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // The first full pass sets the title and the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than device and listener return false; a value of the wrong type throws on the
        // cast.
        if (BR.device == variableId) {
            setDevice((com.solreren.repository.patient.model.HealthDevices) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.DeviceTypeListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so the next pass refreshes the title.
     */
    public void setDevice(@Nullable com.solreren.repository.patient.model.HealthDevices Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    /**
     * Bit 0x2 starts no branch in executeBindings, because the click callback reads mListener only
     * when the row is clicked.
     */
    public void setListener(@Nullable com.solreren.cgm.adapter.DeviceTypeListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        com.solreren.repository.patient.model.HealthDevices device = mDevice;
        com.solreren.cgm.adapter.DeviceTypeListListener listener = mListener;
        // 0x5 covers a device change or a full pass; a null device gives null title text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, device != null ? device.getName() : null);
        }
        // The listener sits on the root layout, so the whole row responds to clicks; it is set
        // only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.solreren.cgm.adapter.DeviceTypeListListener listener = mListener;
                if ((listener) != (null)) {
                    // Reads mDevice when the click happens, so the row reports the device bound
                    // most recently rather than the one present when the listener was made. With
                    // no listener, the click does nothing.
                    listener.onDeviceTypeSelected(mDevice);
                }
                break;
            }
        }
    }
}
