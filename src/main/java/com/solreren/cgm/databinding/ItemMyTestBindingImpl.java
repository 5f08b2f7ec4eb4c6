/*
 * Concrete binding for a meter test row. mapBindings fills a 4-slot array by binding tags: the
 * root, then the value, unit and date TextViews. setTestData stores the object, sets bit 0x1,
 * notifies observers and requests a rebind, and invalidateAll sets 0x2. executeBindings copies the
 * concentration, its units and the timestamp into the three views when either bit is set.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class ItemMyTestBindingImpl extends ItemMyTestBinding {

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

    public ItemMyTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three TextViews, which the private constructor reads
        // as bindings[0] to bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.testData is accepted; its value is cast to GlucometerTestData, and every other
        // id returns false.
        if (BR.testData == variableId) {
            setTestData((com.solreren.repository.cgm.repository.model.GlucometerTestData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestData(@Nullable com.solreren.repository.cgm.repository.model.GlucometerTestData TestData) {
        this.mTestData = TestData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.testData);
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
        // The flags are read and reset together under the lock, and hasPendingBindings, which
        // reads them under the same lock, turns false after this.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.repository.cgm.repository.model.GlucometerTestData testData = mTestData;
        if ((dirtyFlags & 0x3L) != 0) {
            // The concentration is turned into text with String.valueOf only when both the record
            // and its concentration are non-null; otherwise the view gets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, testData != null && testData.getGlucoseConcentration() != null ? String.valueOf(testData.getGlucoseConcentration()) : null);
            // Units and timestamp are passed through unchanged; only a null record gives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, testData != null ? testData.getGlucoseConcentrationUnits() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, testData != null ? testData.getTimeStamp() : null);
        }
    }

}
