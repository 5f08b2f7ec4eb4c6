/*
 * Shows one filter row, with the item's display text in the title and its selection state driving
 * both the title's font style and a toggle icon. Setting an item invalidates the whole row. The
 * next binding pass then reads the item, attaches the row click listener and pushes the text and
 * state to the views.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.model.ListItem;
import com.solreren.base.util.UiBinderKt;

public class FilterListItemBindingImpl extends FilterListItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two guidelines are found by ID; the title, icon and root come from binding tags
        // in slots 0 to 2.
        sViewsWithIds.put(R.id.guidelineEnd, 3);
        sViewsWithIds.put(R.id.guidelineStart, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public FilterListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the start guideline, is passed as bottomGuideline, and slot 3, the end
        // guideline, as topGuideline.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (TextView) bindings[1]
            , (Guideline) bindings[3]
            , (ImageView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means rebind everything; mask 0x9 combines it with item bit 0x1.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the item once into a local, so every view sees the same values in one pass.
        ListItem item = mItem;
        Boolean itemIsSelected = null;
        String itemDisplayText = null;
        boolean selected;

        // For a null item both values stay null, so the title gets null text and safeUnbox turns
        // the missing selection into false.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    itemDisplayText = item.getDisplayText();
                    itemIsSelected = item.isSelected();
                }
                selected = safeUnbox(itemIsSelected);
        } else {
            // Assigned only so the variable is definitely set; the view updates below are skipped
            // in this case.
            selected = false;
        }
        // The row's click listener is attached once per full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemDisplayText);
            UiBinderKt.setFontStyle(this.titleText, selected);
            UiBinderKt.setToggleIcon(this.selectedIcon, selected);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
    }

    /**
     * Replaces the item and marks the whole row for rebind, so the click listener is attached
     * again too.
     */
    public void setItem(@Nullable ListItem Item) {
        this.mItem = Item;
        invalidateAll();
    }
}
