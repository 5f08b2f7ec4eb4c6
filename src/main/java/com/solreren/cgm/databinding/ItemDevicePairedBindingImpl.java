/*
 * Fills a paired device row from a device and routes four taps to a listener. The setters store a
 * value, set a dirty bit (0x1 device, 0x2 listener) and request a rebind; invalidateAll sets 0x4.
 * executeBindings applies the device to the icon, model name, title and status views when 0x1 or
 * 0x4 is pending. It attaches four click callbacks only when 0x4 is pending. Each callback carries
 * a source id, and _internalCallbackOnClick picks the listener method for that id, reading the
 * current fields at tap time.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;

public class ItemDevicePairedBindingImpl extends ItemDevicePairedBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 8 to 10 are id views. Slots 0 to 7 are not listed here and hold the root plus
        // seven other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusIcon, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.footer, 10);
    }

    private final android.view.View.OnClickListener androidViewViewOnClickListener;
    private final android.view.View.OnClickListener androidViewViewOnClickListener3;
    private final android.view.View.OnClickListener androidViewViewOnClickListener1;
    private final android.view.View.OnClickListener androidViewViewOnClickListener2;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View mboundView1;
    private final android.view.View mboundView2;
    private long dirtyFlags = -1L;

    public ItemDevicePairedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemDevicePairedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view goes to the superclass from the slot that holds it; for example, the chip
        // comes from slot 7 and the title from slot 4.
        super(bindingComponent, root, 0
                , (com.google.android.material.chip.Chip) bindings[7]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[10]
        );
        this.chip.setTag(null);
        this.deviceIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.modelNameText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Field suffixes and source ids differ. The unsuffixed field is id 4 (chip, edit); suffix
        // 3 is id 2 (mboundView2, item); suffix 1 is id 3 (modelNameText, delete); suffix 2 is id
        // 1 (mboundView1, item).
        this.androidViewViewOnClickListener = new OnClickListener(this, 4);
        this.androidViewViewOnClickListener3 = new OnClickListener(this, 2);
        this.androidViewViewOnClickListener1 = new OnClickListener(this, 3);
        this.androidViewViewOnClickListener2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies both the 0x5 and 0x4 masks, so a full pass sets every device-driven
            // view and attaches all four callbacks.
            dirtyFlags = 0x4L;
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
        // The item id maps to the device here; any other unknown id returns false.
        if (BR.item == variableId) {
            setDevice((com.solreren.repository.cgm.repository.model.DeviceDetails) variable);
        } else if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.PairedDeviceListListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(com.solreren.repository.cgm.repository.model.DeviceDetails Device) {
        this.mDevice = Device;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(com.solreren.cgm.adapter.PairedDeviceListListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // 0x2 & 0x5 and 0x2 & 0x4 are both 0, so a listener change alone updates no view. The
            // callbacks read mListener when tapped.
            dirtyFlags |= 0x2L;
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
        com.solreren.repository.cgm.repository.model.DeviceDetails device = mDevice;
        java.lang.String deviceModelName = null;

        // Example: setDevice on an already bound row leaves dirtyFlags at 0x1. Since 0x1 & 0x5 is
        // 1, the four device-driven views are updated and the click listeners are left as they
        // are. With a null device, the title receives null and the helpers receive null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (device != null) {
                    // read device.deviceModelName
                    deviceModelName = device.getDeviceModelName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The three helpers take the whole device object; only the title text is derived in
            // this method.
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setConnectionIcon(this.deviceIcon, device);
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.updatePairedVisibility(this.modelNameText, device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceModelName);
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setSyncStatusText(this.statusText, device);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.chip.setOnClickListener(this.androidViewViewOnClickListener);
            // Two separate areas, mboundView1 and mboundView2, both end in onItemClicked.
            this.mboundView1.setOnClickListener(this.androidViewViewOnClickListener2);
            this.mboundView2.setOnClickListener(this.androidViewViewOnClickListener3);
            this.modelNameText.setOnClickListener(this.androidViewViewOnClickListener1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads only the fields it needs, at tap time, and skips the call when no
        // listener is set.
        com.solreren.cgm.adapter.PairedDeviceListListener listener = null;
        com.solreren.repository.cgm.repository.model.DeviceDetails device = null;

        switch (sourceId) {
            // Ids 1 and 2 behave the same way, passing the current device, which may be null.
            case 1: {
                listener = mListener;
                device = mDevice;
                if (listener != null) {
                    listener.onItemClicked(device);
                }
                break;
            }
            case 2: {
                listener = mListener;
                device = mDevice;
                if (listener != null) {
                    listener.onItemClicked(device);
                }
                break;
            }
            // Id 3 comes from modelNameText and id 4 from the chip; neither passes the device.
            case 3: {
                listener = mListener;
                if (listener != null) {
                    listener.onDeleteClicked();
                }
                break;
            }
            case 4: {
                listener = mListener;
                if (listener != null) {
                    listener.onEditClicked();
                }
                break;
            }
        }
    }
}
