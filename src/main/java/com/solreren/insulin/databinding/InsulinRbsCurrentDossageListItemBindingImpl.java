/*
 * Binds an InsulinSchedule to a current-dose list item. The dose is shown as text in doseText, the
 * lookup key picks the statusIcon through BindingUtilsKt.setMealIcon, and the name of the
 * schedule's insulin fills insulinNameText. setSchedule and invalidateAll mark dirty bits and ask
 * for a rebind. executeBindings takes those bits under the object lock and, if bit 0x1 or 0x4 is
 * set, rewrites all three views. doseLabel is only held as a reference.
 */
package com.solreren.insulin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.insulin.BR;
import com.solreren.insulin.R;

public class InsulinRbsCurrentDossageListItemBindingImpl extends InsulinRbsCurrentDossageListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only doseLabel is found by id, at slot 4. Slots 0 to 3 are found by binding tags, giving
        // the array of 5.
        sViewsWithIds.put(R.id.doseLabel, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InsulinRbsCurrentDossageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InsulinRbsCurrentDossageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views; doseLabel was found by id and
        // has none to clear.
        this.doseText.setTag(null);
        this.statusIcon.setTag(null);
        this.insulinNameText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the views get written even before a schedule arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit 0x4. Together with setSchedule's 0x1 it forms the 0x5
                // mask tested in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than schedule.
        if (BR.schedule == variableId) {
            setSchedule((com.solreren.repository.patient.model.insulin.InsulinSchedule) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSchedule(com.solreren.repository.patient.model.insulin.InsulinSchedule Schedule) {
        // A null schedule is allowed; the next pass then shows "0.0", passes a null key to
        // setMealIcon and sets a null name.
        this.mSchedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schedule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a concurrent setSchedule from
            // being lost: its bit falls in this pass or the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double scheduleDose = null;
        java.lang.String scheduleDoseToString = null;
        com.solreren.repository.patient.model.insulin.InsulinSchedule schedule = mSchedule;
        com.solreren.repository.patient.model.insulin.InsulinType scheduleInsulinName = null;
        java.lang.String scheduleInsulinNameGet = null;
        java.lang.String scheduleLookupKey = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (schedule != null) {
                    // read schedule.dose
                    scheduleDose = schedule.getDose();
                    // read schedule.lookupKey
                    scheduleLookupKey = schedule.getLookupKey();
                    // read schedule.insulin
                    scheduleInsulinName = schedule.getInsulin();
                }

                // read Double.toString(schedule.dose)
                scheduleDoseToString = java.lang.Double.toString(androidx.databinding.ViewDataBinding.safeUnbox(scheduleDose));
                // The schedule can be present while its insulin is null; the name then stays null.
                if (scheduleInsulinName != null) {
                    // read schedule.insulin.name
                    scheduleInsulinNameGet = scheduleInsulinName.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three views are written together whenever the schedule changed or a full refresh
            // was asked for.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doseText, scheduleDoseToString);
            com.solreren.insulin.utils.BindingUtilsKt.setMealIcon(this.statusIcon, scheduleLookupKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insulinNameText, scheduleInsulinNameGet);
        }
    }
    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
