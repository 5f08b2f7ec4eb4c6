/*
 * Concrete binding for the file-picker bottom sheet. setClickHandler stores the handler and
 * requests a rebind. executeBindings attaches eight click listeners, only on a full invalidation,
 * one per clickable view. Each listener carries a source id, and _internalCallbackOnClick maps ids
 * in pairs to one handler call: 1 and 2 to onDismiss, 3 and 4 to onOptionOne, 5 and 6 to
 * onOptionTwo, 7 and 8 to onOptionThree. Each button and its label share an action.
 */
package com.solreren.healthvault.databinding;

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

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.documents.add.FilePickerTypeBottomSheetHealthVault;
import com.solreren.healthvault.generated.callback.OnClickListener;

@SuppressWarnings("ALL")
public class BottomSheetFilePickerHealthVaultBindingImpl extends BottomSheetFilePickerHealthVaultBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five views with no binding expression take slots 9 to 13, after the nine bound views in
        // slots 0 to 8. The keys are resource ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x1, 9);
        sViewsWithIds.put(R.id.i0, 10);
        sViewsWithIds.put(R.id.u0, 11);
        sViewsWithIds.put(R.id.t0, 12);
        sViewsWithIds.put(R.id.P, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The view in slot 2, kept as a plain View and used only as a second dismiss target with
     * source id 2.
     */
    @NonNull
    private final View statusIcon;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    // bits: 0x1 click handler, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public BottomSheetFilePickerHealthVaultBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 14 slots in total. The bound views in 0 to 8 are the root, the close button, the slot-2
        // view, and the camera, gallery and document buttons, each followed by its label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BottomSheetFilePickerHealthVaultBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts follow the slot layout above. For example, slot 3 is the camera button and
        // slot 4 is its label; a wrong type at a slot would throw ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[1]
            , (Guideline) bindings[10]
            , (View) bindings[12]
            , (TextView) bindings[11]
            , (Guideline) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
        );
        // Tags are cleared only on views that carry click bindings, plus the root. Views found by
        // id had no tag to clear.
        this.cameraButton.setTag(null);
        this.galleryButton.setTag(null);
        this.documentButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon = (View) bindings[2];
        this.statusIcon.setTag(null);
        this.cameraLabel.setTag(null);
        this.galleryLabel.setTag(null);
        this.documentLabel.setTag(null);
        setRootTag(root);
        // Source ids 1 to 8 are what the switch in _internalCallbackOnClick dispatches on. The
        // creation order here has no effect.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback8 = new OnClickListener(this, 8);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback7 = new OnClickListener(this, 7);
        this.mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings checks, so the constructor's call here is what
            // attaches all eight listeners.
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
        // The local field count is 0, so there are no observed fields to react to.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than f returns false, telling the caller that the variable was not
        // taken.
        if (BR.f == variableId) {
            setClickHandler((FilePickerTypeBottomSheetHealthVault.FileClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 has no effect in executeBindings; the new handler is picked up at the next
            // click because each case reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.f);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The ids come in pairs, one for a button and one for its label or companion view, so
        // either view of a pair triggers the same handler method. An unknown id falls through and
        // does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                // The handler was copied to a local, so a handler swapped on another thread cannot
                // become null between the check and the call.
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onDismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onDismiss();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                // Same guard as the other cases: with no handler set, this click is dropped.
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionOne();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionOne();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionTwo();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionTwo();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionThree();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickHandler
                final FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler = mClickHandler;
                // clickHandler != null
                final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);



                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onOptionThree();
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

        // Only a full invalidation attaches the listeners, because the listener objects are fixed
        // and each one reads the current handler when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each button and its label get the two ids that map to the same handler method. For
            // example, the camera button uses 3 and the camera label uses 4, and both lead to
            // onOptionOne.
            this.cameraButton.setOnClickListener(this.mCallback3);
            this.galleryButton.setOnClickListener(this.mCallback5);
            this.documentButton.setOnClickListener(this.mCallback7);
            this.closeButton.setOnClickListener(this.mCallback1);
            this.statusIcon.setOnClickListener(this.mCallback2);
            this.cameraLabel.setOnClickListener(this.mCallback4);
            this.galleryLabel.setOnClickListener(this.mCallback6);
            this.documentLabel.setOnClickListener(this.mCallback8);
        }
    }
}
