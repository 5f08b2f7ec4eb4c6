/*
 * Binds the common alert layout. The button text, description text and event handler drive the
 * close, primary and secondary buttons. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and asks for a rebind: 0x2 for buttonText, 0x4 for descriptionText and 0x8 for the
 * handler. invalidateAll sets 0x20. executeBindings then takes the flags and applies only the
 * parts whose bits are set. Clicks return through _internalCallbackOnClick with source ids 1 to 3
 * and are forwarded to the handler current at that moment.
 */
package com.solreren.cgm.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

public class FragmentCommonAlertBindingImpl extends FragmentCommonAlertBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids without binding tags to slots 4 to 9. The root and the three buttons
        // take slots 0 to 3 through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_body, 7);
        sViewsWithIds.put(R.id.tv_alert_title, 8);
        sViewsWithIds.put(R.id.view_background, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener tagged 2. It is attached to primaryButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Listener tagged 3. It is attached to secondaryButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener tagged 1. It is attached to closeButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // dirty flag
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. Both strings are read after the lock, so
        // a setter that runs in between gets its bit applied again on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String buttonText = mButtonText;
            java.lang.String descriptionText = mDescriptionText;
        // 0 is View.VISIBLE, the value used when no description is set.
        int descriptionTextEmptyViewVisibility = 0;
        // 0x24 is full invalidation (0x20) or a description change (0x4). Example: after
        // setDescriptionText("x") the flags are 0x4. The test passes, isEmpty is false and
        // visibility becomes GONE. The tests on 0x22 and 0x20 fail, so the button text and
        // listeners are left alone.
        if ((dirtyFlags & 0x24L) != 0) {
            boolean descriptionTextEmpty = TextUtils.isEmpty(descriptionText);
            if ((dirtyFlags & 0x24L) != 0) {
                if (descriptionTextEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // the action buttons are hidden while a description is set
            if (!descriptionTextEmpty) {
                descriptionTextEmptyViewVisibility = View.GONE;
            }
        }
        // Button text is updated on a full invalidation or after setButtonText, which sets bit
        // 0x2.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, buttonText);
        }
        // Listeners are attached only on a full invalidation. A later setEventHandler needs no
        // reattachment, because the callbacks read mEventHandler when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeButton.setOnClickListener(mCallback4);
            this.primaryButton.setOnClickListener(mCallback5);
            this.secondaryButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Both buttons always share one visibility. A null or empty description shows them,
            // and any other description hides them.
            this.primaryButton.setVisibility(descriptionTextEmptyViewVisibility);
            this.secondaryButton.setVisibility(descriptionTextEmptyViewVisibility);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.util.CommonAlertFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The property id notified is BR.handler, the same id setVariable uses to route to this
        // setter.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setDescriptionText(@Nullable java.lang.String DescriptionText) {
        // A null or empty description leads executeBindings to show the action buttons, since
        // TextUtils.isEmpty treats both alike.
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.descriptionText);
        super.requestRebind();
    }
    @Override
    public void setIconResId(@Nullable java.lang.Integer IconResId) {
        // Stores the value only. No bit is set and no rebind is requested, and executeBindings
        // never reads mIconResId, so no view here changes.
        this.mIconResId = IconResId;
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
        // Stores the value only. executeBindings never reads mSubtitleText, so no view here
        // changes.
        this.mSubtitleText = SubtitleText;
    }

    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags begins at -1, and stays true after invalidateAll
            // until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x20. That still covers every update, since each test
            // in executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    // callback methods
    @Override
    public final void _internalCallbackOnClick(int _sourceId, android.view.View callbackArg_0) {
        switch(_sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.util.CommonAlertFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // A close click with no handler set is ignored.
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.dismiss();
                }
                break;
            }
            // Source id 2 comes from mCallback5 on primaryButton.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.util.CommonAlertFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onPositiveClick();
                }
                break;
            }
            // Source id 3 comes from mCallback6 on secondaryButton.
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.util.CommonAlertFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onNegativeClick();
                }
                break;
            }
        }
    }
    public FragmentCommonAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots (0 to 9): tagged views fill slots 0 to 3 and sViewsWithIds fills slots 4 to 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCommonAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, bodyText is slot 7 and
        // titleText is slot 8. Each slot must match the id map or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the mapping tags on the four tagged views, so they do not stay as view tags.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.solreren.cgm.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass, with bit 0x20, attaches all three.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Routes five ids to their setters and returns false for any other id. A value of the
        // wrong type fails its cast with ClassCastException.
        if (com.solreren.cgm.BR.handler == variableId) {
            setEventHandler((com.solreren.cgm.util.CommonAlertFragment.EventHandler) variable);
        }
        else if (com.solreren.cgm.BR.descriptionText == variableId) {
            setDescriptionText((java.lang.String) variable);
        }
        else if (com.solreren.cgm.BR.iconResId == variableId) {
            setIconResId((java.lang.Integer) variable);
        }
        else if (com.solreren.cgm.BR.buttonText == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (com.solreren.cgm.BR.subtitleText == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
