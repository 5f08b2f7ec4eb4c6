/*
 * Binds one grid tile: a root ConstraintLayout that takes the click, a title TextView filled from
 * the title list of item.data, and a thumbnail found by id but left unbound here. Setters store a
 * variable, mark its dirty bit and request a rebind. executeBindings later snapshots and clears
 * the bits under the lock and touches only the views those bits select. The bits are 0x1 click
 * listener, 0x2 item, 0x4 position, and 0x8 for the static work that invalidateAll requests.
 * Clicks read the current listener, item and position when they happen, so changing the listener
 * or position needs no rebind.
 */
package com.soldara.contents.databinding;
import com.soldara.contents.R;
import com.soldara.contents.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class HomePageGridItemBindingImpl extends HomePageGridItemBinding implements com.soldara.contents.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail is looked up by id, at binding index 2; the root (index 0) and
        // titleView (index 1) are located by their binding tags.
        sViewsWithIds.put(R.id.thumbnail, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomePageGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the root, titleView and thumbnail, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomePageGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, before setRootTag tags the root
        // for this binding.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.soldara.contents.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, so the first pass (bit 0x8) attaches a non-null click
        // callback to the root. This class implements the callback's Listener interface, whose
        // _internalCallbackOnClick handles the click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 alone. 0x8 already selects the click wiring and,
                // through the 0xa mask, the title, so the variable bits would add nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the three ids handled here; any other id, such as BR.viewModel, is
        // ignored and yields false. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((com.soldara.contents.adapter.HomeContentClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.solreren.repository.contents.MediaContentData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.soldara.contents.adapter.HomeContentClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is ORed in so earlier unprocessed changes are kept. 0x1 falls outside both
            // masks used in executeBindings, so no view changes; the click handler reads
            // mClickListener itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setItem(@Nullable com.solreren.repository.contents.MediaContentData Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 is the only variable bit that reaches a view: 0x2 & 0xa is non-zero, so the
            // title is recomputed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x4 & 0xa and 0x4 & 0x8 are both zero, so a position change alone redraws nothing;
            // the click handler reads mPosition when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of 0), so
        // there is never a change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and reset together under the lock. A setter that runs during
        // binding therefore sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.repository.contents.MediaContent itemData = null;
        java.util.List<com.solreren.repository.contents.HeaderType> itemDataTitle = null;
        com.solreren.repository.contents.MediaContentData item = mItem;

        // Mask 0xa is item (0x2) plus full invalidation (0x8). Example: after setItem alone the
        // flags are 0x2, and 0x2 & 0xa = 0x2, so the title is read. After setPosition alone, 0x4 &
        // 0xa = 0, so it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null item or a null item.data leaves itemDataTitle null, and that null is
                // still passed to setTitleText below.
                if (item != null) {
                    // read item.data
                    itemData = item.getData();
                }


                if (itemData != null) {
                    // read item.data.title
                    itemDataTitle = itemData.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the read above, so the title view is set only in a pass that
        // computed a fresh title.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            com.soldara.contents.utils.ContentUiBinderKt.setTitleText(this.titleView, itemDataTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.soldara.contents.adapter.HomeContentClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        com.solreren.repository.contents.MediaContentData item = mItem;
        // position
        java.lang.Integer position = mPosition;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // With no click listener the click is dropped.
        if (clickListenerJavaLangObjectNull) {




            // safeUnbox turns a null position into 0; the item is forwarded even when null.
            clickListener.onItemClick(androidx.databinding.ViewDataBinding.safeUnbox(position), item, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x3L): position
        flag 3 (0x4L): null
    flag mapping end*/
    //end
}
