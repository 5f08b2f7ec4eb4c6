/*
 * Binds the bottom sheet layout. The constructor pulls twelve views out of the inflated tree,
 * creates five click listeners and schedules a first full bind. executeBindings then attaches the
 * listeners on a full rebind and copies mDateText into the date label. Pending work is tracked in
 * mDirtyFlags, which is read and cleared under a lock on the binding.
 */
package com.solreren.tracking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.tracking.R;

public class BottomSheetFilePickerDailyIntakeBindingImpl extends BottomSheetFilePickerDailyIntakeBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 11 are found by R.id rather than by tag. These guidelines and dividers carry
        // no bindings and are only handed to the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.end_guideline, 7);
        sViewsWithIds.put(R.id.start_guideline, 8);
        sViewsWithIds.put(R.id.top_divider, 9);
        sViewsWithIds.put(R.id.bottom_divider, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    public BottomSheetFilePickerDailyIntakeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 12 slots, with index 0 being the root ConstraintLayout.
        // The slot numbers used below must match those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomSheetFilePickerDailyIntakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on the views that were found by tag are cleared after lookup; the views found by id
        // keep theirs.
        this.cameraButton.setTag(null);
        this.galleryButton.setTag(null);
        this.fileButton.setTag(null);
        this.dateLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelText.setTag(null);
        this.doneText.setTag(null);
        // Links the binding to its root view so the binding can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.tracking.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.solreren.tracking.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.solreren.tracking.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.solreren.tracking.generated.callback.OnClickListener(this, 3);
        // Sets the full rebind bit, so the first pass attaches the listeners and fills in the date
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, the full rebind bit, which both masks in
                // executeBindings include.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // the layout binds no click handler, so clicks are ignored
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // marks new work instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateText = this.mDateText;
        // The click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cameraButton.setOnClickListener(mCallback5);
            this.galleryButton.setOnClickListener(mCallback2);
            this.fileButton.setOnClickListener(mCallback1);
            this.cancelText.setOnClickListener(mCallback4);
            this.doneText.setOnClickListener(mCallback3);
        }
        // Mask 0x5 covers bit 0x1 and the full rebind bit 0x4. Example: after invalidateAll the
        // flags are 0x4, and 0x4 & 0x5 is nonzero, so the label is set on every full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, dateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
