/*
 * Binds a ListItem and a checked flag onto one sort list row. The label gets the item's display
 * text, and the checked flag drives both the check box state and the label font style through
 * UiBinderKt.setFontStyle. Both setters go through invalidateAll, which replaces the flags with
 * 0x10, so every rebind reapplies the text, the checked state and the root click listener. Taps on
 * the row reach onItemClick, which does nothing.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.model.ListItem;
import com.solreren.base.util.UiBinderKt;

public class SortListItemBindingImpl extends SortListItemBinding implements com.solreren.base.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The guidelines are located by id into slots 3 and 4 in the static block, while the label and
     * check box come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    /**
     * Attached to the root layout of the whole row, with callback id 1.
     */
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public SortListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SortListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[4], (TextView) bindings[2], (Guideline) bindings[3], (CheckBox) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label.setTag(null);
        checkBox.setTag(null);
        setRootTag(root);
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. The masks 0x11 and 0x12 in executeBindings both contain
            // it, so this bit alone refreshes both the checked state and the text.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    // No click action is bound for this item.
    @Override
    public final void onItemClick(int sourceId, View v) {}

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.mChecked;
        ListItem item = this.mItem;
        // Set for bit 0x1 or 0x10. safeUnbox turns a null checked into false, so a null value
        // shows an unchecked box and calls setFontStyle with false.
        long checkedDirty = 0x11L & dirtyFlags;
        boolean boxedBoolean;
        if (checkedDirty != 0L) {
            boxedBoolean = ViewDataBinding.safeUnbox(checked);
        } else {
            boxedBoolean = false;
        }
        long itemDirty = 0x12L & dirtyFlags;
        // Null when the item is null, which leaves the label with no text.
        java.lang.String itemDisplayText = itemDirty != 0L && item != null ? item.getDisplayText() : null;
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener is attached again on every rebind, because every path into a bind sets
            // 0x10.
            rootLayout.setOnClickListener(mCallback);
        }
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(label, itemDisplayText);
        }
        if (checkedDirty != 0L) {
            UiBinderKt.setFontStyle(label, boxedBoolean);
            CompoundButtonBindingAdapter.setChecked(checkBox, boxedBoolean);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.end_guideline, 3);
        sViewsWithIds.put(R.id.start_guideline, 4);
    }


    /**
     * Uses invalidateAll instead of a bit of its own, so each change rebinds the text, the checked
     * state and the listener together.
     */
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        invalidateAll();
    }

    public void setItem(@Nullable ListItem Item) {
        this.mItem = Item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value of the wrong type for a known id fails at the
        // cast.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((ListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
