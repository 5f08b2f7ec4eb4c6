/*
 * Routes the glucometer-permission dialog's clicks to its event handler. The constructor maps
 * eleven slots, makes four click wrappers with ids 1 to 4 and calls invalidateAll. The first
 * executeBindings then puts the wrappers on the close button, the plain View in slot 2, the enable
 * button and the not-now button. Every click arrives in onItemClick, which switches on the id and
 * calls the matching method on mEventHandler as it stands at that moment.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.soldara.patient.dashboard.GlucometerPermissionDialog;
import com.soldara.patient.generated.callback.OnClickListener;

public class DialogGlucometerPerimissionBindingImpl extends DialogGlucometerPerimissionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys map to slots 5 to 10; slots 1 to 4 are the clickable views and slot 0 is the root.
        sViewsWithIds.put(2131363342, 5);
        sViewsWithIds.put(2131362481, 6);
        sViewsWithIds.put(2131363478, 7);
        sViewsWithIds.put(2131363455, 8);
        sViewsWithIds.put(2131363668, 9);
        sViewsWithIds.put(2131363543, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 has no public field; it is kept here only to receive a click wrapper.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Ids by wrapper: mCallback4 is 1 (closeButton), mCallback5 is 2 (mboundView2), mCallback6 is
     * 3 (enableButton) and mCallback7 is 4 (notNowButton).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Ids 1 and 2 both call onCloseClick, so the close button and the slot 2 view act the same.
     * For example, a tap on notNowButton arrives as 4 and calls onNotNowClick. Any other id
     * matches no case and does nothing.
     */
    @Override
    public final void onItemClick(int position, @NonNull android.view.View v) {
        switch (position) {
            case 1 : {
                // Copied to a local before the null check, so the check and the call see the same
                // handler; a null handler makes the click a no-op.
                GlucometerPermissionDialog.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onCloseClick();
                }
                break;
            }
            case 4 : {
                GlucometerPermissionDialog.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onNotNowClick();
                }
                break;
            }
            case 2 : {
                GlucometerPermissionDialog.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onCloseClick();
                }
                break;
            }
            case 3 : {
                GlucometerPermissionDialog.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onEnableClick();
                }
                break;
            }
        }
    }

    /**
     * Bit 0x1 marks a new handler and 0x2 a full invalidation; executeBindings reads only 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogGlucometerPerimissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, the clickable views at 1 to 4 and the six keyed views at 5
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogGlucometerPerimissionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not field order: for example, middleGuideline is slot
        // 5 and topGuideline is slot 6.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]//closeButton
                , (Guideline) bindings[6]//topGuideline
                , (MaterialButton) bindings[3]//enableButton
                , (MaterialButton) bindings[4]//notNowButton
                , (Guideline) bindings[5]//middleGuideline
                , (ImageView) bindings[8]//illustration
                , (Guideline) bindings[7]//bottomGuideline
                , (TextView) bindings[10]//titleText
                , (TextView) bindings[9]//messageText
        );
        // Tags of the root and the four clickable views are reset to null now that they are held
        // in fields.
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.enableButton.setTag(null);
        this.notNowButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);

        // Queues the first pass; the four listeners are attached only there.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
     * Sets 0x1 and requests a rebind, which changes no view; the new handler is picked up at the
     * next click.
     */
    @Override
    public void setEventHandler(@Nullable GlucometerPermissionDialog.EventHandler eventHandler) {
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
        // Runs only on a full invalidation, and attaches all four listeners together.
        if ((dirtyFlagsLocal & 0x2L) != 0) {

            this.closeButton.setOnClickListener(this.mCallback4);
            this.mboundView2.setOnClickListener(this.mCallback5);
            this.enableButton.setOnClickListener(this.mCallback6);
            this.notNowButton.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the event handler id is accepted. Other ids return false, and an object of the
        // wrong type fails the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((GlucometerPermissionDialog.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
