/*
 * Binds the sort dialog's title text to its title view and attaches a click callback to the close
 * button. The constructor maps a seven-slot view array into the FragmentSortDialogBinding fields
 * plus a private root layout. It creates one OnClickListener callback and requests a full rebind.
 * setTitleText resets the dirty state to the full-rebind bit, so every title change repeats the
 * whole pass, listener included.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;

public class FragmentSortDialogBindingImpl extends FragmentSortDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold views that only need an id. Slots 0 to 2 are the root, the title and
        // the close button.
        sViewsWithIds.put(R.id.guideline_bottom, 3);
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * 0x4 requests a full rebind, and that bit also passes the title mask 0x5. The -1 start value
     * is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentSortDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSortDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. Both guidelines
        // are Guideline, so swapping slots 3 and 4 would compile and silently exchange them.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Guideline) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[6]
            , (Guideline) bindings[3]
            );
        this.closeButton.setTag(null);
        // The root is not a superclass field, so this class keeps it privately and clears its tag
        // like the other bound views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a concurrent setTitleText marks the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mTitleText;

        // With the flags at 0x4 both blocks run, so each title change also reattaches the same
        // final callback.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View v) {
    }

    /**
     * Calls invalidateAll, which replaces any pending flags with 0x4, instead of OR-ing in a
     * property bit. No BR.titleText property-change notification is sent here.
     */
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
