/*
 * Shows a DropDown's label in a row and sends taps on the whole row to onItemClick through
 * clickCallback. setDropDown stores the value and calls invalidateAll. executeBindings then writes
 * the label and attaches the row listener, working from a snapshot of dirtyFlags, which is guarded
 * by synchronizing on this.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.dd.model.DropDown;

public class ItemDropdownBindingImpl extends ItemDropdownBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.u is found by id and placed in slot 2, the arrow; slot 0, the root, and slot 1, the
        // label, come from binding tags.
        sViewsWithIds.put(R.id.u, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView label;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemDropdownBindingImpl(DataBindingComponent component, View view) {
        // Three slots: root, label and arrow.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemDropdownBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (android.widget.ImageView) bindings[2]
        );
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(view);
        // listeners
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind value; both masks in executeBindings (6 and 4) include it, so
            // one invalidate rewrites the label and reattaches the listener.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DropDown dropDownModel = this.mDropDown;
        long dropDownChanged = 6L & dirtyFlags;
        // read dropDown.label
        String dropDownText = dropDownChanged != 0L && dropDownModel != null ? dropDownModel.getLabel() : null;

        if ((dirtyFlags & 4L) != 0L) {
            // The listener goes on the row root, not on the arrow.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if (dropDownChanged != 0L) {
            TextViewBindingAdapter.setText(this.label, dropDownText);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    }

    public void setDropDown(@Nullable DropDown DropDown) {
        // Any call, even with the same object, marks everything dirty, so the label is written
        // again on the next pass.
        this.mDropDown = DropDown;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dropDown == variableId) {
            setDropDown((DropDown) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
