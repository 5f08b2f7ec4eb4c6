/*
 * Makes the bottom navigation bar's visibility follow the view model's isProviderLiveData() value.
 * Setting the view model marks bit 0x8, a change of that LiveData marks 0x1 through
 * onFieldChange(), and invalidateAll() sets 0x10. executeBindings() acts when any of these falls
 * under mask 0x19. The event handler is stored but plays no part in binding.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class FragmentHealthVaultBindingImpl extends FragmentHealthVaultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 2 holds the ComposeView found by id; slot 0 is the root and slot 1 the bottom
     * navigation bar, the two views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_compose_view, 2);
    }

    public FragmentHealthVaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHealthVaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed field, id 0, the visibility
        // LiveData.
        super(bindingComponent, root, 1
                , (androidx.compose.ui.platform.ComposeView) bindings[2]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomNavigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in mask 0x19, so this alone reruns the visibility binding.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.dashboard.HealthVaultFragment.EventHandler) variable);
        }
        else if (BR.healthVaultViewModel == variableId) {
            setViewModel((com.solreren.healthvault.dashboard.HealthVaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(com.solreren.healthvault.dashboard.HealthVaultFragment.EventHandler EventHandler) {
        // Only stored: no dirty bit, notification or rebind follows, as no binding here reads the
        // handler.
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setViewModel(com.solreren.healthvault.dashboard.HealthVaultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in mask 0x19, so the next pass rereads visibility from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.healthVaultViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and counts as a change.
        if (fieldId == BR._all) {
            synchronized (this) {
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
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValueInt8BottomNavigation16Int0 = 0;
        com.solreren.healthvault.dashboard.HealthVaultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibility = null;
        java.lang.Boolean viewModelVisibilityGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = false;

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelVisibility = viewModel.isProviderLiveData();
                }
            // Registering again on each pass keeps local field 0 tied to the LiveData of the
            // current view model.
            updateLiveDataRegistration(0, viewModelVisibility);

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelVisibility != null) {
                        viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }

                    // Example: with no view model there is no LiveData and the value stays null;
                    // safeUnbox turns that into false, so the bar becomes GONE.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // Bottom navigation is shown only while the value is true
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValueInt8BottomNavigation16Int0 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE rather than INVISIBLE, so the hidden bar also takes no layout space.
            this.bottomNavigation.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValueInt8BottomNavigation16Int0);
        }
    }
}
