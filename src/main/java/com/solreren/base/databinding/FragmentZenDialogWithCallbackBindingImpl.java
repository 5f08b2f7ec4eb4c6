/*
 * Binds a ZenDialogModel's image, title, description and their colours to the dialog. Clicks on
 * the close button and on a second view go to ZenDialogFragmentSleep.EventHandler.onDismissClick.
 * The constructor maps an eight-slot view array, creates two OnClickListener callbacks and
 * requests a full rebind. Setters set dirty bits under the lock and schedule a rebind.
 * executeBindings snapshots and clears the bits, reads the model once, and writes to the views
 * only when the model bit or the full-rebind bit is set.
 */
package com.solreren.base.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep;
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.util.UiBinderKt;

public class FragmentZenDialogWithCallbackBindingImpl extends FragmentZenDialogWithCallbackBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 hold the guidelines, which only need an id. Slots 0 to 5 are the bound
        // views, and the root (0) and clickable view (5) are kept privately.
        sViewsWithIds.put(R.id.zen_top_guideline, 6);
        sViewsWithIds.put(R.id.zen_bottom_guideline, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 is the model, 0x2 the event handler and 0x4 a full rebind. The -1 start value is
     * replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentZenDialogWithCallbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentZenDialogWithCallbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // title comes from slot 3 and subtitle from slot 2. Both are TextView, so swapping them
        // would compile and exchange their contents.
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the positions onItemClick switches on: 1 for the close button and 2
        // for the slot-5 view.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public void setEventHandler(@Nullable ZenDialogFragmentSleep.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ZenDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter running during the pass marks
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelDescription = null;
        int modelTitleColor = 0;
        String modelTitle = null;
        int modelDescriptionColor = 0;
        int modelImage = 0;
        ZenDialogModel model = this.mModel;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the strings stay null and the image and colours stay 0, and
                // those defaults are still written to the views.
                if (model != null) {
                    // read model.image
                    modelImage = model.getImage();
                    // read model.descriptionColor
                    modelDescriptionColor = model.getDescriptionColor();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.titleColor
                    modelTitleColor = model.getTitleColor();
                }
        }
        // The callbacks are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.closeButton.setOnClickListener(mCallback1);
                this.mboundView5.setOnClickListener(mCallback2);
        }
        // subtitle shows the description in descriptionColor, and title shows the title in
        // titleColor. No exercise fields are read in this binding.
        if ((dirtyFlags & 0x5L) != 0) {
                this.icon.setImageResource(modelImage);
                TextViewBindingAdapter.setText(this.subtitle, modelDescription);
                UiBinderKt.setTextColorIfPositive(this.subtitle, modelDescriptionColor);
                TextViewBindingAdapter.setText(this.title, modelTitle);
                UiBinderKt.setTextColorIfPositive(this.title, modelTitleColor);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View v) {
        // Both positions call onDismissClick. With no handler set, the click does nothing.
        switch(position) {
            case 1: {
                ZenDialogFragmentSleep.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDismissClick();
                }
                break;
            }
            case 2: {
                ZenDialogFragmentSleep.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDismissClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((ZenDialogFragmentSleep.EventHandler) variable);
        }
        else if (BR.model == variableId) {
            setModel((ZenDialogModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
