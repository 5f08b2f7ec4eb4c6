/*
 * Shows a Provider as an avatar inside a content layout that is hidden when the provider's id is
 * -1. setProvider stores the provider and calls invalidateAll; executeBindings then snapshots the
 * flags, passes the provider to UiBinderKt.setProviderImage and sets the content layout's
 * visibility. All access to dirtyFlags is synchronized on this.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.R;
import com.solreren.base.model.provider.Provider;
import com.solreren.base.util.UiBinderKt;

public class ItemCircleAvatarBindingImpl extends ItemCircleAvatarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id R.id.P is found by id and placed in slot 3, which the constructor
        // passes on as spacer; the other slots come from binding tags.
        sViewsWithIds.put(R.id.P, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemCircleAvatarBindingImpl(DataBindingComponent component, View view) {
        // Four slots: 0 is the root, 1 the content layout, 2 the avatar and 3 the spacer.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemCircleAvatarBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // views
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind value, and the mask 3 in executeBindings includes it.
            dirtyFlags = 2L;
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
        int contentLayoutVisibility = 0;
        Provider providerModel = this.mProvider;
        long providerChanged = dirtyFlags & 3L;
        if (providerChanged != 0L) {
            // read provider.id == -1
            boolean idIsUnknown = ViewDataBinding.safeUnbox(providerModel != null ? providerModel.getId() : null) == -1L;
            if (providerChanged != 0L) {
                dirtyFlags |= idIsUnknown ? 8L : 4L;
            }
            if (idIsUnknown) {
                contentLayoutVisibility = android.view.View.GONE;
            }
        }
        // The avatar is rebound on every pass, and the helper receives null when no provider is
        // set.
        if ((dirtyFlags & 3L) != 0L) {
            // avatar
            UiBinderKt.setProviderImage(this.avatar, providerModel);
            // contentLayout
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
    }


    public void setProvider(@Nullable Provider Provider) {
        this.mProvider = Provider;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that isn't a Provider fails the cast.
        if (BR.provider == variableId) {
            setProvider((Provider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
