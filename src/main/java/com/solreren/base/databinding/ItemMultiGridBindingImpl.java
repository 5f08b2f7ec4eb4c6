/*
 * Renders a ListItem as a grid cell whose background, title colour and image follow the item's
 * selected state, with the title showing the item's key. setItem stores the item and calls
 * invalidateAll. executeBindings snapshots and clears dirtyFlags under the lock on this, derives
 * all values from one read of the item, applies them and attaches the root click listener. Taps
 * reach onItemClick through clickCallback.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.model.ListItem;
import com.solreren.base.util.UiBinderKt;

public class ItemMultiGridBindingImpl extends ItemMultiGridBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids R.id.H and R.id.i are found by id and placed in slots 3 and 4, which the constructor
        // passes on as guidelineEnd and guidelineStart; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.H, 3);
        sViewsWithIds.put(R.id.i, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemMultiGridBindingImpl(DataBindingComponent component, View view) {
        // Five slots: root, title, image and the two guidelines.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemMultiGridBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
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
            // 8 is the full-rebind value; both masks below (9 and 8) include it.
            dirtyFlags = 8L;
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
        ListItem itemModel = this.mItem;
        Boolean itemIsSelected = null;
        Drawable rootBackground = null;
        // 9 pairs bit 1 with the full-rebind bit 8; the shown setter only ever sets 8, through
        // invalidateAll.
        long itemChanged = dirtyFlags & 9L;
        String itemKey;
        boolean imageVisible;
        int titleColor;
        if (itemChanged != 0L) {
            Boolean selected;
            if (itemModel != null) {
                // isSelected is read twice, once for the image and once for the styling; both
                // reads go through safeUnbox, so a null Boolean or a null item counts as not
                // selected.
                itemIsSelected = itemModel.isSelected();
                itemKey = itemModel.getKey();
                selected = itemModel.isSelected();
            } else {
                selected = null;
                itemKey = null;
            }
            imageVisible = ViewDataBinding.safeUnbox(itemIsSelected);
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (itemChanged != 0L) {
                // This changes only the local copy, which is later tested only against 9 and 8.
                dirtyFlags |= isSelected ? 160L : 80L;
            }
            // selected items get the highlighted background and text colour
            rootBackground = AppCompatResources.getDrawable(rootLayout.getContext(), isSelected ? R.drawable.p : R.drawable.q);
            TextView colorView;
            int colorRes;
            // Worked case: a selected item gets R.drawable.p and R.color.j, while an unselected or
            // null item gets R.drawable.q and R.color.l.
            if (isSelected) {
                colorView = title;
                colorRes = R.color.j;
            } else {
                colorView = title;
                colorRes = R.color.l;
            }
            // The colour is resolved through the title's context into the int that setTextColor
            // expects.
            titleColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
        } else {
            imageVisible = false;
            itemKey = null;
            titleColor = 0;
        }
        // Writes are gated by the same mask as the derivation, so the null and zero placeholders
        // from the else branch never reach the views.
        if ((9L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            TextViewBindingAdapter.setText(this.title, itemKey);
            this.title.setTextColor(titleColor);
            // The image's visibility follows the selected flag through visibleIf.
            UiBinderKt.visibleIf(this.image, imageVisible);
        }
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    }

    /**
     * Any call, even with the same item, marks everything dirty, so the next pass also reattaches
     * the click listener.
     */
    public void setItem(@Nullable ListItem Item) {
        this.mItem = Item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
