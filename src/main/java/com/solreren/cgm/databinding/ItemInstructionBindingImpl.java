/*
 * Concrete binding for an instruction row. With no id map, mapBindings finds the root and both
 * TextViews through their binding tags, giving a 3-slot array. setCount and setInstruction store
 * the value, set bits 0x1 and 0x2, notify observers and request a rebind, while invalidateAll sets
 * bit 0x4. executeBindings then writes both texts whenever any of the three bits is set.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class ItemInstructionBindingImpl extends ItemInstructionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means every mapped view is located by its binding tag rather than by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countText.setTag(null);
        this.instructionText.setTag(null);
        setRootTag(root);
        // listeners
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
        // Ids are compared one by one: BR.count expects an Integer and BR.instruction a String,
        // and a value of another type fails the cast with ClassCastException.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.instruction == variableId) {
            setInstruction((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    public void setInstruction(@Nullable java.lang.String Instruction) {
        this.mInstruction = Instruction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.instruction);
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
        java.lang.Integer count = mCount;
        java.lang.String instruction = mInstruction;
        // 0x7 covers count (0x1), instruction (0x2) and full invalidation (0x4), so changing only
        // one variable still rewrites both TextViews.
        if ((dirtyFlags & 0x7L) != 0) {
            // A count of 3 becomes the text "3"; a null count yields null text, which leaves the
            // view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, count != null ? String.valueOf(count) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionText, instruction);
        }
    }

}
