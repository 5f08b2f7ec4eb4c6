/*
 * Fills a device settings row from a list item and an enabled flag, and sends row taps to a
 * listener. Each setter stores its value, sets one dirty bit (0x1 item, 0x2 enabled, 0x4 listener)
 * and requests a rebind; invalidateAll sets 0x8. executeBindings passes the item to three helpers
 * for the icon, root background and title. It shows or hides the separator from the enabled flag
 * and attaches the row click callback only on a full pass. The listener is never bound to a view;
 * it is read along with the item when the row is tapped.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;

public class ItemDeviceSettingsBindingImpl extends ItemDeviceSettingsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the action button is found by id, at slot 5. Slots 0 to 4 are the root, icon,
        // title, row and separator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View rowView;
    private final android.view.View separatorView;
    private final android.view.View.OnClickListener realClickClickListenerandroidViewViewOnClickListener;
    private long dirtyFlags = -1L;

    public ItemDeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The action button is passed to the superclass but gets no binding or click handler in
        // this class.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowView = (android.view.View) bindings[3];
        this.rowView.setTag(null);
        this.separatorView = (android.view.View) bindings[4];
        this.separatorView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.realClickClickListenerandroidViewViewOnClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks (0xa, 0x9 and 0x8), so a full pass updates every bound
            // view.
            dirtyFlags = 0x8L;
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
            setListener((com.solreren.cgm.adapter.DeviceSettingsListListener) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else if (BR.item == variableId) {
            setItem((com.solreren.base.model.ListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.solreren.cgm.adapter.DeviceSettingsListListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // 0x4 matches none of the masks in executeBindings, so changing the listener schedules
            // a pass that touches no view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setItem(com.solreren.base.model.ListItem Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        com.solreren.base.model.ListItem item = mItem;
        java.lang.Boolean enabled = mEnabled;
        // 0 is View.VISIBLE, which is kept unless the flag unboxes to false.
        int enabledVisibility = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // read ViewDataBinding.safeUnbox(enabled)
                boolean enabledValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0xaL) != 0) {
                if(enabledValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the separator is shown only while enabled
                if (!enabledValue) {
                    enabledVisibility = android.view.View.GONE;
                }
        }
        // Runs for item changes or a full pass; the helpers receive the item as it is, null
        // included.
        if ((dirtyFlags & 0x9L) != 0) {
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setListItemIcon(this.icon, item);
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setListItemBackground(this.rootLayout, item);
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setListItemText(this.titleText, item);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The row view, not the root, receives taps; this callback is attached once, on a full
            // pass.
            this.rowView.setOnClickListener(this.realClickClickListenerandroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.separatorView.setVisibility(enabledVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at tap time, so the latest item is passed. A tap with no listener
        // set does nothing.
        com.solreren.cgm.adapter.DeviceSettingsListListener listener = mListener;
        com.solreren.base.model.ListItem item = mItem;

        if (listener != null) {
            listener.onSettingSelected(item);
        }
    }
}
