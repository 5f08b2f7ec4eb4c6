/*
 * Binds a duration row, a Chip inside a FrameLayout, to a DurationListModel. The chip text shows
 * the model name, and its checked state follows the model's isSelected ObservableField, which the
 * binding watches. Setting the listener or the model marks a dirty bit and requests a rebind. A
 * chip click reports the model's position to the listener.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.solreren.healthvault.exercise.models.DurationListModel;
import com.solreren.tracking.BR;
import com.solreren.tracking.exercise.adaper.ExerciseDurationListListener;

/**
 * Dirty bits: 0x1 the selected flag changed, 0x2 listener, 0x4 model, 0x8 full rebind.
 */
public class ExerciseDurationListItemBindingImpl extends ExerciseDurationListItemBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final Chip checkChip;
    // listeners
    private final View.OnClickListener mCallback9;

    public ExerciseDurationListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the FrameLayout root and 1 is the chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExerciseDurationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkChip = (com.google.android.material.chip.Chip) bindings[1];
        this.checkChip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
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
        // Only the listener and model ids are accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.solreren.tracking.exercise.adaper.ExerciseDurationListListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.solreren.healthvault.exercise.models.DurationListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setListener(com.solreren.tracking.exercise.adaper.ExerciseDurationListListener Listener) {
        // No mask in executeBindings includes 0x2, because the listener is read only when the chip
        // is clicked.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setModel(com.solreren.healthvault.exercise.models.DurationListModel Model) {
        // Bit 0x4 reruns both the checked state and the text.
        this.mDurationModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsSelected, int fieldId) {
        // Only a BR._all notification, which ObservableField.set sends, marks the checked state
        // dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ExerciseDurationListListener listener = this.mListener;
        DurationListModel model = this.mDurationModel;
        // A click with no listener or no model is dropped.
        if (listener != null && model != null) {
            listener.notifyClick(model.getPosition());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DurationListModel model = this.mDurationModel;
        boolean modelIsSelectedValue = false;
        String modelName = null;

        // Mask 0xd covers a selection change, a new model or a full rebind. The name is read only
        // under 0xc, so a selection change alone leaves the text as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                modelName = model.getName();
            }
            ObservableField modelIsSelected = null;
            if (model != null) {
                modelIsSelected = model.isSelected();
            }
            // The watch moves to the current model's field on each pass; passing null stops
            // watching.
            updateRegistration(0, modelIsSelected);
            modelIsSelectedValue = ViewDataBinding.safeUnbox(modelIsSelected != null ? (Boolean) modelIsSelected.get() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: after model.isSelected().set(true) the flags are 0x1, and 0x1 & 0xd is
            // nonzero, so setChecked(true) runs while the 0x8 and 0xc blocks are skipped.
            CompoundButtonBindingAdapter.setChecked(this.checkChip, modelIsSelectedValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The chip's listener never changes, so it is set only on a full rebind.
            this.checkChip.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.checkChip, modelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
