/*
 * Binds a lab test spinner row. The delete icon and the info text are shown or hidden from the
 * Info of the BasicFormModel at mPosition in the view model's selectedForms list, and a tap on the
 * delete icon is passed to the click listener with the row's position. The selectedForms LiveData
 * is observed through slot 0, so a new list value re-evaluates both visibilities. Dirty bits: 0x1
 * list changed, 0x2 position, 0x4 click listener, 0x8 view model, 0x10 full refresh. The spinner
 * and container are located but get no bindings here.
 */
package com.solreren.healthvault.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.base.model.Info;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.lab.data.BasicFormModel;
import com.solreren.healthvault.lab.input.adapter.LabTestInputClickListener;
import com.solreren.healthvault.lab.tests.LabTestsViewModel;

import java.util.List;

public class LabTestsInputSpinnerItemBindingImpl extends LabTestsInputSpinnerItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container and spinner have no binding expressions, so mapBindings finds them by id
        // and puts them in slots 3 and 4; their tags are not cleared below.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.spinner, 4);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public LabTestsInputSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the delete icon, 2 the info text, 3 the container and 4 the
        // spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LabTestsInputSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (Spinner) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.deleteIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedForms((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedForms(MutableLiveData ViewModelSelectedForms, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change of the list sets bit 0x1; anything else is ignored.
            case BR._all:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void setViewModel(LabTestsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(LabTestInputClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 lies outside the 0x1b mask, so a new listener rebinds nothing; onItemClick
            // reads mClickListener when the tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Position and listener are read at tap time, so a row rebound to another position reports
        // the new one. A null listener drops the tap, and a null position is passed on as null.
        Integer position = mPosition;
        LabTestInputClickListener clickListener = mClickListener;
        if (clickListener != null) {
            clickListener.onInputClick(callbackArg_1, position);
        }
    }

    @Override
        protected void executeBindings() {
            long dirtyFlags;
            // Snapshot flags
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            Integer position = this.mPosition;
            LabTestsViewModel viewModel = this.mViewModel;
            int deleteIconVisibility = 0;
            // Mask 0x1b combines bits 0x1, 0x2, 0x8 and 0x10.
            long formFlags = dirtyFlags & 0x1bL;
            int infoTextVisibility;

            if (formFlags != 0) {
                int positionIndex = safeUnbox(position);
                String viewModelSelectedFormsPositionIndexInfoLongDescription = null;
                LiveData viewModelSelectedForms;
                if (viewModel != null) {
                    // read viewModel.selectedForms
                    viewModelSelectedForms = viewModel.getSelectedForms();
                } else {
                    viewModelSelectedForms = null;
                }
                // Observation follows the current view model; a null view model or a null LiveData
                // leaves slot 0 unregistered.
                updateLiveDataRegistration(0, viewModelSelectedForms);
                List viewModelSelectedFormsValue;
                if (viewModelSelectedForms != null) {
                    // read viewModel.selectedForms.getValue()
                    viewModelSelectedFormsValue = (List) viewModelSelectedForms.getValue();
                } else {
                    viewModelSelectedFormsValue = null;
                }
                BasicFormModel viewModelSelectedFormsPositionIndex;
                // A position outside the list, or a null list, yields no form; a null position
                // unboxes to 0 and reads the first form.
                if (viewModelSelectedFormsValue != null && positionIndex >= 0 && positionIndex < viewModelSelectedFormsValue.size()) {
                    // read viewModel.selectedForms.getValue().get(position)
                    viewModelSelectedFormsPositionIndex = (BasicFormModel) viewModelSelectedFormsValue.get(positionIndex);
                } else {
                    viewModelSelectedFormsPositionIndex = null;
                }
                Info viewModelSelectedFormsPositionIndexInfo;
                if (viewModelSelectedFormsPositionIndex != null) {
                    // read viewModel.selectedForms.getValue().get(position).info
                    viewModelSelectedFormsPositionIndexInfo = viewModelSelectedFormsPositionIndex.getInfo();
                } else {
                    viewModelSelectedFormsPositionIndexInfo = null;
                }
                String viewModelSelectedFormsPositionIndexInfoShortDescription;
                if (viewModelSelectedFormsPositionIndexInfo != null) {
                    viewModelSelectedFormsPositionIndexInfoLongDescription = viewModelSelectedFormsPositionIndexInfo.getLongDescription();
                    viewModelSelectedFormsPositionIndexInfoShortDescription = viewModelSelectedFormsPositionIndexInfo.getShortDescription();
                } else {
                    viewModelSelectedFormsPositionIndexInfoShortDescription = null;
                }
                // TextUtils.isEmpty is true for null, so a missing form or Info counts as empty
                // for both descriptions.
                boolean textEmptyInfoLongDescription = TextUtils.isEmpty(viewModelSelectedFormsPositionIndexInfoLongDescription);
                boolean textEmptyInfoShortDescription = TextUtils.isEmpty(viewModelSelectedFormsPositionIndexInfoShortDescription);
                if (formFlags != 0) {
                    dirtyFlags |= textEmptyInfoLongDescription ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= textEmptyInfoShortDescription ? 0x40L : 0x20L;
                }
                // the icon follows the long description, the text the short one
                int longDescriptionVisibility = textEmptyInfoLongDescription ? View.GONE : View.VISIBLE;
                if (textEmptyInfoShortDescription) {
                    deleteIconVisibility = View.GONE;
                }
                // deleteIconVisibility holds two values in turn: first the result for the short
                // description, which is copied to infoTextVisibility, then the result for the long
                // description. Example: long "x" and short "" give the icon VISIBLE and the info
                // text GONE, and no Info at all gives both GONE.
                infoTextVisibility = deleteIconVisibility;
                deleteIconVisibility = longDescriptionVisibility;
            } else {
                infoTextVisibility = 0;
            }
            if ((0x10L & dirtyFlags) != 0) {
                // The click callback is attached only on a full refresh, such as the one the
                // constructor triggers, and stays attached across later rebinds.
                this.deleteIcon.setOnClickListener(mCallback1);
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                this.deleteIcon.setVisibility(deleteIconVisibility);
                // Only visibility is set here; the info text's content is not bound in this pass.
                this.infoText.setVisibility(infoTextVisibility);
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
