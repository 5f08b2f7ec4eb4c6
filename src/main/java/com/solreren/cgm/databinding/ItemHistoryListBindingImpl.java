/*
 * Concrete binding for a history row: mapBindings collects the root and eleven id-tagged child
 * views into a 12-slot array, and the constructor hands slots 1 to 11 to the base class. The only
 * variable is the listener; setVariable routes BR.listener to setListener, which stores it, marks
 * bit 0x1 dirty and requests a rebind. invalidateAll uses bit 0x2 for a full refresh, and
 * executeBindings consumes both bits.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class ItemHistoryListBindingImpl extends ItemHistoryListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the bindings array; the slot numbers must match
        // the casts in the private constructor, for example slot 8 becomes glucoseValueText.
        sViewsWithIds.put(com.solreren.cgm.R.id.date_text, 1);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator, 2);
        sViewsWithIds.put(com.solreren.cgm.R.id.container, 3);
        sViewsWithIds.put(com.solreren.cgm.R.id.time_text, 4);
        sViewsWithIds.put(com.solreren.cgm.R.id.meal_context_icon, 5);
        sViewsWithIds.put(com.solreren.cgm.R.id.meal_context_text, 6);
        sViewsWithIds.put(com.solreren.cgm.R.id.glucose_icon, 7);
        sViewsWithIds.put(com.solreren.cgm.R.id.glucose_value_text, 8);
        sViewsWithIds.put(com.solreren.cgm.R.id.units_text, 9);
        sViewsWithIds.put(com.solreren.cgm.R.id.device_model_text, 10);
        sViewsWithIds.put(com.solreren.cgm.R.id.info_button, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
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
        // A listener id is cast to HistoryListListener; any other id leaves the binding untouched
        // and returns false.
        if (BR.listener == variableId) {
            setListener((com.solreren.cgm.adapter.HistoryListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.solreren.cgm.adapter.HistoryListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding, and requestRebind schedules
        // executeBindings to run later rather than now.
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
        // Snapshot then clear under the lock, so a setListener that runs after this point sets its
        // bit again and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.cgm.adapter.HistoryListListener listener = mListener;
    }

}
