/*
 * Binds the journal layout, where the included result-message binding gets its icon from the view
 * model's save-state LiveData. setViewModel and LiveData changes set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-registers the
 * LiveData observer, and pushes the current value into resultMessage.setIconResId. It then runs
 * the included binding's own pending bindings.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.journal.JournalViewModel;

public class FragmentJournalBindingImpl extends FragmentJournalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_result_message"}, new int[] {1}, new int[] {com.solreren.base.R.layout.layout_result_message});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentJournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the save-state LiveData and 1 for the included result-message
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers resultMessage as a child of this binding.
        setContainedBinding(resultMessage);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelData(MutableLiveData<Integer> ViewModelData, int fieldId) {
        // Only BR._all marks bit 0x1; any other field id is ignored and reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultMessage(LayoutResultMessageBinding ResultMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x8 and forwards the invalidation to the included binding, so both
                // rebind on the next pass.
                mDirtyFlags = 0x8L;
        }
        resultMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included binding has work, since executeBindings runs it
        // through executeBindingsOn.
        if (resultMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable JournalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners of this binding that the viewModel variable changed,
        // before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeResultMessage((LayoutResultMessageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer ViewModelDataGetValue = null;
        LiveData<Integer> ViewModelData = null;
        JournalViewModel viewModel = mViewModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd is 0x1 | 0x4 | 0x8: a new save-state value, a new view model, or a full
        // invalidation. After setViewModel alone, dirtyFlags is 0x4, and 0x4 & 0xd = 0x4, so the
        // value is read. If only 0x2 is set, 0x2 & 0xd = 0, and only the included binding runs.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getSaveState()
                    ViewModelData = viewModel.getSaveState();
                }
            // Passing null when there is no view model drops any earlier observation; a non-null
            // LiveData is observed in slot 0, so its changes come back through
            // onChangeViewModelData.
            updateLiveDataRegistration(0, ViewModelData);


            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getSaveState().getValue()
                ViewModelDataGetValue = ((ViewModelData != null) ? ViewModelData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value may be null, both when no view model is set and when the LiveData holds no
            // value yet.
            this.resultMessage.setIconResId(ViewModelDataGetValue);
        }
        // Runs whatever the flags, so work pending in the included binding is flushed on every
        // pass.
        ViewDataBinding.executeBindingsOn(this.resultMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saveState
        flag 1 (0x2L): resultMessage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
