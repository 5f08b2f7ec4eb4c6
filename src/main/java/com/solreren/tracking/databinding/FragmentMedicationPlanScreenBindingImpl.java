/*
 * Connects the medication-plan layout to a text colour, a click handler and a view model whose
 * plans LiveData supplies the value text. Setters record changes as bits in mDirtyFlags: 0x1
 * plans, 0x2 colour, 0x4 handler, 0x8 view model and 0x10 full rebind. executeBindings clears the
 * bits under the lock and runs only the sections whose masks they hit. The view model's plans
 * LiveData is observed through local field 0, so a new value comes back through onFieldChange,
 * sets 0x1 and refreshes the text. Three click callbacks go through _internalCallbackOnClick and
 * call the handler read at click time.
 */
package com.solreren.tracking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;
import com.solreren.tracking.generated.callback.OnClickListener;

public class FragmentMedicationPlanScreenBindingImpl extends FragmentMedicationPlanScreenBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 14 are views found by id only. Slots 0 to 4 are the root, back button, value
        // text, next button and action layout, which the constructor reads by index.
        sViewsWithIds.put(R.id.top_guideline, 5);
        sViewsWithIds.put(R.id.bottom_guideline, 6);
        sViewsWithIds.put(R.id.end_guideline, 7);
        sViewsWithIds.put(R.id.left_guideline, 8);
        sViewsWithIds.put(R.id.right_guideline, 9);
        sViewsWithIds.put(R.id.spacer_view, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.subtitle_text, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.left_icon, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source ids: mCallback7 is id 1 (back button), mCallback8 is id 2 (next button) and
     * mCallback6 is id 3 (action layout).
     */
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public FragmentMedicationPlanScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 array slots cover indices 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMedicationPlanScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field index 0, which executeBindings uses to observe
        // the view model's plans LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.actionLayout.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.nextButton.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x10. Since 0x10 is in the 0x12 and 0x19 masks as
                // well, a full rebind refreshes the listeners, the text and the colour.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object of the wrong type for a matched id throws ClassCastException at the cast; an
        // unknown id returns false.
        if (BR.textColor == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.tracking.planscreen.MedicationPlanScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColor(@Nullable java.lang.Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No section of executeBindings tests 0x4; the new handler is used because the
            // callbacks read mEventHandler when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solreren.tracking.planscreen.MedicationPlanScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in the 0x19 mask, so a new view model makes the next pass re-read plans
            // and move the observer to the new LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the plans LiveData registered in executeBindings; changes from any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlans((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlans(androidx.lifecycle.MutableLiveData ViewModelPlans, int fieldId) {
        // Only the whole-object change id sets the plans bit; any other field id returns false and
        // causes no rebind.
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
        // Despite its name, this holds the unboxed text colour applied to valueText.
        int viewModelPlansJavaLangObjectNullGetValueTextInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlans = null;
        java.lang.Integer textColor = null;
        com.solreren.tracking.planscreen.MedicationPlanScreenViewModel viewModel = null;
        java.lang.String viewModelPlansJavaLangObjectNullGetValue = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter that runs after this point
        // also sets a bit for the next pass.
        textColor = mTextColor;
        viewModel = mViewModel;
        // 0x12 is 0x10 or 0x2. For example, if textColor is null, safeUnbox gives 0, and 0 is
        // passed to setTextColor, which as an ARGB value is fully transparent.
        if ((dirtyFlags & 0x12L) != 0) {
            viewModelPlansJavaLangObjectNullGetValueTextInt0 = androidx.databinding.ViewDataBinding.safeUnbox(textColor);
        }
        // 0x19 covers a full rebind, a new view model (0x8) or a plans change (0x1). For example,
        // after only setViewModel the flags are 0x8, and 0x8 & 0x19 is non-zero, so plans is read
        // again.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.plans
                    viewModelPlans = viewModel.getPlans();
                }
                // Called even when viewModelPlans is null, so the field-0 registration always
                // matches the current view model's LiveData.
                updateLiveDataRegistration(0, viewModelPlans);


                // A missing view model or LiveData leaves the text null, and that null is still
                // passed to valueText below.
                if (viewModelPlans != null) {
                    // read viewModel.plans.getValue()
                    viewModelPlansJavaLangObjectNullGetValue = viewModelPlans.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full rebind; the callbacks themselves never change.
            this.backButton.setOnClickListener(mCallback7);
            this.actionLayout.setOnClickListener(mCallback6);
            this.nextButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask as the read above, so the text is set only when the value
            // was just computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelPlansJavaLangObjectNullGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Uses the same 0x12 mask as the unboxing step, so a plans-only pass leaves the colour
            // unchanged.
            this.valueText.setTextColor(viewModelPlansJavaLangObjectNullGetValueTextInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match the OnClickListener instances from the constructor: 1 is the back button,
        // 2 the next button and 3 the action layout.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no handler set, the click is dropped.
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.goBack();
                }
                break;
            }
            // The next button also calls goBack.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.goBack();
                }
                break;
            }
            // The action layout click is the only one that calls requestFromDoctor.
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.tracking.planscreen.MedicationPlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.requestFromDoctor();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.plans
        flag 1 (0x2L): textColor
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
