/*
 * Binds the device-model screen layout, so that closeButton reports clicks to
 * DeviceModelFragment.EventHandler.onBack. The constructor maps an 8-slot bindings array, passes
 * the views to the superclass, creates one listener tagged 1 and calls invalidateAll.
 * executeBindings attaches that listener only when bit 0x2 is set, and only invalidateAll or the
 * initial -1 sets it. setEventHandler sets bit 0x1, which needs no view work, because the handler
 * is read at click time.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

public class FragmentDeviceModelBindingImpl extends FragmentDeviceModelBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the untagged layout ids to slots 2 to 7. The root and closeButton take slots 0 and
        // 1 through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.guideline_bottom, 3);
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.rv_device_model, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only click listener, tagged 1 and attached to closeButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass keeps
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setEventHandler is not tested. Only a full invalidation reattaches the
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With 0 local fields, nothing observable is tracked.
        return false;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.ui.fragment.DeviceModelFragment.EventHandler EventHandler) {
        // Stored without touching any view. The next click uses the new value.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since invalidateAll leaves 0x2 set.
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
            // Replaces the flags with 0x2. A pending 0x1 drives no work, so dropping it changes
            // nothing.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // callback methods
    @Override
    public final void _internalCallbackOnClick(int _sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.solreren.cgm.ui.fragment.DeviceModelFragment.EventHandler eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // There is only one listener, so _sourceId is not checked. The handler is read once, so
        // the null test and the call agree.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // A click before any handler is set, or after it is set to null, does nothing.
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onBack();
        }
    }
    public FragmentDeviceModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root, 1 is closeButton, and 2 to 7 come from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, listView is slot 7 and
        // titleText is slot 5. Each must match the id map or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the mapping tags on the two tagged views.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // Called after mCallback1 exists, so the first pass attaches a non-null listener.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.eventHandler. Any other id returns false and changes nothing.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.fragment.DeviceModelFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
