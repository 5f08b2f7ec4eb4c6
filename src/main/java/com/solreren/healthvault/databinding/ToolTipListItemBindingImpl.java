/*
 * Binds one string variable, the tooltip text, to the label of a list row whose root is a
 * ConstraintLayout and whose icon is found by view id. Setting the text through setTooltipText or
 * setVariable marks bit 0x1 and schedules a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears the flags under the object lock, then writes the text
 * into the label when either bit is set.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class ToolTipListItemBindingImpl extends ToolTipListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding expression, so it is found by its view id and stored in slot 2
        // of the bindings array instead of through a layout tag.
        sViewsWithIds.put(R.id.tooltipIcon, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // one bit per variable; the highest bit requests a full rebind
    private long dirtyFlags = -1L;
    public ToolTipListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 holds the root layout, 1 the label and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolTipListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                       @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once mapping is done because they were only needed to locate the views.
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // rebind handler
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the constructor's initial -1 so that only the
            // full-rebind bit is pending.
            dirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout does not use
        // that variable.
        if (BR.tooltipText == variableId) {
            setTooltipText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTooltipText(@Nullable String TooltipText) {
        this.mTooltipText = TooltipText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tooltipText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tooltipText = this.mTooltipText;
        // Mask 0x3 covers both the tooltip bit and the full-rebind bit, so the first bind writes
        // the text even if it was never set; a null text is passed to the adapter as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, tooltipText);
        }
    }
}
