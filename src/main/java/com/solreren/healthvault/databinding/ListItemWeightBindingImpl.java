/*
 * Applies a weight entry, an optional note, an updated flag and a unit to a list row, and forwards
 * row clicks to a listener. Each setter stores its value, sets one dirty bit, notifies observers
 * and requests a rebind. executeBindings then updates only the views whose inputs changed: bit 0x1
 * is the weight model, 0x2 updated, 0x4 note, 0x8 unit, 0x10 the listener and 0x20 a full
 * invalidation. No field is observed, so onFieldChange always returns false.
 */
package com.solreren.healthvault.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class ListItemWeightBindingImpl extends ListItemWeightBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.n_barrier, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    
    /**
     * Carries callback id 1 and is attached to the root only during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback0;

    public ListItemWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 0 means no observable fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        this.weightValueText.setTag(null);
        this.dateText.setTag(null);
        this.unitText.setTag(null);
        this.infoDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x20 is enough, because every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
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
        if (BR.clickListener == variableId) {
            setClickListener((com.solreren.healthvault.weight.adapter.WeightListAdapter.WeightClickListener) variable);
        }
        else if (BR.note == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (BR.weightModel == variableId) {
            setWeightModel((com.solreren.repository.patient.model.Weight) variable);
        }
        else if (BR.updated == variableId) {
            setUpdated((java.lang.Boolean) variable);
        }
        else if (BR.unit == variableId) {
            setUnit((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.solreren.healthvault.weight.adapter.WeightListAdapter.WeightClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings, so this setter causes a pass that
            // changes no view. The listener is only read when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setNote(@Nullable java.lang.String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Override
    public void setWeightModel(@Nullable com.solreren.repository.patient.model.Weight WeightModel) {
        this.mWeightModel = WeightModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weightModel);
        super.requestRebind();
    }
    @Override
    public void setUpdated(@Nullable java.lang.Boolean Updated) {
        this.mUpdated = Updated;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.updated);
        super.requestRebind();
    }
    @Override
    public void setUnit(@Nullable java.lang.String Unit) {
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.unit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.solreren.healthvault.weight.adapter.WeightListAdapter.WeightClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNotNull = false;
        // weightModel
        com.solreren.repository.patient.model.Weight weightModel = mWeightModel;

        clickListenerJavaLangObjectNotNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNotNull) {
            clickListener.onClick(weightModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.solreren.repository.patient.model.Weight weightModel
        com.solreren.repository.patient.model.Weight weightModel = mWeightModel;
        // field java.lang.Boolean updated
        java.lang.Boolean updated = mUpdated;
        // field java.lang.String note
        java.lang.String note = mNote;
        // field java.lang.String unit
        java.lang.String unit = mUnit;
        int noteVisibility = View.GONE;
        java.lang.String weightModelDate;
        int weightModelUpdatedVisibility;
        java.lang.Double weightModelWeight;
        // Mask 0x29 covers the weight model, the unit and a full rebind. The weight is read even
        // when only the unit changed, because setWeightValue needs both values together.
        if ((dirtyFlags & 0x29L) != 0) {
            long weightModelDirtyFlags = dirtyFlags & 0x21L;
            if (weightModelDirtyFlags != 0) {
                java.lang.Boolean weightModelUpdated;
                if (weightModel != null) {
                    weightModelDate = weightModel.getDate();
                    weightModelUpdated = weightModel.isUpdated();
                } else {
                    weightModelDate = null;
                    weightModelUpdated = null;
                }
                // safeUnbox turns a null isUpdated into false, so a model without that value keeps
                // titleText hidden.
                boolean weightModelUpdatedValue = ViewDataBinding.safeUnbox(weightModelUpdated);
                if (weightModelDirtyFlags != 0) {
                    dirtyFlags |= weightModelUpdatedValue ? 0x80L : 0x40L;
                }
                weightModelUpdatedVisibility = weightModelUpdatedValue ? View.VISIBLE : View.GONE;
            } else {
                weightModelDate = null;
                weightModelUpdatedVisibility = 0;
            }
            weightModelWeight = weightModel != null ? weightModel.getWeight() : null;
        } else {
            weightModelWeight = null;
            weightModelDate = null;
            weightModelUpdatedVisibility = 0;
        }
        int dividerVisibility;
        // Mask 0x26 covers updated, note and a full rebind. For example, updated false with note
        // "x" shows both dividers, updated true hides them whatever the note is, and an empty or
        // null note also hides them.
        if ((dirtyFlags & 0x26L) != 0) {
            boolean updatedValue = ViewDataBinding.safeUnbox(updated);
            boolean textUtilsIsEmptyNote = TextUtils.isEmpty(note);
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= textUtilsIsEmptyNote ? 0x800L : 0x400L;
            }
            // dividers are hidden when flagged or when there is no note
            boolean hideDividers = updatedValue | textUtilsIsEmptyNote;
            if ((dirtyFlags & 0x26L) != 0) {
                dirtyFlags |= hideDividers ? 0x200L : 0x100L;
            }
            dividerVisibility = hideDividers ? View.GONE : View.VISIBLE;
            // noteVisibility becomes VISIBLE unless the note is empty. It is applied only under
            // mask 0x24, so it matters only when the note or a full rebind is dirty.
            if ((dirtyFlags & 0x24L) == 0 || !textUtilsIsEmptyNote) {
                noteVisibility = View.VISIBLE;
            }
        } else {
            dividerVisibility = 0;
            noteVisibility = 0;
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.infoDivider.setVisibility(dividerVisibility);
        }
        // A null model passes a null model and a null date to the binding helpers and hides
        // titleText.
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleText.setVisibility(weightModelUpdatedVisibility);
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setBmiSummary(this.valueText, weightModel);
            com.solreren.base.util.UiBinderKt.setFormattedDateFromString(this.dateText, weightModelDate);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, note);
            this.noteText.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setWeightValue(this.weightValueText, weightModelWeight, unit);
        }
        // Only the unit label depends on the unit alone. The weight value text uses the unit as
        // well, so it is refreshed under mask 0x29 above.
        if ((dirtyFlags & 0x28L) != 0) {
            com.solreren.base.util.UiBinderKt.setUnitLabel(this.unitText, unit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
