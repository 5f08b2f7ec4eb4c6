/*
 * Drives the alert screen: title, category, message and event handler each own a dirty bit, and a
 * full rebind uses 0x20. Setters set their bit, notify property observers and request a rebind.
 * executeBindings then updates only the views whose inputs changed and attaches the five click
 * listeners on a full rebind. The category decides whether the secondary and quaternary buttons
 * show, and each click goes by source number to confirm, decline or close on the current handler.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.AlertFragment;

public class FragmentAlertBindingImpl extends FragmentAlertBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID get no bindings in this class; slots 1 to 5, for the close and action
        // buttons, come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineEnd, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.alertIcon, 8);
        sViewsWithIds.put(R.id.alertMessage, 9);
        sViewsWithIds.put(R.id.alertTitle, 10);
        sViewsWithIds.put(R.id.dimView, 11);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public FragmentAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots span indices 0 to 11, the highest being the dim view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the parent's parameter order; note that slot 4 is the secondary button
        // and slot 3 the tertiary.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (View) bindings[11]
            , (Guideline) bindings[7]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
        );
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Flags start with all bits set; this replaces them with 0x20 and schedules the first full
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops any pending per-variable bits, because a
                // full rebind refreshes every view.
                mDirtyFlags = 0x20L;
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
     * Dispatches by variable ID to the typed setter. An unknown ID returns false, and a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((String) variable);
        }
        else if (BR.iconResId == variableId) {
            setIconResId((Integer) variable);
        }
        else if (BR.message == variableId) {
            setMessage((String) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((AlertFragment.EventHandler) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 feeds mask 0x22 in executeBindings, which recomputes button visibility.
     */
    @Override
    public void setCategory(String Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setIconResId(Integer IconResId) {
        this.mIconResId = IconResId;
    }
    /**
     * Bit 0x8 feeds mask 0x28, which rewrites the texts of the primary and secondary buttons.
     */
    @Override
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no view mask, because listeners read the handler only when a click arrives.
     */
    @Override
    public void setEventHandler(AlertFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x1 feeds mask 0x21, which rewrites the tertiary and quaternary button texts.
     */
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a setter called mid-pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read into locals once, so every view in this pass uses the same copy.
        String title = mTitle;
        String category = mCategory;
        String message = mMessage;
        // Zero is View.VISIBLE, the default kept when the category is DIET.
        int categoryDietVisibility = 0;
        boolean categoryNotEmpty;

        if ((dirtyFlags & 0x22L) != 0) {
                // TextUtils.isEmpty is true for both null and an empty string.
                boolean categoryEmpty = TextUtils.isEmpty(category);
                categoryNotEmpty = !categoryEmpty;
            if((dirtyFlags & 0x22L) != 0) {
                if(!categoryEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            categoryNotEmpty = false;
        }
        boolean categoryIsDiet;
        // The comparison ignores case, so for example "diet" and "Diet" both count; a null
        // category is never compared.
        if ((dirtyFlags & 0x200L) != 0 && category != null) {
                categoryIsDiet = category.equalsIgnoreCase("DIET");
        } else {
            categoryIsDiet = false;
        }
        // the secondary and quaternary buttons are shown only for a non-empty "DIET" category
        if ((dirtyFlags & 0x22L) != 0) {
            if (!categoryNotEmpty) {
                categoryIsDiet = false;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= categoryIsDiet ? 0x80L : 0x40L;
            }
            // Worked case: the category "Pasta" is not empty but is not DIET, so visibility
            // becomes GONE; a null or empty category also ends up GONE.
            if (!categoryIsDiet) {
                categoryDietVisibility = View.GONE;
            }
        }

        // Listeners are attached only on a full rebind; a handler change never attaches them
        // again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback4);
            this.tertiaryButton.setOnClickListener(mCallback3);
            this.quaternaryButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, message);
            TextViewBindingAdapter.setText(this.secondaryButton, message);
        }
        // Visibility is applied again whenever the category changed or on a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            this.secondaryButton.setVisibility(categoryDietVisibility);
            this.quaternaryButton.setVisibility(categoryDietVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryButton, title);
            TextViewBindingAdapter.setText(this.quaternaryButton, title);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // The handler is read fresh at each click, and a null handler turns the click into a
        // no-op.
        switch(sourceId) {
            // Source 4 is the secondary button and source 2 the primary, and both confirm.
            case 4: {
                AlertFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onConfirm();
                }
                break;
            }
            case 2: {
                AlertFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onConfirm();
                }
                break;
            }
            // Source 5 is the quaternary button and source 3 the tertiary, and both decline.
            case 5: {
                AlertFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDecline();
                }
                break;
            }
            case 3: {
                AlertFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDecline();
                }
                break;
            }
            // Source 1 is the close button.
            case 1: {
                AlertFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onClose();
                }
                break;
            }
        }
    }
}
