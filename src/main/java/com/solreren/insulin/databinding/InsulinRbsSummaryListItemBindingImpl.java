/*
 * Binds a reading summary card from an InsulinRbsModel: dose text, meal icon, and a reading value
 * with its hint, both hidden when the reading is zero. The constructor's invalidateAll sets bit 4.
 * executeBindings takes a snapshot of the bits and clears them under the lock, fills the views
 * when mask 5 matches, and attaches the card's click listener when bit 4 is set. Unlike the list
 * item binding, it sets no level icon, and setVariable accepts no id.
 */
package com.solreren.insulin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.insulin.R;
import com.solreren.insulin.generated.callback.OnClickListener;
import com.solreren.insulin.utils.BindingUtilsKt;
import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public class InsulinRbsSummaryListItemBindingImpl extends InsulinRbsSummaryListItemBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the unit text is found by id, into slot 5; slots 1 to 4 hold the bound views and
        // slot 0 the card.
        sViewsWithIds.put(R.id.unit_text, 5);
    }

    private final android.view.View.OnClickListener mCallback;
    private final CardView cardView;
    private long mDirtyFlags = -1;

    public InsulinRbsSummaryListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private InsulinRbsSummaryListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's order: dose 2, unit 5, icon 1, hint 4, value
        // 3.
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.doseText.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.hintText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full rebind, so one pass both fills the views and attaches the
            // listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String lookupKey;
        Double dose;
        Integer rbsValue;
        int visibility;
        String doseString;
        String rbsString;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once after the lock is released, so the whole pass works from one model even if the
        // field changes meanwhile.
        InsulinRbsModel rbsModel = this.model;
        if ((dirtyFlags & 5) != 0) {
            if (rbsModel != null) {
                dose = rbsModel.getDose();
                lookupKey = rbsModel.getLookupKey();
                rbsValue = rbsModel.getRbsValue();
            } else {
                lookupKey = null;
                dose = null;
                rbsValue = null;
            }
            // A null model or a null field unboxes to 0, so the dose shows "0.0" and a reading of
            // 0 hides the hint and the value. A reading of 120 shows "120" with both visible.
            double doseNumeric = safeUnbox(dose);
            int rbsNumber = safeUnbox(rbsValue);
            boolean hasNoRbs = rbsNumber == 0;
            doseString = Double.toString(doseNumeric);
            rbsString = Integer.toString(rbsNumber);
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= hasNoRbs ? 16 : 8;
            }
            // A zero reading hides the hint and the value
            if (hasNoRbs) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            // Without a value bit these defaults are never applied, because the view updates below
            // test the same mask.
            rbsString = null;
            lookupKey = null;
            visibility = 0;
            doseString = null;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.doseText, doseString);
            BindingUtilsKt.setMealIcon(this.iconView, lookupKey);
            this.hintText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.valueText, rbsString);
            this.valueText.setVisibility(visibility);
        }
        // Only a full invalidation attaches the listener; a model change alone does not.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id.
        return false;
    }
}
