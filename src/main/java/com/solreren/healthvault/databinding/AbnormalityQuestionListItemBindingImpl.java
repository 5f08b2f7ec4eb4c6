/*
 * Concrete binding for a question row. Each setter stores its value, sets a dirty bit under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits in one
 * locked step, then pushes model data into the text view and the status icon. One click listener
 * on the root layout calls _internalCallbackOnClick, which hands the current model and position to
 * the listener. Only a model change or a full invalidation touches the views; the listener and
 * position are read when a click happens.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.util.UiBinderKt;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.abnormality.input.question.adapter.QuestionListListener;
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel;
import com.solreren.healthvault.generated.callback.OnClickListener;

@SuppressWarnings("ALL")
public class AbnormalityQuestionListItemBindingImpl extends AbnormalityQuestionListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mOnItemClick;

    // bits: 0x1 listener, 0x2 position, 0x4 model, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for 3 slots: index 0 is the root layout, 1 the status icon and 2 the
     * question text, matching the casts in the private constructor. Both static tables are null,
     * so no view is looked up by resource id.
     */
    public AbnormalityQuestionListItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AbnormalityQuestionListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
        );
        // Clearing these tags removes the markers that mapBindings used to locate the views, once
        // their references are held in fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionText.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick receives for this listener. The
        // listener is created once here and attached to the root during the first executeBindings.
        this.mOnItemClick = new OnClickListener(this, 1);
        // Starts the binding in the invalidate-all state, so the first pass both attaches the
        // click listener and fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any pending bits. That is enough because 0x8
            // alone satisfies both checks in executeBindings: 0x8 & 0xc and 0x8 & 0x8 are
            // non-zero.
            mDirtyFlags = 0x8L;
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
        // The local field count is 0, so no observable fields are registered here and every change
        // notification reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable id not handled here makes the method return false, so the caller can tell
        // that the variable does not belong to this layout.
        if (BR.g == variableId) {
            setListener((QuestionListListener) variable);
        }
        else if (BR.b == variableId) {
            setModel((QuestionListModel) variable);
        }
        else if (BR.w == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable final QuestionListListener listener) {
        // The field is written before the flag is set. By the time the scheduled executeBindings
        // sees bit 0x1, it will read the new listener.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.g);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable final QuestionListModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.b);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable final Integer position) {
        // Bit 0x2 has no view work in executeBindings. The position only matters when it is read
        // at click time.
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.w);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        // listener
        final QuestionListListener listener = mListener;
        // position
        final Integer position = mPosition;
        // model
        final QuestionListModel model = mModel;
        // listener != null
        final boolean listenerJavaLangObjectNull = (listener) != (null);



        // The fields are copied into locals first, so a setter running during the click cannot
        // swap the listener between the null check and the call. With a null listener the click
        // does nothing. The model and position are passed on as they are, null included.
        if (listenerJavaLangObjectNull) {




            listener.notifyClick(model, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final QuestionListModel model = mModel;
        // The mask 0xc is the model bit 0x4 plus the invalidate bit 0x8. Example: after only
        // setPosition, dirtyFlags is 0x2, and 0x2 & 0xc = 0, so the views keep their current
        // content.
        final long modelDirtyFlags = dirtyFlags & 0xcL;
        boolean modelChecked = false;
        String modelQuestionText = null;

        // With a null model the defaults stay: null text and false for the icon. They are still
        // applied below, so a reused row does not keep old values.
        if (modelDirtyFlags != 0 && model != null) {
            modelChecked = model.isSelected();
            modelQuestionText = model.getAnswer();
        }

        // The listener is attached only on a full invalidation, because mOnItemClick never changes
        // and reads the current fields on every click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(this.mOnItemClick);
        }
        if (modelDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.questionText, modelQuestionText);
            UiBinderKt.setToggleIcon(this.statusIcon,  modelChecked);
        }
    }
}
