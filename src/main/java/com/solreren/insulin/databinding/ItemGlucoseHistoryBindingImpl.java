/*
 * Binds a glucose history row from a GlucoseListData. The two dividers and two icons get their
 * visibility from the record's source, and the label, date and note texts are set from the same
 * data through helper functions. The constructor's invalidateAll sets bit 4, which matches both
 * the data mask 6 and the listener mask 4. The first pass therefore fills the views and attaches
 * the root's click listener. The other views are only located, never bound.
 */
package com.solreren.insulin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.GlucoseListData;
import com.solreren.insulin.R;
import com.solreren.insulin.generated.callback.OnClickListener;
import com.solreren.insulin.utils.BindingUtilsKt;

public class ItemGlucoseHistoryBindingImpl extends ItemGlucoseHistoryBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nine views are found by id, into slots 8 to 16; slots 1 to 7 hold the tagged views that
        // get bound, and slot 0 holds the root.
        sViewsWithIds.put(R.id.value_text, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
        sViewsWithIds.put(R.id.left_panel, 11);
        sViewsWithIds.put(R.id.time_text, 12);
        sViewsWithIds.put(R.id.detail_layout, 13);
        sViewsWithIds.put(R.id.arrow_icon, 14);
        sViewsWithIds.put(R.id.right_panel, 15);
        sViewsWithIds.put(R.id.glucose_unit_text, 16);
    }

    private final android.view.View.OnClickListener mCallback;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ItemGlucoseHistoryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 17 slots: the root, seven tagged views and nine id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ItemGlucoseHistoryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order is not sequential: label text is slot 1, note text 2, date text 3,
        // dividers 4 and 5, icons 6 and 7.
        super(dataBindingComponent, view, 0, (View) bindings[4], (View) bindings[5], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[15], (Guideline) bindings[9], (ConstraintLayout) bindings[13], (TextView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[7], (Guideline) bindings[10], (ImageView) bindings[14], (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.statusIcon.setTag(null);
        this.trendIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(view);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // One read of the field serves the whole pass, and the same instance, which may be null,
        // goes to each helper.
        GlucoseListData glucoseListData = this.glucoseData;
        if ((dirtyFlags & 6) != 0) {
            // The top divider and the status icon share the device-source helper, and the bottom
            // divider and the trend icon share the lab-test helper. Each pair is therefore driven
            // by the same rule for a given record.
            BindingUtilsKt.setDeviceSourceVisibility(this.topDivider, glucoseListData);
            BindingUtilsKt.setLabTestSourceVisibility(this.bottomDivider, glucoseListData);
            BindingUtilsKt.setDeviceSourceVisibility(this.statusIcon, glucoseListData);
            BindingUtilsKt.setLabTestSourceVisibility(this.trendIcon, glucoseListData);
            BindingUtilsKt.setMealContextText(this.labelText, glucoseListData);
            BindingUtilsKt.bindGlucoseDateText(this.dateText, glucoseListData);
            BindingUtilsKt.bindGlucoseNoteText(this.noteText, glucoseListData);
        }
        // Only the full-rebind bit attaches the listener, so it is set once per invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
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
