/*
 * Shows a result message. UiBinderKt helpers fill the icon, title and action texts from an icon
 * resource id, a color resource, a message and a content description, and the root layout is
 * hidden unless the icon id is positive. Each setter for the first three inputs sets its own bit
 * and requests a rebind, while setContentDescription marks everything. executeBindings snapshots
 * and clears the bits, then updates only the views whose inputs changed.
 */
package com.solreren.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.BR;

public class LayoutResultMessageBindingImpl extends LayoutResultMessageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; slots 0 to 3 of the 4-slot array hold the root, icon, actionText
     * and titleText.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutResultMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutResultMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit and appears in every mask below, so the next pass updates
                // every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only colorRes, iconResId and message are dispatched; contentDescription must be set
        // through its setter, and any other id returns false.
        boolean variableSet = true;
        if (BR.colorRes == variableId) {
            setColorRes((java.lang.Integer) variable);
        }
        else if (BR.iconResId == variableId) {
            setIconResId((java.lang.Integer) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setColorRes(@Nullable java.lang.Integer ColorRes) {
        this.mColorRes = ColorRes;
        synchronized(this) {
            // Bit 0x1 is colorRes; OR-ing keeps bits from other setters until the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorRes);
        super.requestRebind();
    }
    @Override
    public void setIconResId(@Nullable java.lang.Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs mid-pass schedule a fresh rebind.
            mDirtyFlags = 0;
        }
        java.lang.Integer colorRes = mColorRes;
        java.lang.Integer iconResId = mIconResId;
        java.lang.String message = mMessage;
        java.lang.String contentDescription = mContentDescription;
        boolean hideRoot = true;
        boolean iconResIdIsNull;
        // Runs when iconResId or all is dirty; 0x100 then records a null id and 0x80 a non-null
        // one.
        if ((dirtyFlags & 0x1eL) != 0 && (dirtyFlags & 0x12L) != 0) {
            // read iconResId == null
            iconResIdIsNull = iconResId == null;
            if ((dirtyFlags & 0x12L) != 0) {
                if (iconResIdIsNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            iconResIdIsNull = false;
        }
        // When iconResId was not re-read, iconResIdIsNull is false and 0x100 is clear, so this
        // test unboxes the current value directly, with null giving 0.
        if ((dirtyFlags & 0x100L) == 0 && ViewDataBinding.safeUnbox(iconResId) > 0) {
            hideRoot = false;
        }
        int rootVisibility;
        // With iconResId null or 0, hideRoot stays true and the root is GONE; any positive
        // resource value makes it VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {
            if (!iconResIdIsNull && ViewDataBinding.safeUnbox(iconResId) > 0) {
                hideRoot = false;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= hideRoot ? 0x40L : 0x20L;
            }
            rootVisibility = hideRoot ? View.GONE : View.VISIBLE;
        } else {
            rootVisibility = 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when iconResId, contentDescription or all is dirty (0x1a); both values may be
            // null.
            com.solreren.base.util.UiBinderKt.setStatusIcon(this.icon, iconResId, contentDescription);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            com.solreren.base.util.UiBinderKt.setCategoryText(this.actionText, iconResId);
        }
        // Runs when colorRes or all is dirty; both texts get the same color.
        if ((dirtyFlags & 0x11L) != 0) {
            com.solreren.base.util.UiBinderKt.setStatusTextColor(this.titleText, colorRes);
            com.solreren.base.util.UiBinderKt.setStatusTextColor(this.actionText, colorRes);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The title depends on both iconResId and message (0x16), so a change to either
            // rewrites it.
            com.solreren.base.util.UiBinderKt.setStatusText(this.titleText, iconResId, message);
        }
    }

    // 0x1: colorRes, 0x2: iconResId, 0x4: message, 0x8: contentDescription, 0x10: all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * contentDescription has no bit of its own, so this goes through invalidateAll, rebinds every
     * view and notifies no property change.
     */
    public void setContentDescription(@Nullable String ContentDescription) {
        this.mContentDescription = ContentDescription;
        invalidateAll();
    }
}
