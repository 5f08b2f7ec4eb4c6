/*
 * Wires the back button of the help document screen to the handler's onCloseClick.
 * setEventHandlers stores the handler, marks bit 1, notifies observers of the eventHandlers
 * property and requests a rebind. executeBindings attaches the click listener only when bit 2, the
 * full-invalidation bit, is set. The click callback reads the handler field at click time.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.help.HelpDocumentFragment;

public class FragmentHelpDocumentBindingImpl extends FragmentHelpDocumentBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;
    private final NestedScrollView mboundView0;

    static {
        // Slots 2 to 5 take the guidelines and the document list. Slot 0 is the scroll root and
        // slot 1 the back button.
        sViewsWithIds.put(R.id.H, 2);
        sViewsWithIds.put(R.id.L, 3);
        sViewsWithIds.put(R.id.i, 4);
        sViewsWithIds.put(R.id.F, 5);
    }

    public FragmentHelpDocumentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so this pass attaches the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.solreren.base.databinding.FragmentHelpDocumentBinding
    public void setEventHandlers(HelpDocumentFragment.EventHandlers eventHandlers) {
        this.mEventHandlers = eventHandlers;
        synchronized (this) {
            // Bit 1 matches no test in executeBindings, so a new handler does not reattach the
            // listener. None is needed, because onItemClick reads the field directly.
            this.mDirtyFlags |= 1;
        }
        // Tells property observers of this binding that eventHandlers changed.
        notifyPropertyChanged(BR.eventHandlers);
        super.requestRebind();
    }

    private FragmentHelpDocumentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageButton) bindings[1], (Guideline) bindings[4], (RecyclerView) bindings[5], (Guideline) bindings[2], (Guideline) bindings[3]);
        // All bits start set, until invalidateAll narrows the mask to 2.
        this.mDirtyFlags = -1;
        ((FragmentHelpDocumentBinding) this).backButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The single listener carries id 1. onItemClick does not look at the id, since only one
        // view uses it.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a change during this pass schedule another one.
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override // com.solreren.base.generated.callback.OnClickListener.Listener
    public final void onItemClick(int sourceId, View view) {
        // Copying the field to a local means the same object is null-checked and called. With no
        // handler set, the click is dropped.
        HelpDocumentFragment.EventHandlers eventHandlers = this.mEventHandlers;
        if (eventHandlers != null) {
            eventHandlers.onCloseClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandlers == variableId) {
            setEventHandlers((HelpDocumentFragment.EventHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
