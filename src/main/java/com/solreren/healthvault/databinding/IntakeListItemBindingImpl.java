/*
 * Binds one intake row from an IntakeListModel. The action text gets the formatted reported date,
 * the primary text a category label from the lookup key, the icon a status from the completed
 * flag, and the secondary text a summary built from the whole model. setModel sets bit 0x1 and
 * requests a rebind, and executeBindings pushes all four values whenever that bit or the
 * full-refresh bit 0x2 is set. No observable fields are watched, so a later change inside the
 * model shows only after setModel or invalidateAll.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.util.UiBinderKt;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.journal.model.IntakeListModel;
import com.solreren.healthvault.journal.util.UiBinderJournalKt;

public class IntakeListItemBindingImpl extends IntakeListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout mboundView0;

    public IntakeListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the action text, 3 the primary text and 4 the
        // secondary text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IntakeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.actionText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textPrimary.setTag(null);
        this.iconImage.setTag(null);
        this.textSecondary.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // An unknown id returns false, so a caller that sets variables by id can tell that
            // this layout does not use it.
            setModel((IntakeListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(IntakeListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int groupId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntakeListModel model = this.mModel;
        long modelFlags = dirtyFlags & 0x3L;
        String modelLookUpKey;
        Boolean modelIsCompleted;
        String modelReportedDate;

        // A null model leaves all three values null; the helpers below are still called, so each
        // one receives null and bindJournalSummary receives the null model itself.
        if (modelFlags != 0 && model != null) {
            // read model.lookUpKey
            modelLookUpKey = model.getLookUpKey();
            // read model.isCompleted
            modelIsCompleted = model.getIsCompleted();
            // read model.reportedDate
            modelReportedDate = model.getReportedDate();
        } else {
            modelLookUpKey = null;
            modelIsCompleted = null;
            modelReportedDate = null;
        }
        if (modelFlags != 0) {
            UiBinderKt.setFormattedDateText(this.actionText, modelReportedDate);
            UiBinderJournalKt.bindCategoryLabel(this.textPrimary, modelLookUpKey);
            UiBinderJournalKt.bindStatusIcon(this.iconImage, modelIsCompleted);
            UiBinderJournalKt.bindJournalSummary(this.textSecondary, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
