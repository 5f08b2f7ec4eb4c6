/*
 * Concrete binding for the tracker edit bottom sheet. setEventHandler stores the handler and sets
 * a dirty bit. executeBindings attaches four click listeners, but only on a full invalidation,
 * because those listeners never change. Each listener carries a source id, and
 * _internalCallbackOnClick switches on that id to call onCancel, onDelete or onSave on whichever
 * handler is current at click time. No view content is bound from data; only click routing is.
 */
package com.solreren.healthvault.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet;

@SuppressWarnings("ALL")
public class BottomSheetEditTrackersBindingImpl extends BottomSheetEditTrackersBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven views without binding expressions take slots 5 to 15, after the five bound views
        // in slots 0 to 4. The keys are resource ids.
        sViewsWithIds.put(R.id.x1, 5);
        sViewsWithIds.put(R.id.i0, 6);
        sViewsWithIds.put(R.id.D0, 7);
        sViewsWithIds.put(R.id.u0, 8);
        sViewsWithIds.put(R.id.X, 9);
        sViewsWithIds.put(R.id.d2, 10);
        sViewsWithIds.put(R.id.b2, 11);
        sViewsWithIds.put(R.id.D2, 12);
        sViewsWithIds.put(R.id.e2, 13);
        sViewsWithIds.put(R.id.c2, 14);
        sViewsWithIds.put(R.id.E2, 15);
    }

    // views
    @NonNull
    private final View mboundView2;
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    // bits: 0x1 event handler, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public BottomSheetEditTrackersBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 16 slots in total: slots 0 to 4 hold the root, the close button, an untyped view, the
        // save button and the cancel button. Slots 5 to 15 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BottomSheetEditTrackersBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type at that slot; a mismatch would throw
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[9]
            , (MaterialButton) bindings[3]
            , (Guideline) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (Guideline) bindings[5]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (MaterialButton) bindings[4]
        );
        this.closeButton.setTag(null);
        this.saveButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is kept as a plain View that is used only as a click target, so it has no public
        // field.
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 identify the listeners in the switch in _internalCallbackOnClick. The
        // creation order here does not matter.
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings checks, so this is what makes the listeners
            // get attached.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and every change
        // notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id not matched here returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((TrackersEditBottomSheet.TrackerEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable final TrackersEditBottomSheet.TrackerEventHandler eventHandler) {
        // Bit 0x1 is recorded, but executeBindings ignores it because the handler is read at click
        // time and the listeners do not need reattaching.
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.f);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The source id selects the handler method. Ids 1 and 2 both lead to onCancel, 3 to
        // onDelete and 4 to onSave. An id outside 1 to 4 does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                final TrackersEditBottomSheet.TrackerEventHandler eventHandler = mEventHandler;
                // eventHandler != null
                final boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);



                // The handler was copied into a local above, so a concurrent setEventHandler
                // cannot turn it null between this check and the call.
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                final TrackersEditBottomSheet.TrackerEventHandler eventHandler = mEventHandler;
                // eventHandler != null
                final boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);



                // Same null guard as case 1. Both cancel paths behave the same way.
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCancel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                final TrackersEditBottomSheet.TrackerEventHandler eventHandler = mEventHandler;
                // eventHandler != null
                final boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);



                // The null guard here, and in case 4, means a click made before a handler is set
                // has no effect.
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onDelete();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                final TrackersEditBottomSheet.TrackerEventHandler eventHandler = mEventHandler;
                // eventHandler != null
                final boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);



                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onSave();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation reattaches the listeners, so setEventHandler alone (bit 0x1)
        // leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets the listener whose source id routes it in the switch above;
            // cancelButton uses id 4, mboundView2 id 2, saveButton id 3 and closeButton id 1.
            this.cancelButton.setOnClickListener(this.mCallback4);
            this.mboundView2.setOnClickListener(this.mCallback2);
            this.saveButton.setOnClickListener(this.mCallback3);
            this.closeButton.setOnClickListener(this.mCallback1);
        }
    }
}
