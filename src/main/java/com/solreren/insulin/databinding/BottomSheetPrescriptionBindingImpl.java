/*
 * Fills the prescription bottom sheet from an InsulinPrescriptionModel and wires its close button.
 * setPrescription stores the model, sets a dirty bit and requests a rebind. executeBindings then
 * copies and clears the bits under the lock and pushes values into the views. Bit 0x1 stands for
 * the prescription and bit 0x4 for a full invalidation. The constructor sets 0x4 through
 * invalidateAll, so the first pass attaches the listener and binds whatever prescription is
 * present.
 */
package com.solreren.insulin.databinding;

import com.solreren.insulin.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solreren.insulin.R;

public class BottomSheetPrescriptionBindingImpl extends BottomSheetPrescriptionBinding implements com.solreren.insulin.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 7 to 10 of the bindings
        // array; slots 1 to 6 hold views found through binding tags, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 7);
        sViewsWithIds.put(R.id.startGuideline, 8);
        sViewsWithIds.put(R.id.nameText, 9);
        sViewsWithIds.put(R.id.prescriptionList, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback1;

    public BottomSheetPrescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot for each view numbered 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomSheetPrescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used while mapping, so the views no longer carry layout tag strings;
        // setRootTag then records this binding on the root view.
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updatedAtText.setTag(null);
        this.qualificationsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.insulin.generated.callback.OnClickListener(this, 1);
        // state invalidated.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. Because the prescription work in executeBindings tests the mask 0x5, this
     * single bit triggers both the listener setup and the text bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the all-ones starting value that invalidateAll
     * replaces in the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a setPrescription that arrives during
        // this pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel prescription = mPrescription;
        java.lang.String prescriptionSchedulerRole = null;
        com.solreren.repository.patient.model.insulin.Scheduler prescriptionScheduler = null;
        java.lang.String prescriptionUpdatedAt = null;
        java.lang.String schedulerQualifications = null;
        java.lang.String schedulerName = null;
        java.lang.String schedulerProfile = null;

        // Example: after setPrescription the flags are 0x1. 0x1 & 0x5 is nonzero, so the model is
        // read. 0x1 & 0x4 is zero, so the click listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {

                if (prescription != null) {
                    // read prescription.schedulerRole
                    prescriptionSchedulerRole = prescription.getSchedulerRole();
                    // read prescription.scheduler
                    prescriptionScheduler = prescription.getScheduler();
                    // read prescription.updatedAt
                    prescriptionUpdatedAt = prescription.getUpdatedAt();
                }

                // Checked on its own because a non-null prescription may still have a null
                // scheduler; then name, profile and qualifications stay null.
                if (prescriptionScheduler != null) {
                    // read prescription.scheduler.qualifications
                    schedulerQualifications = prescriptionScheduler.getQualifications();
                    // read prescription.scheduler.name
                    schedulerName = prescriptionScheduler.getName();
                    // read prescription.scheduler.profile
                    schedulerProfile = prescriptionScheduler.getProfile();
                }
        }
        // The click listener does not depend on the prescription, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Role and scheduler name both go to the title. Any of these values may be null, and
            // the binding adapter functions decide how null is shown.
            com.solreren.base.util.UiBinderKt.setRole(this.titleText, prescriptionSchedulerRole, schedulerName);
            com.solreren.base.util.UiBinderKt.setProviderRoleIcon(this.avatarImage, prescriptionSchedulerRole);
            com.solreren.base.util.UiBinderKt.loadImageUrl(this.iconImage, schedulerProfile);
            com.solreren.insulin.utils.BindingUtilsKt.setDateLabelText(this.updatedAtText, prescriptionUpdatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qualificationsText, schedulerQualifications);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.prescription == variableId) {
            setPrescription((com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of BR.prescription and requests a rebind; the views change
     * only when executeBindings runs.
     */
    public void setPrescription(com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel Prescription) {
        this.mPrescription = Prescription;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prescription);
        super.requestRebind();
    }
}
