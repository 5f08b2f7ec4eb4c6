/*
 * Binds an InsulinRbsModel to a daily data card. The dose and the RBS value are shown as text, and
 * the lookup key and model go to BindingUtilsKt helpers for the icons and labels. The zero cases
 * drive visibility: a zero dose hides the dose views and shows the lookup-key label, and a zero
 * RBS value hides the trend icon, time, date and value text. setRbsModel and invalidateAll set
 * dirty bits and ask for a rebind. executeBindings takes those bits under the lock, writes the
 * model-driven views on bit 0x1 or 0x4, and attaches the click listener only on 0x4.
 */
package com.solreren.insulin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.insulin.BR;
import com.solreren.insulin.R;
import com.solreren.insulin.generated.callback.OnClickListener;

public class InsulinRbsDailyDataItemBindingImpl extends InsulinRbsDailyDataItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline is found by id, at slot 11. Slots 0 to 10 come from binding tags,
        // giving the array of 12.
        sViewsWithIds.put(R.id.guideline, 11);
    }
    /**
     * The card at slot 0 is the root, and the ConstraintLayout at slot 1 inside it receives the
     * click listener.
     */
    private final androidx.cardview.widget.CardView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.view.View.OnClickListener mCallback1;

    public InsulinRbsDailyDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InsulinRbsDailyDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.doseText.setTag(null);
        this.doseLabel.setTag(null);
        this.statusIcon.setTag(null);
        this.trendIcon.setTag(null);
        this.rbsValueLabel.setTag(null);
        this.lookupKeyText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.rbsValueText.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and id 1. It must exist before invalidateAll,
        // because the first pass attaches it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full refresh, and it is the only bit that attaches the click
                // listener. setRbsModel sets only 0x1.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.rbsModel == variableId) {
            setRbsModel((com.solreren.repository.patient.model.insulin.InsulinRbsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRbsModel(com.solreren.repository.patient.model.insulin.InsulinRbsModel RbsModel) {
        // A null model is allowed; the pass below then treats both the dose and the RBS value as
        // 0.
        this.mRbsModel = RbsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rbsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a concurrent setRbsModel is
            // handled in this pass or the next, never dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double rbsModelDose = null;
        java.lang.String rbsModelDoseToString = null;
        java.lang.String rbsModelLookupKey = null;
        com.solreren.repository.patient.model.insulin.InsulinRbsModel rbsModel = mRbsModel;
        java.lang.Integer rbsModelRbsValue = null;
        java.lang.String rbsModelRbsValueToString = null;
        int doseVisibility = 0;
        int lookupKeyVisibility = 0;
        int rbsValueVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if (rbsModel != null) {
                    // read rbsModel.dose
                    rbsModelDose = rbsModel.getDose();
                    // read rbsModel.lookupKey
                    rbsModelLookupKey = rbsModel.getLookupKey();
                    // read rbsModel.rbsValue
                    rbsModelRbsValue = rbsModel.getRbsValue();
                }

                // safeUnbox maps a null dose to 0.0 and a null RBS value to 0, so a missing value
                // follows the zero branches below.
                double rbsModelDoseUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(rbsModelDose);
                int rbsModelRbsValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(rbsModelRbsValue);
                // read Double.toString(rbsModel.dose)
                rbsModelDoseToString = java.lang.Double.toString(rbsModelDoseUnboxed);
                // Exact comparison: only a dose of exactly 0.0 counts as none, so 0.01 still shows
                // the dose views.
                boolean doseIsZero = rbsModelDoseUnboxed == 0.0;
                boolean rbsValueIsZero = rbsModelRbsValueUnboxed == 0;
                // read Integer.toString(rbsModel.rbsValue)
                rbsModelRbsValueToString = java.lang.Integer.toString(rbsModelRbsValueUnboxed);
            if((dirtyFlags & 0x5L) != 0) {
                // These bits go only into the local copy, and the later checks test 0x5 and 0x4.
                // They don't change which block runs.
                dirtyFlags |= doseIsZero ? 0x140L : 0xa0L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= rbsValueIsZero ? 0x10L : 0x8L;
            }
                // the lookup key is shown instead of the dose when no dose is set
                lookupKeyVisibility = doseIsZero ? android.view.View.VISIBLE : android.view.View.GONE;
                doseVisibility = doseIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: dose 0.0 and RBS 140 leave lookupKeyText VISIBLE and the dose views
                // GONE, while the trend icon, time, date and value stay VISIBLE.
                rbsValueVisibility = rbsValueIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doseText, rbsModelDoseToString);
            this.doseText.setVisibility(doseVisibility);
            this.doseLabel.setVisibility(doseVisibility);
            com.solreren.insulin.utils.BindingUtilsKt.setMealIcon(this.statusIcon, rbsModelLookupKey);
            // Gets the whole model, which may be null, rather than a single field.
            com.solreren.insulin.utils.BindingUtilsKt.setRbsLevelIcon(this.trendIcon, rbsModel);
            this.trendIcon.setVisibility(rbsValueVisibility);
            // rbsValueLabel follows the dose visibility, not the RBS visibility, so it hides when
            // the dose is 0.
            this.rbsValueLabel.setVisibility(doseVisibility);
            com.solreren.insulin.utils.BindingUtilsKt.setRbsSummaryText(this.rbsValueLabel, rbsModel);
            this.lookupKeyText.setVisibility(lookupKeyVisibility);
            com.solreren.insulin.utils.BindingUtilsKt.setMealLabelText(this.lookupKeyText, rbsModelLookupKey);
            this.timeText.setVisibility(rbsValueVisibility);
            this.dateText.setVisibility(rbsValueVisibility);
            // Integer.toString after safeUnbox, so a missing RBS value shows "0". That text is
            // then hidden by the GONE visibility set on the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbsValueText, rbsModelRbsValueToString);
            this.rbsValueText.setVisibility(rbsValueVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, so the listener is attached once after construction and
            // again after any later invalidateAll. Setting a click listener also makes mboundView1
            // clickable.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // clicks on this item trigger no action
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
