/*
 * Binds one insulin reading row: a card whose dose text, meal icon, reading value, label and level
 * icon are filled from an InsulinRbsModel. setRbsModel or setVariable stores the model, sets dirty
 * bit 1 and requests a rebind. executeBindings then takes a snapshot of the bits and clears them
 * under the instance lock, and writes the model's values into the views. A reading of zero hides
 * the label and the value. The card's click listener is attached only when bit 4 is set, which the
 * constructor's invalidateAll does.
 */
package com.solreren.insulin.databinding;

import com.solreren.insulin.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.solreren.insulin.R;
import com.solreren.insulin.generated.callback.OnClickListener;
import com.solreren.insulin.utils.BindingUtilsKt;
import com.solreren.repository.patient.model.insulin.InsulinRbsModel;

public class InsulinRbsListItemBindingImpl extends InsulinRbsListItemBinding
        implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the unit text view's id to slot 6 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.unit_text, 6);
    }

    private final View.OnClickListener mCallback;
    private final MaterialCardView cardView;
    private long mDirtyFlags = -1;

    public InsulinRbsListItemBindingImpl(DataBindingComponent dataBindingComponent,
            View itemView) {
        // Seven slots: the root card at 0, the five bound views at 1 to 5, and the unit text at 6.
        this(dataBindingComponent, itemView,
                ViewDataBinding.mapBindings(dataBindingComponent, itemView, 7, sIncludes, sViewsWithIds));
    }

    private InsulinRbsListItemBindingImpl(DataBindingComponent dataBindingComponent,
            View itemView, Object[] objects) {
        // Slots are passed in the base constructor's parameter order: dose 3, unit 6, status icon
        // 2, label 5, value 4, trend icon 1. A wrong index would cast or assign the wrong view.
        super(dataBindingComponent, itemView, 0, (TextView) objects[3],
                (TextView) objects[6], (ImageView) objects[2], (TextView) objects[5],
                (TextView) objects[4], (ImageView) objects[1]);
        this.doseText.setTag(null);
        this.statusIcon.setTag(null);
        this.cardView = (MaterialCardView) objects[0];
        this.cardView.setTag(null);
        this.doseLabel.setTag(null);
        this.rbsValueText.setTag(null);
        this.trendIcon.setTag(null);
        setRootTag(itemView);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind and matches both the value mask 5 and the listener mask 4
            // in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock. A model set while this
            // pass runs therefore sets its bit again and gets a later pass of its own.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String status = null;
        Double doseValue = null;
        InsulinRbsModel model = this.mRbsModel;
        Integer rbsValue = null;
        int labelVisibility = 0;
        String doseText = null;
        String rbsText = null;

        long inputsDirty = dirtyFlags & 5L;
        if (inputsDirty != 0L) {
            if (model != null) {
                doseValue = model.getDose();
                status = model.getLookupKey();
                rbsValue = model.getRbsValue();
            }

            // safeUnbox turns a null model or a null field into 0. An unset model shows dose "0.0"
            // and reading "0", and the reading is then hidden; a reading of 120 shows "120" and
            // stays visible.
            double doseNumeric = safeUnbox(doseValue);
            int rbsNumber = safeUnbox(rbsValue);
            doseText = Double.toString(doseNumeric);
            boolean hasNoRbs = rbsNumber == 0;

            rbsText = Integer.toString(rbsNumber);
            if (inputsDirty != 0L) {
                long doseVisibilityFlag = hasNoRbs ? 16L : 8L;
                dirtyFlags |= doseVisibilityFlag;
            }

            // A zero reading hides the label and the value
            labelVisibility = hasNoRbs ? 8 : 0;
        }

        // Runs after a model change (bit 1) or a full invalidation (bit 4). For example,
        // setRbsModel alone gives flags 1, which passes this test but not the listener test below.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.doseText, doseText);
            BindingUtilsKt.setMealIcon(this.statusIcon, status);
            this.doseLabel.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.rbsValueText, rbsText);
            this.rbsValueText.setVisibility(labelVisibility);
            BindingUtilsKt.setRbsLevelIcon(this.trendIcon, model);
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.cardView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or any setter, until executeBindings clears the bits.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the rbsModel id is handled, and the cast throws if the value is not an
        // InsulinRbsModel. Any other id returns false and changes nothing.
        if (BR.rbsModel == variableId) {
            setRbsModel((InsulinRbsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRbsModel(InsulinRbsModel RbsModel) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new model.
        this.mRbsModel = RbsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rbsModel);
        super.requestRebind();
    }
}
