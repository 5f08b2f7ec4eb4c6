/*
 * Shows a MenuItem's label in a menu row and reports taps on the row to a PopupMenuCallBack.
 * Unlike a full invalidate, each setter ORs in its own bit (1 for the item, 2 for the callback),
 * notifies observers of that property and requests a rebind. executeBindings snapshots and clears
 * dirtyFlags under the lock on this. It rewrites the label when the item bit or a full rebind is
 * pending, and attaches clickCallback only on a full rebind.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.menu.listener.PopupMenuCallBack;
import com.solreren.base.ui.menu.model.MenuItem;

public class ItemMenuBindingImpl extends ItemMenuBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.u is found by id and placed in slot 2, passed on as icon; the label in slot 1 and
        // the root in slot 0 come from binding tags.
        sViewsWithIds.put(R.id.u, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemMenuBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemMenuBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Assigning 4 replaces any pending 1 or 2 bits, which is fine because both masks in
            // executeBindings include 4.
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
    public void setPopupMenuCallBack(PopupMenuCallBack popupMenuCallBack) {
        this.mPopupMenuCallBack = popupMenuCallBack;
        synchronized (this) {
            // Setting only the callback changes no view: bit 2 is in neither binding mask, and
            // onItemClick reads the field at tap time.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.popupMenuCallBack);
        super.requestRebind();
    }

    @Override
    public void setMenuItem(MenuItem menuItem) {
        this.mMenuItem = menuItem;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Observers registered on this binding for BR.menuItem are told before the rebind is
        // requested.
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MenuItem menuItemModel = this.mMenuItem;
        // 5 combines the item bit 1 with the full-rebind bit 4; for example, setMenuItem alone
        // leaves flags at 1, so the label is rewritten but the listener is not reattached.
        long menuItemChanged = 5L & dirtyFlags;
        // read menuItem.label
        String menuItemLabel = menuItemChanged != 0L && menuItemModel != null ? menuItemModel.getLabel() : null;

        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if (menuItemChanged != 0L) {
            TextViewBindingAdapter.setText(this.label, menuItemLabel);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        MenuItem menuItem = this.mMenuItem;
        PopupMenuCallBack callBackOnMenuItemSelected = this.mPopupMenuCallBack;

        // The item passed is whatever is set at tap time and may be null; with no callback the tap
        // does nothing.
        if (callBackOnMenuItemSelected != null) {
            callBackOnMenuItemSelected.onMenuItemSelected(menuItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than the two this row declares; a value of the wrong type
        // fails the cast.
        if (BR.menuItem == variableId) {
            setMenuItem((MenuItem) variable);
        }
        else if (BR.popupMenuCallBack == variableId) {
            setPopupMenuCallBack((PopupMenuCallBack) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
