/*
 * Binds the stories screen: the constructor maps fourteen views, creates four click callbacks and
 * invalidates so the first pass attaches them. One observed field, slot 0, is the view model's
 * loading-state LiveData; when it changes, onFieldChange sets bit 0x1 and returns true so a rebind
 * follows. executeBindings recomputes the container's visibility whenever the loading-state,
 * view-model or full-invalidate bit is set. It attaches the four listeners only when bit 0x8 is
 * set. Clicks reach onItemClick with ids 1 to 4.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.soldara.patient.generated.callback.OnClickListener;
import com.solreren.story.progress.StoriesProgressView;
import com.solreren.story.viewmodel.StoriesViewViewModel;

public class FragmentStoriesBindingImpl extends FragmentStoriesBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings fills slots 6 to 13 from this table. Slots 0 to 5 hold the root and the five
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363346, 6);
        sViewsWithIds.put(2131362485, 7);
        sViewsWithIds.put(2131363375, 8);
        sViewsWithIds.put(2131363362, 9);
        sViewsWithIds.put(2131362717, 10);
        sViewsWithIds.put(2131362716, 11);
        sViewsWithIds.put(2131363126, 12);
        sViewsWithIds.put(2131363155, 13);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public FragmentStoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the bindings array size, slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentStoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the loading-state LiveData that
        // executeBindings registers as local field 0.
        super(bindingComponent, root, 1
            , (Guideline) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (PlayerView) bindings[12]
            , (FrameLayout) bindings[5]
            , (ProgressBar) bindings[13]
            , (View) bindings[1]
            , (LottieAnimationView) bindings[4]
            , (View) bindings[2]
            , (Guideline) bindings[6]
            , (StoriesProgressView) bindings[9]
            , (SwipeRefreshLayout) bindings[8]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.crossView.setTag(null);
        this.lottieView.setTag(null);
        this.forwardView.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 are the sourceId values passed to onItemClick.
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8. That bit is also part of the 0xd mask, so the
                // first pass both attaches listeners and computes visibility.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true so the caller schedules a rebind; any other fieldId returns
     * false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelLoadingState(MutableLiveData<Boolean> ViewModelLoadingState, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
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
        StoriesViewViewModel viewModel = mViewModel;
        int viewModelLoadingStateBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingStateJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = false;
        LiveData<Boolean> viewModelLoadingState = null;
        Boolean viewModelLoadingStateGetValue = null;

        // 0xd is 0x1 (loading state changed), 0x4 (view model replaced) and 0x8 (full invalidate);
        // any one of them triggers a visibility recompute.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Points observed slot 0 at the current loading-state LiveData, so its later
                // changes arrive at onFieldChange as local field 0.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }
                // A missing view model, a missing LiveData or a null value all yield false.
                // Example: a value of true gives VISIBLE, while false or null gives GONE.
                viewModelLoadingStateJavaLangObjectNull = (viewModelLoadingStateGetValue) == (null);
                if (viewModelLoadingStateJavaLangObjectNull) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = false;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                viewModelLoadingStateBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Only bit 0x8 attaches the listeners, because the four callback objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.crossView.setOnClickListener(mCallback1);
            this.lottieView.setOnClickListener(mCallback4);
            this.forwardView.setOnClickListener(mCallback2);
        }
        // Uses the same 0xd mask as the computation above, so visibility is applied exactly when
        // it was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.container.setVisibility(viewModelLoadingStateBooleanViewVISIBLEViewGONE);
        }
    }

    /**
     * Sets bit 0x4 and requests a rebind. The next pass then reads the new view model's loading
     * state and moves observation slot 0 to it.
     */
    public void setViewModel(@androidx.annotation.Nullable StoriesViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // the click listeners carry no action
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StoriesViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
