/*
 * Fills a device model row. setModel and setListener store a value, set a dirty bit and request a
 * rebind; executeBindings later applies the pending bits in one pass. Bit 0x1 is the listener, 0x2
 * the model and 0x4 the full rebind set by invalidateAll. The model's name goes into nameText. The
 * listener is never pushed into a view: a single click callback on clickableView reads both fields
 * when tapped, so later changes to either take effect without rebinding that view.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;

public class ItemDeviceModelBindingImpl extends ItemDeviceModelBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 come from ids. Slots 0, 1 and 2 are not listed here and hold the root
        // layout, nameText and clickableView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modelIcon, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View clickableView;
    private final android.view.View.OnClickListener realClickClickListenerandroidViewViewOnClickListener;
    private long dirtyFlags = -1L;

    public ItemDeviceModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeviceModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id divider is passed as selectionOverlay, and slot 1 becomes nameText.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableView = (android.view.View) bindings[2];
        this.clickableView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        this.realClickClickListenerandroidViewViewOnClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. 0x4 lies inside both the 0x6 and 0x4 masks, so the
            // name text and the click listener are both applied.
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
        // An id matching neither variable returns false. A value of the wrong type for a matching
        // id fails the cast with ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.DeviceModelListListener) variable);
        } else if (BR.item == variableId) {
            setModel((com.solreren.repository.patient.model.HealthDeviceModels) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.solreren.cgm.adapter.DeviceModelListListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x1 falls in neither mask in executeBindings, so a listener change updates no
            // view. The new listener is still used on the next click because the callback reads
            // mListener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setModel(com.solreren.repository.patient.model.HealthDeviceModels Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        com.solreren.repository.patient.model.HealthDeviceModels model = mModel;
        java.lang.String modelName = null;

        // Worked case: after only setModel, dirtyFlags is 0x2. Since 0x2 & 0x6 is 2, the name is
        // read and set; since 0x2 & 0x4 is 0, the click listener is not attached again. A null
        // model leaves modelName null, which is then passed to setText.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickableView.setOnClickListener(this.realClickClickListenerandroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at tap time. A null listener drops the click, and a null model is
        // passed on unchanged.
        com.solreren.cgm.adapter.DeviceModelListListener listener = mListener;
        com.solreren.repository.patient.model.HealthDeviceModels model = mModel;

        if (listener != null) {
            listener.onModelSelected(model);
        }
    }
}
