/*
 * Binds the delete-record sheet: two text views show the glucose value and meal context from data,
 * and four views forward their clicks to the event handler. Each variable has a bit in mDirtyFlags
 * (0x1 data, 0x2 event handler, 0x4 view model), and 0x8 marks a full rebind. executeBindings
 * takes and clears these bits and updates only the views they cover. Click listeners are instances
 * of the shared OnClickListener class with ids 1 to 4, routed back through
 * _internalCallbackOnClick.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solreren.cgm.BR;

public class BottomSheetDeleteRecordBindingImpl extends BottomSheetDeleteRecordBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that mapBindings must find by id because they carry no binding tag. The
        // numbers are their slots in the bindings array: 3 for the device type text and 7 for the
        // progress bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.cgm.R.id.device_type_text, 3);
        sViewsWithIds.put(com.solreren.cgm.R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public BottomSheetDeleteRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of slots: the root at 0 and the views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetDeleteRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These are the tagged views that mapBindings used; the two id-only views were never
        // tagged, so they are not cleared here.
        this.mboundView0.setTag(null);
        this.cancelIcon.setTag(null);
        this.glucoseValueText.setTag(null);
        this.mealContextAnchor.setTag(null);
        this.deleteButton.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // Each callback carries the id that _internalCallbackOnClick switches on: 1 for the cancel
        // icon, 2 for the meal context, 3 for delete and 4 for save.
        mCallback2 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solreren.cgm.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solreren.cgm.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass, so the texts and listeners are set on it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright instead of OR-ing it in, because the full bit already makes
                // executeBindings run every branch.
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

    /**
     * Returns false for an id this layout does not declare; a value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.solreren.repository.cgm.repository.model.GlucometerTestData) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.cgm.ui.viewmodel.DeleteReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is set first, then the dirty bit under the lock, then the notification and rebind
     * request, so the scheduled pass reads the new value.
     */
    public void setData(@Nullable com.solreren.repository.cgm.repository.model.GlucometerTestData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.solreren.cgm.ui.viewmodel.DeleteReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared together under the lock, so a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.repository.cgm.repository.model.GlucometerTestData data = mData;
        com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler = mEventHandler;
        com.solreren.cgm.ui.viewmodel.DeleteReportViewModel viewModel = mViewModel;
        // 0x9 is the data bit plus the full bit. Null data or a null concentration gives null
        // text; otherwise the text is String.valueOf of the concentration.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.glucoseValueText, data != null && data.getGlucoseConcentration() != null ? String.valueOf(data.getGlucoseConcentration()) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mealContextAnchor, data != null ? data.getMealContext() : null);
        }
        // Listeners are set only on a full pass. They read mEventHandler when clicked, so a new
        // handler needs no rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancelIcon.setOnClickListener(mCallback1);
            this.mealContextAnchor.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback3);
            this.saveButton.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler = mEventHandler;
                // A click that arrives before any handler is set is dropped.
                if ((eventHandler) != (null)) {
                    eventHandler.onCancelClick();
                }
                break;
            }
            case 2: {
                com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler = mEventHandler;
                if ((eventHandler) != (null)) {
                    eventHandler.onMealContextClick();
                }
                break;
            }
            case 3: {
                com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler = mEventHandler;
                if ((eventHandler) != (null)) {
                    eventHandler.onDeleteClick();
                }
                break;
            }
            case 4: {
                com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet.EventHandler eventHandler = mEventHandler;
                if ((eventHandler) != (null)) {
                    eventHandler.onSaveClick();
                }
                break;
            }
        }
    }
}
