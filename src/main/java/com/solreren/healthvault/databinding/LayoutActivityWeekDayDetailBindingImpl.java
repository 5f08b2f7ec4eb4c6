/*
 * Binds one day cell by handing the week model and the day index to the journal binders for the
 * date text and the status icon. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings takes and clears the bits under the lock and, when any is set, calls
 * both binders with the current pair, either of which may be null. No observable is registered, so
 * only the setters and invalidateAll start a pass.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.journal.model.IntakeWeekModel;
import com.solreren.healthvault.journal.util.UiBinderJournalKt;

public class LayoutActivityWeekDayDetailBindingImpl extends LayoutActivityWeekDayDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutActivityWeekDayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, dayText at 1 and dayIcon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutActivityWeekDayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable-field count is 0, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dayText.setTag(null);
        this.dayIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is set only here, never by a setter, so the first pass binds even if
                // neither variable was set. For example, a fresh binding has flags 0x4, and the
                // binders then receive a null model and a null index.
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
        if (BR.weekModel == variableId) {
            setWeekModel((IntakeWeekModel) variable);
        }
        else if (BR.dayIndex == variableId) {
            setDayIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeekModel(@Nullable IntakeWeekModel WeekModel) {
        this.mWeekModel = WeekModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weekModel);
        super.requestRebind();
    }
    public void setDayIndex(@Nullable Integer DayIndex) {
        this.mDayIndex = DayIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayIndex);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntakeWeekModel weekModel = mWeekModel;
        Integer dayIndex = mDayIndex;

        // 0x7 covers all three bits, so a change to either variable, or an invalidateAll, rebinds
        // both views together.
        if ((dirtyFlags & 0x7L) != 0) {
            UiBinderJournalKt.bindDayEntry(this.dayText, weekModel, dayIndex);
            UiBinderJournalKt.bindDayIcon(this.dayIcon, weekModel, dayIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekModel
        flag 1 (0x2L): dayIndex
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
