/*
 * Binds an insulin dose card from an InsulinSchedule: the left icon, card color, right icon tint,
 * label, prescription time and a spanned note are each set through a helper. setSchedule or
 * setVariable stores the schedule and sets bit 1, and the constructor's invalidateAll sets bit 2.
 * executeBindings applies the views whenever either bit is present. No click listener is attached,
 * so both bits lead to the same work.
 */
package com.solreren.insulin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solreren.insulin.BR;
import com.solreren.insulin.utils.BindingUtilsKt;
import com.solreren.repository.patient.model.insulin.InsulinSchedule;

public class ItemInsulinDoseBindingImpl extends ItemInsulinDoseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so every bound view, including the root card at slot 0, is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final MaterialCardView cardView;
    private long mDirtyFlags = -1L;

    public ItemInsulinDoseBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemInsulinDoseBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: right icon 1, time text 2, left icon 3, note text 4, dose text 5.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);

        this.leftIcon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rightIcon.setTag(null);
        this.timeText.setTag(null);
        this.doseText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; mask 3 in executeBindings covers it and the schedule
            // bit 1.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSchedule(InsulinSchedule schedule) {
        // Stored before the dirty bit is set, so the pass triggered below reads the new value.
        this.schedule = schedule;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schedule);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InsulinSchedule insulinSchedule = this.schedule;
        // Stays null when the schedule is null, and setTimeText then receives null.
        Long prescriptionTime = null;
        if ((flags & 0x3L) != 0 && insulinSchedule != null) {
            prescriptionTime = insulinSchedule.getPrescriptionTime();
        }
        
        if ((flags & 0x3L) != 0) {
            BindingUtilsKt.setScheduleIcon(this.leftIcon, insulinSchedule);
            BindingUtilsKt.setScheduleCardColor(this.cardView, insulinSchedule);
            BindingUtilsKt.setScheduleColorFilter(this.rightIcon, insulinSchedule);
            BindingUtilsKt.setScheduleLabelText(this.timeText, insulinSchedule);
            // The prescription time, not a dose, is written into doseText.
            BindingUtilsKt.setTimeText(this.doseText, prescriptionTime);
            BindingUtilsKt.setScheduleSpannedText(this.noteText, insulinSchedule);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the schedule id is accepted; any other id returns false and changes nothing.
        if (BR.schedule == variableId) {
            setSchedule((InsulinSchedule) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
