/*
 * Routes clicks on one symptoms input row to an AbnormalityInputCallBack. The constructor collects
 * the views into an 8-slot array, creates three click listeners with source ids 1 to 3, and
 * invalidates. The first executeBindings pass then attaches those listeners to viewTouch,
 * buttonAction and viewDivider. Later setters only store callBack, position and input and mark
 * bits, because no view displays them. Each click comes back through _internalCallbackOnClick,
 * which reads the current fields and forwards them to the callback.
 */
package com.solreren.healthvault.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.repository.patient.model.AbnormalityInput;

public class ListItemSymptomsInputBindingImpl extends ListItemSymptomsInputBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts; the four guidelines are found by id and placed in slots 4 to
     * 7.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_symptom_end, 4);
        sViewsWithIds.put(R.id.guideline_symptom_top, 5);
        sViewsWithIds.put(R.id.guideline_symptom_bottom, 6);
        sViewsWithIds.put(R.id.guideline_symptom_start, 7);
    }
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Each listener wraps this binding together with a source id of 1, 2 or 3, and that id selects
     * the branch taken in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    public ListItemSymptomsInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 is viewTouch, 2 is buttonAction, 3 is viewDivider, and 4 to 7 are
        // the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemSymptomsInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so nothing is observed and onFieldChange never gets a
        // change to handle.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.view.View) bindings[3]
        );
        this.viewTouch.setTag(null);
        this.buttonAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit executeBindings tests, so only a full invalidation attaches
                // the listeners.
                this.mDirtyFlags = 0x10L;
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
        // There are no observed fields, so every change notification is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through to the else branch and return false.
        if (BR.callBack == variableId) {
            setCallBack((AbnormalityInputCallBack) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.input == variableId) {
            setInput((AbnormalityInput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallBack(AbnormalityInputCallBack callBack) {
        this.mCallBack = callBack;
        synchronized(this) {
            // Bits 0x8, 0x2 and 0x1 match no branch in executeBindings. The pass still runs and
            // clears them but changes no view, because the listeners read the new values only when
            // a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callBack);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setInput(AbnormalityInput input) {
        this.mInput = input;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.input);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener objects never change, so attaching them on a full invalidation is enough.
        // Setter-only passes skip this block.
        if ((dirtyFlags & 0x10L) != 0) {
                    // read ListItemSymptomsInputBinding.this.viewTouch.setOnClickListener(mCallback1)
                    viewTouch.setOnClickListener(mCallback1);
                    // read ListItemSymptomsInputBinding.this.buttonAction.setOnClickListener(mCallback2)
                    buttonAction.setOnClickListener(mCallback2);
                    // read ListItemSymptomsInputBinding.this.viewDivider.setOnClickListener(mCallback3)
                    viewDivider.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): position
        flag 3 (0x8L): callBack
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View AbnormalityCallback) {
        // The second parameter is the view that was clicked. Each branch copies the three fields
        // into locals, so a concurrent setter cannot swap the callback between the null check and
        // the call.
        switch(sourceId) {
            // A click on viewTouch (id 1) reports an edit with the current input and position.
            // Either of these may be null and is passed through unchanged.
            case 1: {
                // localize variables for thread safety
                // input
                com.solreren.repository.patient.model.AbnormalityInput input = mInput;
                // position
                java.lang.Integer position = mPosition;
                // callBack
                com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack callBack = mCallBack;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;


                // A null callback, for example before setCallBack has run, makes the click do
                // nothing.
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {

                    callBack.onAbnormalitySymptomsEditClicked(input, position);
                }
                break;
            }
            // buttonAction (id 2) and viewDivider (id 3) take the same path. Both call
            // onInputMenuClick with the clicked view plus the current input and position.
            case 2: {
                // localize variables for thread safety
                // input
                com.solreren.repository.patient.model.AbnormalityInput input = mInput;
                // position
                java.lang.Integer position = mPosition;
                // callBack
                com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack callBack = mCallBack;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;


                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {




                    callBack.onInputMenuClick(AbnormalityCallback, input, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // input
                com.solreren.repository.patient.model.AbnormalityInput input = mInput;
                // position
                java.lang.Integer position = mPosition;
                // callBack
                com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack callBack = mCallBack;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;


                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {




                    callBack.onInputMenuClick(AbnormalityCallback, input, position);
                }
                break;
            }
        }
    }
}
