/*
 * Connects the file-picker sheet's views to click callbacks and forwards each click to the current
 * file click handler. Construction maps the layout into a 15-slot array, clears the lookup tags,
 * builds nine numbered listeners and invalidates, so the first binding pass attaches every
 * listener once. Each listener carries a source number that onItemClick switches on, and the
 * handler field is read only at click time. Dirty bits are read and written under the object's
 * lock: 0x1 marks a new handler and 0x2 a full rebind.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.FilePickerTypeBottomSheet;

public class BottomSheetFilePickerBindingImpl extends BottomSheetFilePickerBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout IDs of views that get no bindings here to fixed slots 10 to 14 of the lookup
     * array; slots 0 to 9 are filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineEnd, 10);
        sViewsWithIds.put(R.id.guidelineStart, 11);
        sViewsWithIds.put(R.id.pickerTitle, 12);
        sViewsWithIds.put(R.id.dividerTop, 13);
        sViewsWithIds.put(R.id.dividerBottom, 14);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * A clickable view with no public field; a click on it dismisses, just like the close button.
     */
    private final View mboundView2;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener gets a fixed source number at creation, and that number, not the field,
     * decides which handler method a click calls.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public BottomSheetFilePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots cover indices 0 through 14, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomSheetFilePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the parent constructor's parameter order; for example, slot 6
        // becomes secondOptionButton and slot 8 firstOptionButton.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[4]
            , (ImageButton) bindings[1]
            , (Guideline) bindings[11]
            , (View) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[12]
            , (Guideline) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
        );
        // Clears the tags used for lookup, so the views no longer carry binding markers.
        this.secondOptionButton.setTag(null);
        this.firstOptionButton.setTag(null);
        this.thirdOptionButton.setTag(null);
        this.thirdOptionImage.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.secondOptionText.setTag(null);
        this.firstOptionText.setTag(null);
        this.thirdOptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback8 = new OnClickListener(this, 8);
        mCallback1 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 9);
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        // Sets the full-rebind bit and schedules the first binding pass, which attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it, which replaces the all-bits starting value and any pending
     * handler bit, since a full rebind covers everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only the file click handler variable. Any other ID returns false, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fileClickHandler == variableId) {
            setFileClickHandler((FilePickerTypeBottomSheet.FileClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which executeBindings does not check, because listeners read the handler
     * at click time; the rebind still clears the flag.
     */
    @Override
    public void setFileClickHandler(FilePickerTypeBottomSheet.FileClickHandler FileClickHandler) {
        this.mFileClickHandler = FileClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fileClickHandler);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during binding marks
        // fresh work instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. They never need replacing, since they are
        // final and pass each click on by source number.
        if ((dirtyFlags & 0x2L) != 0) {
            this.secondOptionButton.setOnClickListener(mCallback6);
            this.firstOptionButton.setOnClickListener(mCallback8);
            this.thirdOptionButton.setOnClickListener(mCallback3);
            this.thirdOptionImage.setOnClickListener(mCallback4);
            this.closeButton.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.secondOptionText.setOnClickListener(mCallback7);
            this.firstOptionText.setOnClickListener(mCallback9);
            this.thirdOptionText.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Reads the handler field afresh for each click, so a handler set after binding takes
        // effect at once; a null handler makes the click do nothing.
        switch(sourceId) {
            // Sources 1 and 2 come from the close button and the unnamed clickable view, and both
            // dismiss.
            case 1: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onDismissClick();
                }
                break;
            }
            case 2: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onDismissClick();
                }
                break;
            }
            // Sources 3, 4 and 5 are the third option's button, image and text, so any of them
            // picks the third option.
            case 3: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onThirdClick();
                }
                break;
            }
            case 4: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onThirdClick();
                }
                break;
            }
            case 5: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onThirdClick();
                }
                break;
            }
            // Sources 6 and 7 are the second option's button and text.
            case 6: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onSecondClick();
                }
                break;
            }
            case 7: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onSecondClick();
                }
                break;
            }
            // Sources 8 and 9 are the first option's button and text.
            case 8: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onFirstClick();
                }
                break;
            }
            case 9: {
                FilePickerTypeBottomSheet.FileClickHandler fileClickHandler = mFileClickHandler;
                if (fileClickHandler != null) {
                    fileClickHandler.onFirstClick();
                }
                break;
            }
        }
    }
}
