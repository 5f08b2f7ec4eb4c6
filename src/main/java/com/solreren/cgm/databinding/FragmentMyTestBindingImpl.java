/*
 * Binds the my-test layout's back button to its event handler. Construction maps nine view slots,
 * clears the back button's tag and calls invalidateAll, so the first executeBindings pass attaches
 * the one click listener. Clicks arrive in _internalCallbackOnClick and go to whichever handler is
 * set at that moment.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;
import com.solreren.cgm.ui.fragment.MyTestFragment;

public class FragmentMyTestBindingImpl extends FragmentMyTestBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 8 are found by id; slot 0 is the root and slot 1 the back button, both found by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 2);
        sViewsWithIds.put(R.id.guideline_right, 3);
        sViewsWithIds.put(R.id.guideline_header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.tab_divider, 7);
        sViewsWithIds.put(R.id.content_frame, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public FragmentMyTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMyTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order, not slot order; for example,
        // topGuideline takes slot 4 and sideGuideline slot 3.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Guideline) bindings[4]
            , (TextView) bindings[5]
            , (Guideline) bindings[2]
            , (TabLayout) bindings[6]
            , (View) bindings[7]
            , (FrameLayout) bindings[8]
            , (Guideline) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on, and it attaches the back button
                // listener.
                mDirtyFlags = 0x2L;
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
    public void setEventHandler(MyTestFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, but no binding step tests it, because the
            // listener reads mEventHandler when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits that other threads set for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // only one listener exists, so the id is not checked
        MyTestFragment.EventHandler eventHandler = mEventHandler;
        // A click with no handler set does nothing.
        if (eventHandler != null) {
            eventHandler.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the eventHandler variable is accepted; any other id returns false.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((MyTestFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
