/*
 * Connects the success dialog's close button to the event handler. The constructor maps seven
 * slots, creates one click wrapper with id 1 and calls invalidateAll, whose 0x2 flag makes
 * executeBindings attach that wrapper to closeButton. A click reaches onItemClick, which reads
 * mEventHandler at that moment and calls onCloseClick, so a handler set later still takes effect
 * without rewiring the button.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldara.patient.generated.callback.OnClickListener;
import com.soldara.patient.profile.settings.dialog.DeleteAccountSuccessDialog;

public class DialogDeleteAccountSuccessBindingImpl extends DialogDeleteAccountSuccessBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys map to slots 2 to 6; slot 1 is closeButton and slot 0 is the root.
        sViewsWithIds.put(2131363342, 2);
        sViewsWithIds.put(2131362481, 3);
        sViewsWithIds.put(2131362837, 4);
        sViewsWithIds.put(2131363654, 5);
        sViewsWithIds.put(2131363655, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Ignores position because only one wrapper exists. The handler is copied to a local and
     * null-checked, so a click before setEventHandler does nothing.
     */
    @Override
    public final void onItemClick(int position, @NonNull android.view.View v) {
        DeleteAccountSuccessDialog.EventHandler eventHandler = mEventHandler;
        if (eventHandler != null) {
            eventHandler.onCloseClick();
        }
    }

    /**
     * Bit 0x1 marks a new event handler and bit 0x2 a full invalidation; invalidateAll in the
     * constructor replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public DialogDeleteAccountSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the close button, then the five keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogDeleteAccountSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]//closeButton
                , (Guideline) bindings[3]//topGuideline
                , (ImageView) bindings[4]//warningIcon
                , (Guideline) bindings[2]//bottomGuideline
                , (TextView) bindings[5]//titleText
                , (TextView) bindings[6]//messageText
        );
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any pending 0x1 bit; executeBindings never
            // reads that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        return false;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2, so the pass
     * changes no view. The new handler is still used, because onItemClick reads the field at click
     * time.
     */
    @Override
    public void setEventHandler(@Nullable DeleteAccountSuccessDialog.EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the event handler variable
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation; a handler change alone skips this
        // step.
        if ((dirtyFlagsLocal & 0x2L) != 0) {

            this.closeButton.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the event handler variable id. The cast throws ClassCastException for an object
        // of another type, and any other id returns false without storing anything.
        if (BR.eventHandler == variableId) {
            setEventHandler((DeleteAccountSuccessDialog.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
