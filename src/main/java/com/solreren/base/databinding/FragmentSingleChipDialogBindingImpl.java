/*
 * Binds a dialog's title text and action label to its title view and confirm button, and attaches
 * two click callbacks to the close and confirm buttons. The constructor maps the inflated view
 * tree into a nine-slot array and passes the slots to the FragmentSingleChipDialogBinding
 * superclass. It then creates the two OnClickListener callbacks and marks everything dirty. Each
 * setter stores its value, sets one dirty bit under the object lock and schedules a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;

public class FragmentSingleChipDialogBindingImpl extends FragmentSingleChipDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array. Slots 0 to 3 are the bound views: the root, title, close button and confirm
        // button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_bottom, 4);
        sViewsWithIds.put(R.id.guideline_top, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.chip_group, 7);
        sViewsWithIds.put(R.id.background_view, 8);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * The dirty bits are 0x1 for the action label, 0x2 for the title text and 0x8 for a full
     * rebind. The field starts at -1, every bit set, and the constructor's invalidateAll narrows
     * it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleChipDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSingleChipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. A swapped slot
        // fails as a ClassCastException, or silently binds the wrong view when two slots hold the
        // same type. The 0 passed for localFieldCount means no observable fields are tracked,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[8]
            , (ChipGroup) bindings[7]
            , (Guideline) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[1]
            , (Guideline) bindings[4]
            , (ImageButton) bindings[2]
            , (MaterialButton) bindings[3]
            );
        // Clears the tags on the four bound views once they are mapped into the bindings array.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Starts with a full rebind, so the first pass sets both texts and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written while holding this lock. That lets setters on other
        // threads mark bits without racing executeBindings.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A setter that runs during this pass
            // therefore marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String actionLabel = this.mActionLabel;
        String titleText = this.mTitleText;

        // 0xa is the title bit 0x2 plus the full-rebind bit 0x8. Example: after only setTitleText
        // the flags are 0x2. The title is set, while 0x2 & 0x8 and 0x2 & 0x9 are both 0, so the
        // listeners and the confirm label are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // The callbacks are final and never change after construction, so they are attached only
        // on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
        // 0x9 is the action-label bit 0x1 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, actionLabel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View v) {
    }

    /**
     * Stores the label, marks bit 0x1, notifies observers of BR.actionLabel and schedules a
     * rebind. The view is not touched until executeBindings runs.
     */
    public void setActionLabel(@Nullable String ActionLabel) {
        this.mActionLabel = ActionLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionLabel);
        super.requestRebind();
    }

    /**
     * Same steps as setActionLabel, but with bit 0x2 and BR.titleText.
     */
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    /**
     * Returns true only for the two known ids. An unknown id changes nothing and returns false. A
     * non-String value for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionLabel == variableId) {
            setActionLabel((String) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
