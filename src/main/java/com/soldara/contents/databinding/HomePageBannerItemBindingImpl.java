/*
 * Binds a home banner card: a full pass reads the author and title from the item's data into two
 * text views and attaches one click listener to the inner layout. A click reads the click
 * listener, position and item at that moment and reports them through onItemClick. The constructor
 * must map the views and create the listener before invalidateAll schedules the first pass.
 */
package com.soldara.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldara.contents.R;

public class HomePageBannerItemBindingImpl extends HomePageBannerItemBinding implements com.soldara.contents.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the thumbnail and icon are found by id; the other views come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailView, 4);
        sViewsWithIds.put(R.id.iconView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    // one bit per variable that still needs rebinding
    private long mDirtyFlags = -1L;

    public HomePageBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomePageBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card view in slot 0 is the layout root, and the inner ConstraintLayout in slot 1
        // receives the click listener.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.authorText.setTag(null);
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.soldara.contents.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x8 is in both masks 0x9 and 0x8, so one pass binds the texts and attaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variable id is accepted, so every call returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock, then reads item once into a local.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.solreren.repository.contents.HeaderType> suthor = null;
        com.solreren.repository.contents.MediaContentData item = this.item;
        java.util.List<com.solreren.repository.contents.HeaderType> title = null;
        com.solreren.repository.contents.MediaContent mediaDta = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null item or null data leaves author and title null, and null lists are passed
                // to the text binders.
                if (item != null) {
                    // read item.data
                    mediaDta = item.getData();
                }


                if (mediaDta != null) {
                    // read mediaDta.author
                    suthor = mediaDta.getAuthor();
                    // read mediaDta.title
                    title = mediaDta.getTitle();
                }
        }
        // Mask 0x9 includes the full-rebind bit 0x8, so the first pass always sets both texts.
        if ((dirtyFlags & 0x9L) != 0) {

            com.soldara.contents.utils.ContentUiBinderKt.setHeaderText(this.authorText, suthor);
            com.soldara.contents.utils.ContentUiBinderKt.setTitleText(this.titleText, title);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full pass, since the listener reads its inputs at click time.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }

    /**
     * Reads clickListener, item and position once into locals, so the values cannot change between
     * the check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.soldara.contents.adapter.HomeContentClickListener clickListener = this.clickListener;
        // item
        com.solreren.repository.contents.MediaContentData item = this.item;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = this.position;



        // A missing listener drops the click; a null position or item is still passed on.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {





            clickListener.onItemClick(position, item, false);
        }
    }
}
