/*
 * Pushes a Patient and a hide flag into the profile layout's views. Setters store the value, set a
 * dirty bit under synchronized(this) and request a rebind; executeBindings later takes a snapshot
 * of the bits, clears them and updates only the views whose inputs changed. The patient drives the
 * edit button image, summary text and username, while the flag drives the section view's
 * visibility.
 */
package com.solreren.insulin.databinding;

import com.solreren.insulin.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.model.provider.Patient;
import com.solreren.base.util.UiBinderKt;
import com.solreren.insulin.R;
import com.solreren.insulin.utils.BindingUtilsKt;

public class LayoutProfilePatientInsulinBindingImpl extends LayoutProfilePatientInsulinBinding {

    private static final ViewDataBinding.IncludedLayouts includelayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only the barrier is located by id, at index 5 of the array mapBindings returns; the
        // private constructor casts the other slots.
        viewIdMap.put(R.id.barrier, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from construction onward.
     */
    private long mDirtyFlags = -1L;

    public LayoutProfilePatientInsulinBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is the array length: the root at index 0 plus five views at 1 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includelayouts, viewIdMap));
    }

    private LayoutProfilePatientInsulinBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0,
                (ImageButton) objects[1],
                (Barrier) objects[5],
                (View) objects[4],
                (TextView) objects[3],
                (TextView) objects[2]);
        // Tags are cleared once the views are mapped; setRootTag then ties the root view to this
        // binding.
        editButton.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        sectionView.setTag(null);
        infoText.setTag(null);
        usernameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the invalidate-all bit. Both masks in executeBindings() include it, so the next pass rebinds
            // every view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear in one locked step; a setter that runs afterwards sets its bit again and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean hideInsulinSection = this.mHideInsulinSection;
        int sectionViewVisibility = 0;
        Patient patient = this.mPatient;
        String patientUsername = null;

        // dirty bits: 0x1 hideInsulinSection, 0x4 patient, 0x8 invalidate all
        if ((dirtyFlags & 0x9L) != 0) {
            // Flag true gives INVISIBLE, which keeps the section's layout space; false or null
            // unboxes to false and gives VISIBLE.
            sectionViewVisibility = ViewDataBinding.safeUnbox(
                    hideInsulinSection
            ) ? View.INVISIBLE : View.VISIBLE;
        }
        // Example: after only setHideInsulinSection the flags are 0x1; 0x1 & 0xc is 0, so the
        // three patient views are not touched.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null patient leaves the username null, and the image and summary adapters still
            // receive that null patient.
            if (patient != null) {
                patientUsername = patient.getUsername();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            UiBinderKt.setPatientImage(editButton, patient);
            BindingUtilsKt.setPatientSummary(infoText, patient);
            TextViewBindingAdapter.setText(usernameText, patientUsername);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            sectionView.setVisibility(sectionViewVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.hideInsulinSection == variableId) {
            setHideInsulinSection((java.lang.Boolean) variable);
        }
        else if (BR.patient == variableId) {
            setPatient((com.solreren.base.model.provider.Patient) variable);
        }
        else {
            variableSet = false;
        }
        // false tells the caller that the id is not a variable of this layout.
        return variableSet;
    }

    public void setHideInsulinSection(java.lang.Boolean HideInsulinSection) {
        this.mHideInsulinSection = HideInsulinSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hideInsulinSection);
        super.requestRebind();
    }

    public void setPatient(com.solreren.base.model.provider.Patient Patient) {
        this.mPatient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.patient);
        super.requestRebind();
    }
}
