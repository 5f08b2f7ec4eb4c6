/*
 * Binds a layout made of a root constraint layout and one Compose host, with no variables and no
 * observed data. The constructor maps both views, keeps the root in mboundView0 and invalidates
 * once. executeBindings then only clears the flags, because nothing is bound.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMedicationEditListingBindingImpl extends FragmentMedicationEditListingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slot 1 with the Compose view; slot 0 is the root, which the constructor keeps in
     * mboundView0 and whose tag it clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362956, 1);
    }
    private final ConstraintLayout mboundView0;

    public FragmentMedicationEditListingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array size: slot 0 holds the root and slot 1 holds the Compose view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMedicationEditListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
