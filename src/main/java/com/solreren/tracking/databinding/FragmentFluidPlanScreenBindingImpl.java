/*
 * Connects the fluid-plan layout's views to a click handler. The constructor maps the inflated
 * view tree into a 27-slot array and passes the typed slots to the superclass. It then clears the
 * tags on the views it binds, creates two click callbacks and marks a full rebind. setEventHandler
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, and attaches the listeners and sets the two resource texts only when
 * the 0x2 bit is present. Clicks come back through _internalCallbackOnClick, which reads
 * mEventHandler at click time, so a handler set after the first binding pass is still used.
 */
package com.solreren.tracking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;
import com.solreren.tracking.generated.callback.OnClickListener;

public class FragmentFluidPlanScreenBindingImpl extends FragmentFluidPlanScreenBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id only (slots 5 to 26).
        // Slots 0 to 4 are not listed here; the constructor reads them as the root, back button,
        // container view, value text and unit text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.header_image, 8);
        sViewsWithIds.put(R.id.header_text, 9);
        sViewsWithIds.put(R.id.first_row_icon, 10);
        sViewsWithIds.put(R.id.first_row_barrier, 11);
        sViewsWithIds.put(R.id.first_row_divider, 12);
        sViewsWithIds.put(R.id.second_row_icon, 13);
        sViewsWithIds.put(R.id.second_row_barrier, 14);
        sViewsWithIds.put(R.id.second_row_divider, 15);
        sViewsWithIds.put(R.id.third_row_icon, 16);
        sViewsWithIds.put(R.id.third_row_text, 17);
        sViewsWithIds.put(R.id.third_row_barrier, 18);
        sViewsWithIds.put(R.id.third_row_divider, 19);
        sViewsWithIds.put(R.id.fourth_row_icon, 20);
        sViewsWithIds.put(R.id.fourth_row_text, 21);
        sViewsWithIds.put(R.id.fourth_row_barrier, 22);
        sViewsWithIds.put(R.id.fourth_row_divider, 23);
        sViewsWithIds.put(R.id.fifth_row_icon, 24);
        sViewsWithIds.put(R.id.fifth_row_text, 25);
        sViewsWithIds.put(R.id.footer_text, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * Private because only this class uses it, to attach the container click listener.
     */
    @NonNull
    private final android.view.View containerView;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Built in the constructor with source id 1 and attached to the back button; mCallback3 above
     * has source id 2 and goes to the container view.
     */
    private final android.view.View.OnClickListener mCallback4;

    public FragmentFluidPlanScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size and covers slots 0 through 26; a slot number at or above it would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFluidPlanScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. The casts follow the superclass constructor's
        // parameter order, not slot order, so a reordered argument would cast a view to the wrong
        // type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            );
        // Tags are cleared after mapBindings has read them, so the views no longer carry binding
        // tags.
        this.backButton.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.containerView = (android.view.View) bindings[2];
        this.containerView.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Runs last, so the first rebind finds both callbacks already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces every pending bit, including the all-ones
                // starting value, with only 0x2, the bit that drives the listener and text setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setEventHandler, even though no
            // view update depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // eventHandler is the only variable this layout takes; any other id returns false so the
        // caller can tell it was not applied.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.tracking.planscreen.FluidPlanScreenFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.solreren.tracking.planscreen.FluidPlanScreenFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 records the handler change. executeBindings checks only 0x2, so the new
            // handler takes effect because the click callbacks read mEventHandler, not through a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass sets bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setEventHandler alone the flags are 0x1, and 0x1 & 0x2 is 0, so
        // nothing here runs again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback4);
            this.containerView.setOnClickListener(mCallback3);
            // Both texts come from string resources rather than variables, so they are set only on
            // a full invalidation.
            com.solreren.healthvault.documents.util.UiBinderDocumentationKt.setFormattedText(this.valueText, this.valueText.getResources().getString(R.string.fluid_plan_value));
            com.solreren.healthvault.documents.util.UiBinderDocumentationKt.setFormattedText(this.unitText, this.unitText.getResources().getString(R.string.fluid_plan_unit));
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is the number given to each OnClickListener in the constructor: 1 for the
        // back button and 2 for the container view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.tracking.planscreen.FluidPlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no handler set, a click does nothing.
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.goBack();
                }
                break;
            }
            // The container click also calls goBack, the same as the back button.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.tracking.planscreen.FluidPlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.goBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
