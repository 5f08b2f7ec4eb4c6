/*
 * Binds the change-provider-email screen to a ChangeProviderEmailViewModel by observing its
 * successFlag LiveData. When the view model is set or the observed flag changes, executeBindings
 * rereads the flag. It sets giftConfirmationContent and loadingIndicator both to VISIBLE when the
 * flag is true and to GONE otherwise. The back button gets one click listener, attached on a full
 * refresh, that calls dismissLoading on the current view model. Setters and onFieldChange set bits
 * in mDirtyFlags under the instance lock, and executeBindings takes and clears them.
 */
package com.solreren.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.auth.BR;
import com.solreren.auth.R;

public class FragmentChangeProviderEmailBindingImpl extends FragmentChangeProviderEmailBinding implements com.solreren.auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are looked up by id into slots 4 to 8. Slots 1 to 3 (back button, gift
        // content, loading indicator) and the root at slot 0 are found by their binding tags.
        sViewsWithIds.put(R.id.middleGuideline, 4);
        sViewsWithIds.put(R.id.endGuideline, 5);
        sViewsWithIds.put(R.id.leadingGuideline, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.composeView, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public FragmentChangeProviderEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChangeProviderEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the view model's successFlag;
        // updateLiveDataRegistration and onFieldChange both use that slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.giftConfirmationContent.setTag(null);
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is also part of mask 0xd, so a full refresh
                // rereads the success flag as well as attaching the back listener.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.auth.profile.email.ChangeProviderEmailViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.auth.profile.email.ChangeProviderEmailFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable com.solreren.auth.profile.email.ChangeProviderEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread successFlag from the new view model and move the
            // LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.auth.profile.email.ChangeProviderEmailFragment.EventHandler EventHandler) {
        // The handler is only stored: no dirty bit is set, no rebind is scheduled, and no click
        // path here reads it.
        this.eventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuccessFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuccessFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuccessFlag, int fieldId) {
        // A change notice for the LiveData arrives as BR._all. Returning true lets the base class
        // schedule a rebind with bit 0x1 set.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuccessFlag = null;
        com.solreren.auth.profile.email.ChangeProviderEmailViewModel viewModel = this.viewModel;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue = false;

        // 0xd is 0x1 | 0x4 | 0x8, so the flag is reread when it changed, when the view model was
        // replaced, or on a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.successFlag
                        viewModelSuccessFlag = viewModel.getSuccessFlag();
                    }
                    // Called even when the LiveData is null, so replacing the view model with null
                    // drops the observer on the previous flag. LiveData values reach onFieldChange
                    // only once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelSuccessFlag);


                    // safeUnbox later maps a null value to false, so a null view model, a null
                    // LiveData and an unset value all give the same result.
                    if (viewModelSuccessFlag != null) {
                        // read viewModel.successFlag.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue = viewModelSuccessFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.successFlag.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, a flag value of true shows both views, while false or null hides both
            // with GONE, which removes them from layout.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue) {
                this.giftConfirmationContent.setVisibility(View.VISIBLE);
            }
            else {
                this.giftConfirmationContent.setVisibility(View.GONE);
            }
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessFlagGetValue) {
                this.loadingIndicator.setVisibility(View.VISIBLE);
            }
            else {
                this.loadingIndicator.setVisibility(View.GONE);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.solreren.auth.profile.email.ChangeProviderEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no view model set does nothing. The view model is read when the click
        // happens, not when bindings run.
        if (viewModelJavaLangObjectNull) {




            viewModel.dismissLoading();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.successFlag
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.successFlag is false
        flag 5 (0x20L): viewModel.successFlag is true
    flag mapping end*/
}
