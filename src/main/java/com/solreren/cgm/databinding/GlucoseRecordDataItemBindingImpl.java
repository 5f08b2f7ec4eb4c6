/*
 * Binds a record card layout with no bindable variables. mapBindings locates the outer card, the
 * inner layout and five text views. The card and inner layout are kept in fields, and the text
 * views are handed to the superclass. The only dirty bit is 0x4, which invalidateAll sets and
 * executeBindings consumes to attach one click callback to the inner layout.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;

public class GlucoseRecordDataItemBindingImpl extends GlucoseRecordDataItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a fixed slot in the bindings array. Slots 0 and 1 are not listed here
        // and hold the root card and the inner layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recordDateText, 2);
        sViewsWithIds.put(R.id.recordValueText, 3);
        sViewsWithIds.put(R.id.recordUnitText, 4);
        sViewsWithIds.put(R.id.recordNoteText, 5);
        sViewsWithIds.put(R.id.recordTimeText, 6);
    }

    private final androidx.cardview.widget.CardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final android.view.View.OnClickListener realRecordItemClickedandroidViewViewOnClickListener;
    /**
     * Bit set of pending work, where 0x4 means a full rebind. The initial -1 never reaches
     * executeBindings because the constructor calls invalidateAll, which replaces it.
     */
    private long dirtyFlags = -1L;

    public GlucoseRecordDataItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 and 1 for the card and layout, and 2 to 6 for the id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GlucoseRecordDataItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views reach the superclass in the order value, unit, note, date, time,
        // following the slot numbers set in sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The 1 is the source id that _internalCallbackOnClick receives when this listener fires.
        this.realRecordItemClickedandroidViewViewOnClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any other bits are replaced; no other bits are
            // used in this class.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change made while binding then sets a fresh bit
            // and requests another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.constraintLayout.setOnClickListener(this.realRecordItemClickedandroidViewViewOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    }
}
