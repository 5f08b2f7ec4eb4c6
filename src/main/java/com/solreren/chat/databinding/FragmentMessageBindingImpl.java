/*
 * Binds the message fragment layout to a MessageViewModel by turning three of its Boolean LiveData
 * values into the visibility of three views. Setting the view model, or a change in any observed
 * LiveData, sets a bit in mDirtyFlags and leads to a rebind. executeBindings then snapshots and
 * clears those bits, reads only the values whose bits are set, and re-registers observers for
 * them. Each view is shown when its value is true and hidden otherwise: admin flag drives the
 * bottom navigation, processing the progress indicator, and message list the inner layout.
 */
package com.solreren.chat.databinding;

import android.util.SparseIntArray;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.chat.BR;
import com.solreren.chat.R;
import com.solreren.chat.message.MessageFragment;
import com.solreren.chat.message.MessageViewModel;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are views found by ID. Slots 0 to 3 are the root and three tagged views, so
        // mapBindings fills an array of eight.
        sViewsWithIds.put(R.id.messageComposeView, 4);
        sViewsWithIds.put(R.id.messageTextView, 5);
        sViewsWithIds.put(R.id.messagePlaceholderView, 6);
        sViewsWithIds.put(R.id.messageRecyclerView, 7);
    }
    private final ConstraintLayout constraintLayout2;

    public FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the observed-field count: LiveData slots 0 to 2, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            );
        this.constraintLayout.setTag(null);
        this.constraintLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout2.setTag(null);
        this.bottomNavigationView.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. It is part of every mask tested in
                // executeBindings, so a full invalidate recomputes all three visibilities.
                mDirtyFlags = 0x40L;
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
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the admin flag, 1 is
        // processing and 2 is the message list. Each case sets bit 0x1, 0x2 or 0x4 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangedFlag1((MutableLiveData) object, fieldId);
            case 1 :
                return onChangedFlag2((MutableLiveData) object, fieldId);
            case 2 :
                return onChangedFlag4((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangedFlag4(MutableLiveData<Boolean> ViewModelMessageList, int fieldId) {
        // Only a change reported with BR.none marks the bit. Any other field ID returns false, so
        // the base class asks for no rebind.
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangedFlag1(MutableLiveData<Boolean> ViewModelAdminFlag, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangedFlag2(MutableLiveData<Boolean> ViewModelProcessing, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the count, handler and viewModel IDs are accepted, and any other ID returns false.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.solreren.chat.message.MessageFragment.MessageHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.chat.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(Integer Count) {
        // Count and handler are only stored. They set no dirty bit and request no rebind, so the
        // views do not change when they are set.
        this.mCount = Count;
    }
    @Override
    public void setHandler(MessageFragment.MessageHandler Handler) {
        this.mHandler = Handler;
    }
    @Override
    public void setViewModel(MessageViewModel ViewModel) {
        // Bit 0x10 is in all three masks, so the next pass re-reads all three LiveData values from
        // the new model and moves the observers to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAdminFlagGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = false;
        int viewModelAdminFlagGetValueViewModelBooleanFalseViewVISIBLEViewGONE = 0;
        boolean viewModelProcessingGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = false;
        boolean viewModelMessageListGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = false;
        int viewModelProcessingGetValueViewModelBooleanFalseViewVISIBLEViewGONE = 0;
        int viewModelMessageListGetValueViewModelBooleanFalseViewVISIBLEViewGONE = 0;
        LiveData viewModelAdminFlag = null;
        com.solreren.chat.message.MessageViewModel viewModel = mViewModel;
        LiveData viewModelMessageList = null;
        LiveData viewModelProcessing = null;
        java.lang.Boolean viewModelAdminFlagGetValueViewModelBoolean = null;
        java.lang.Boolean viewModelMessageListGetValueViewModelBoolean = null;
        java.lang.Boolean viewModelProcessingGetValueViewModelBoolean = null;

        // 0x57 is the union of 0x1, 0x2, 0x4, 0x10 and 0x40. If none of these bits is set, no
        // LiveData is read and no visibility changes.
        if ((dirtyFlags & 0x57L) != 0) {

            // 0x51 means the admin flag changed (0x1), a view model was set (0x10) or everything
            // was invalidated (0x40).
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adminFlag
                    viewModelAdminFlag = viewModel.getAdminFlag();
                }
                // Registering slot 0 even with null drops the observer on any earlier admin-flag
                // LiveData, so a replaced model stops causing rebinds.
                updateLiveDataRegistration(0, viewModelAdminFlag);

                if (viewModelAdminFlag != null) {
                    // read viewModel.adminFlag.getValue()
                    viewModelAdminFlagGetValueViewModelBoolean = (java.lang.Boolean) viewModelAdminFlag.getValue();
                }

                // read ViewModel.adminFlag.getValue()
                viewModelAdminFlagGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = safeUnbox(viewModelAdminFlagGetValueViewModelBoolean);
                // A null view model, LiveData or value unboxes to false. For example, true sets
                // local bit 0x100 and yields View.VISIBLE, while false or null sets 0x80 and
                // yields View.GONE. These bits only live in the local copy.
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelAdminFlagGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read ViewModel.adminFlag.getValue()? View.VISIBLE:View.GONE
                viewModelAdminFlagGetValueViewModelBooleanFalseViewVISIBLEViewGONE = ((viewModelAdminFlagGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x52 means processing changed (0x2), a view model was set or everything was
            // invalidated.
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.processing
                    viewModelProcessing = viewModel.getProcessing();
                }
                // Slot 1 is re-registered the same way, so only the current processing LiveData is
                // observed.
                updateLiveDataRegistration(1, viewModelProcessing);

                if (viewModelProcessing != null) {
                    // read viewModel.processing.getValue()
                    viewModelProcessingGetValueViewModelBoolean = (java.lang.Boolean) viewModelProcessing.getValue();
                }

                // read ViewModel.processing.getValue()
                viewModelProcessingGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = safeUnbox(viewModelProcessingGetValueViewModelBoolean);
                // Processing true sets local bit 0x400 and yields VISIBLE. False or null sets
                // 0x200 and yields GONE.
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelProcessingGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read ViewModel.processing.getValue()? View.VISIBLE:View.GONE
                viewModelProcessingGetValueViewModelBooleanFalseViewVISIBLEViewGONE = ((viewModelProcessingGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x54 means the message list changed (0x4), a view model was set or everything was
            // invalidated.
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageList
                    viewModelMessageList = viewModel.getMessageList();
                }
                // Slot 2 is re-registered, and its value is cast to Boolean before unboxing.
                updateLiveDataRegistration(2, viewModelMessageList);

                if (viewModelMessageList != null) {
                    // read viewModel.messageList.getValue()
                    viewModelMessageListGetValueViewModelBoolean = (java.lang.Boolean) viewModelMessageList.getValue();
                }

                // read ViewModel.messageList.getValue()
                viewModelMessageListGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE = safeUnbox(viewModelMessageListGetValueViewModelBoolean);
                // True sets local bit 0x1000 and yields VISIBLE. False or null sets 0x800 and
                // yields GONE.
                if((dirtyFlags & 0x54L) != 0) {
                    if(viewModelMessageListGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read ViewModel.messageList.getValue()? View.VISIBLE:View.GONE
                viewModelMessageListGetValueViewModelBooleanFalseViewVISIBLEViewGONE = ((viewModelMessageListGetValueViewModelBooleanTrueViewModelBooleanFalseViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only when its own mask matched above, so the value written is the
        // one just computed. For example, after only a processing change (0x2), only the progress
        // indicator is updated.
        if ((dirtyFlags & 0x54L) != 0) {
            this.constraintLayout2.setVisibility(viewModelMessageListGetValueViewModelBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.bottomNavigationView.setVisibility(viewModelAdminFlagGetValueViewModelBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.progressIndicator.setVisibility(viewModelProcessingGetValueViewModelBooleanFalseViewVISIBLEViewGONE);
        }
    }
    // Bit set of bindings that still have to be executed.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
