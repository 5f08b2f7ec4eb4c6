/*
 * Binds an intake row's two images: the primary image gets a category icon from the list model's
 * lookup key, and the secondary image gets a check icon from the model's completed flag and from
 * whether the journal view model's save state equals 2. Setting a variable, or a change in the
 * save state, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits and refreshes only the views they touch. The save-state LiveData is observed
 * through local field slot 0, whose changes come back through onFieldChange.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.journal.JournalViewModel;
import com.solreren.healthvault.journal.model.IntakeListModel;
import com.solreren.healthvault.journal.util.UiBinderJournalKt;

public class IntakeImageListItemBindingImpl extends IntakeImageListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout mboundView0;

    public IntakeImageListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the root and the two tagged views and returns them in a three-slot
        // array: slot 0 is the root, slot 1 the primary image and slot 2 the secondary image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IntakeImageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 holds the save-state LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to locate each view.
        this.mboundView0.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills both images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the full-refresh bit; it falls inside both masks used in executeBindings
            // (0xf and 0xa), so both images are rebound.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Bit 0x2 marks a new list model and bit 0x4 a new view model; an unknown id returns false
        // and requests no rebind.
        if (BR.intakeListModel == variableId) {
            this.mIntakeListModel = (IntakeListModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (BR.journalViewModel == variableId) {
            this.mJournalViewModel = (JournalViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int groupId, Object object, int fieldId) {
        if (groupId != 0) {
            return false;
        }
        // Only slot 0 exists, so any other group id is ignored.
        return onChangeJournalViewModelSaveState((MutableLiveData) object, fieldId);
    }

    private boolean onChangeJournalViewModelSaveState(MutableLiveData boundObject, int fieldId) {
        // Only a whole-value change (BR._all) of the LiveData is acted on; returning true makes
        // the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot flags
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntakeListModel intakeListModel = this.mIntakeListModel;
        JournalViewModel journalViewModel = this.mJournalViewModel;
        boolean saveStateMatches = false;
        String intakeListModelLookUpKey = null;
        long allFlags = dirtyFlags & 0xfL;
        Boolean intakeListModelIsCompleted;

        if (allFlags != 0) {
            // read intakeListModel.isCompleted
            intakeListModelIsCompleted = intakeListModel != null ? intakeListModel.getIsCompleted() : null;
            LiveData journalViewModelSaveState;
            if (journalViewModel != null) {
                journalViewModelSaveState = journalViewModel.getSaveState();
            } else {
                journalViewModelSaveState = null;
            }
            // Registering slot 0 again on every pass moves observation to the current view model's
            // LiveData, or drops it when the view model or its save state is null.
            updateLiveDataRegistration(0, journalViewModelSaveState);
            // A null LiveData or a null value unboxes to 0, so in those cases the check icon gets
            // false.
            if (safeUnbox(journalViewModelSaveState != null ? (Integer) journalViewModelSaveState.getValue() : null) == 2) {
                saveStateMatches = true;
            }
            // Example: if only the save state changed (flags 0x1), then 0x1 & 0xa is 0, so the
            // lookup key is not read and the category icon keeps its last value, while the check
            // icon is still rebound.
            if ((dirtyFlags & 0xaL) != 0 && intakeListModel != null) {
                // read intakeListModel.lookUpKey
                intakeListModelLookUpKey = intakeListModel.getLookUpKey();
            }
        } else {
            intakeListModelIsCompleted = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            UiBinderJournalKt.bindCategoryIcon(this.primaryImage, intakeListModelLookUpKey);
        }
        if (allFlags != 0) {
            UiBinderJournalKt.bindCheckIcon(this.secondaryImage, intakeListModelIsCompleted, saveStateMatches);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
