/*
 * Binds the vitals summary layout to an InputVitalsViewModel and a click handler. Setting the view
 * model, setting the handler, or a change in any of five observed LiveData values (submit-enabled,
 * date, status, message, patient) ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears the flags and recomputes only the sections whose bits are
 * set. It finishes by pushing pending values into the two included layouts. Clicks on the close
 * and save buttons come back through _internalCallbackOnClick, which forwards them to the current
 * handler.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.vitals.input.InputVitalsViewModel;

public class FragmentVitalsSummaryBindingImpl extends FragmentVitalsSummaryBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: the root at 0, six bound views at 1 to 6, the two includes at 7 and 8,
        // and eight id-only views at 9 to 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Both includes sit inside slot 0, the root. Their bindings land in slots 7 and 8, which
        // the constructor casts to resultMessageLayout and profilePatientLayout.
        sIncludes.setIncludes(0
            , new String[] {"layout_result_message", "layout_profile_patient"}
            , new int[] {7, 8}
            , new int[] {com.solreren.base.R.layout.layout_result_message,
                com.solreren.base.R.layout.layout_profile_patient});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no bound expressions, so their slots only serve to fill fields.
        // For example, slot 13 becomes titleText and slot 16 becomes progressBar.
        sViewsWithIds.put(R.id.x1, 9);
        sViewsWithIds.put(R.id.i0, 10);
        sViewsWithIds.put(R.id.Y1, 11);
        sViewsWithIds.put(R.id.X0, 12);
        sViewsWithIds.put(R.id.h0, 13);
        sViewsWithIds.put(R.id.E1, 14);
        sViewsWithIds.put(R.id.u0, 15);
        sViewsWithIds.put(R.id.l1, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener ids let _internalCallbackOnClick tell the buttons apart: id 1 goes on closeButton
     * and id 2 on saveButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVitalsSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentVitalsSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, one per onFieldChange case: the two includes at 0 and 1,
        // and the five view-model LiveData at 2 to 6.
        super(bindingComponent, root, 7
            , (ImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.solreren.base.databinding.LayoutProfilePatientBinding) bindings[8]
            , (FrameLayout) bindings[6]
            , (ProgressBar) bindings[16]
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (ImageView) bindings[14]
            , (RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        // Tags are cleared only on the root and on the views in slots 1 to 6, which are the ones
        // executeBindings writes to.
        this.closeButton.setTag(null);
        this.saveButton.setTag(null);
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include to this binding as its container; executeBindingsOn at the end of
        // executeBindings then runs the include's pending bindings.
        setContainedBinding(this.profilePatientLayout);
        this.loadingContainer.setTag(null);
        setContainedBinding(this.resultMessageLayout);
        this.listView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        // Narrows the all-ones initial flags to 0x200. That bit still selects every section and
        // attaches both click listeners on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings tests includes 0x200, so one call recomputes
                // every section; the flags are replaced here, not ORed.
                mDirtyFlags = 0x200L;
        }
        // The included layouts keep their own flags, so each is invalidated separately.
        resultMessageLayout.invalidateAll();
        profilePatientLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings ends by running their
        // bindings.
        if (resultMessageLayout.hasPendingBindings()) {
            return true;
        }
        if (profilePatientLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((InputVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler eventHandler) {
        // Bit 0x100 appears in no mask in executeBindings. Clicks read mEventHandler when they
        // happen, so setting a new handler changes no view.
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable InputVitalsViewModel viewModel) {
        // Bit 0x80 is in all five LiveData masks, so a new model re-reads and re-registers every
        // LiveData. A null model leaves every read value null, so the visible value unboxes to
        // false and status unboxes to 0.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so LiveData inside them is observed on this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        resultMessageLayout.setLifecycleOwner(lifecycleOwner);
        profilePatientLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to dirty bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, and so on up to 6 to 0x40.
        // These ids must match the first argument of the matching updateLiveDataRegistration call.
        switch (localFieldId) {
            case 0 :
                return onChangeResultMessageBinding((com.solreren.base.databinding.LayoutResultMessageBinding) object, fieldId);
            case 1 :
                return onChangeProfilePatientBinding((com.solreren.base.databinding.LayoutProfilePatientBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.util.Calendar>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPatient((androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultMessageBinding(com.solreren.base.databinding.LayoutResultMessageBinding ResultMessageBinding, int fieldId) {
        // Only fieldId BR._all marks the include dirty; returning true tells the caller that a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfilePatientBinding(com.solreren.base.databinding.LayoutProfilePatientBinding ProfilePatientBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A date change sets only 0x8, so the next pass runs just the date section and setDateText.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.util.Calendar> ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A status change sets 0x10, which updates dateText, listView, loadingContainer and the result
     * icon but leaves the buttons alone.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPatient(androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient> ViewModelPatient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelStatusGetValue = null;
        int viewModelStatusEqualsInt2ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.Calendar> viewModelDate = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        com.solreren.healthvault.vitals.input.InputVitalsViewModel viewModel = mViewModel;
        int viewModelStatusSafeUnbox = 0;
        boolean viewModelStatusEqualsInt2 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatus = null;
        boolean viewModelStatusEqualsInt7 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        boolean viewModelVisibleSafeUnbox = false;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        int viewModelVisibleGetValueViewVISIBLEViewGONE = 0;
        int viewModelStatusEqualsInt7ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.util.Calendar viewModelDateGetValue = null;
        androidx.lifecycle.LiveData<com.solreren.base.model.provider.Patient> viewModelPatient = null;
        com.solreren.base.model.provider.Patient viewModelPatientGetValue = null;
        java.lang.String viewModelTitleGetValue = null;

        // 0x2fc is the union of the five section masks below; if only 0x1, 0x2 or 0x100 are set,
        // no LiveData is read.
        if ((dirtyFlags & 0x2fcL) != 0) {


            // 0x284 is 0x200 (invalidateAll) plus 0x80 (new model) plus 0x4 (submit-enabled
            // change); each other section mask follows the same pattern with its own LiveData bit.
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.isSubmitEnabled();
                    }
                    // Registers the LiveData under local id 2, so its changes arrive through
                    // onChangeViewModelVisible. This call runs even when the model is null, in
                    // which case it passes null.
                    updateLiveDataRegistration(2, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
                    // a missing value counts as false
                    viewModelVisibleSafeUnbox = safeUnbox(viewModelVisibleGetValue);
                    if((dirtyFlags & 0x284L) != 0) {
                        if(viewModelVisibleSafeUnbox) {
                                dirtyFlags |= 0x8800L;
                        }
                        else {
                                dirtyFlags |= 0x4400L;
                        }
                    }


                    // read viewModel.visible.getValue() ? View.GONE : View.VISIBLE
                    viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.visible.getValue() ? View.VISIBLE : View.GONE
                    viewModelVisibleGetValueViewVISIBLEViewGONE = ((viewModelVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getCalendarLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.getValue()
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }
            // Status leads to three outcomes. A value of 2 shows loadingContainer, a value of 7
            // shows dateText and listView, and any other value hides all three, including null,
            // which unboxes to 0.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getSummaryStatus();
                    }
                    updateLiveDataRegistration(4, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
                    // a missing value counts as 0
                    viewModelStatusSafeUnbox = safeUnbox(viewModelStatusGetValue);


                    // read viewModel.status.getValue() == 2
                    viewModelStatusEqualsInt2 = (viewModelStatusSafeUnbox) == (2);
                    // read viewModel.status.getValue() == 7
                    viewModelStatusEqualsInt7 = (viewModelStatusSafeUnbox) == (7);
                if((dirtyFlags & 0x290L) != 0) {
                    if(viewModelStatusEqualsInt2) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x290L) != 0) {
                    if(viewModelStatusEqualsInt7) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.status.getValue() == 2 ? View.VISIBLE : View.GONE
                    viewModelStatusEqualsInt2ViewVISIBLEViewGONE = ((viewModelStatusEqualsInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.status.getValue() == 7 ? View.VISIBLE : View.GONE
                    viewModelStatusEqualsInt7ViewVISIBLEViewGONE = ((viewModelStatusEqualsInt7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getSummaryMessage();
                    }
                    updateLiveDataRegistration(5, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // Registers the patient LiveData under id 6; its value may be null and is handed to
            // the include unchanged.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.patient
                        viewModelPatient = viewModel.getPatientData();
                    }
                    updateLiveDataRegistration(6, viewModelPatient);


                    if (viewModelPatient != null) {
                        // read viewModel.patient.getValue()
                        viewModelPatientGetValue = viewModelPatient.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidate. They call back into this binding
        // instead of holding the handler, so a new handler needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
        }
        // True shows only closeButton and hides saveButton and contentLayout; false or null does
        // the reverse.
        if ((dirtyFlags & 0x284L) != 0) {

            this.closeButton.setVisibility(viewModelVisibleGetValueViewVISIBLEViewGONE);
            this.saveButton.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            this.dateText.setVisibility(viewModelStatusEqualsInt7ViewVISIBLEViewGONE);
            this.loadingContainer.setVisibility(viewModelStatusEqualsInt2ViewVISIBLEViewGONE);
            // The include receives the raw boxed status, null included, rather than the unboxed
            // value.
            this.resultMessageLayout.setIconResId(viewModelStatusGetValue);
            this.listView.setVisibility(viewModelStatusEqualsInt7ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // Formatting the Calendar, and handling a null one, is left to setDateText.
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setDateText(this.dateText, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.profilePatientLayout.setPatient(viewModelPatientGetValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            this.resultMessageLayout.setMessage(viewModelTitleGetValue);
        }
        // Runs after the setters above, so the includes bind the values they were just given.
        executeBindingsOn(resultMessageLayout);
        executeBindingsOn(profilePatientLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener when it was created: 1 for closeButton and 2
        // for saveButton. Both forward to onSummaryClick and do nothing when no handler is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onSummaryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solreren.healthvault.vitals.summary.VitalsSummaryFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onSummaryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
