/*
 * Connects the user-guide bottom sheet layout to a UserGuideBottomSheet.EventHandler, so that
 * closeIcon and mboundView1 both call onCloseClicked when clicked. The constructor maps the view
 * tree into a 12-slot bindings array, passes the typed views to the superclass, creates listeners
 * tagged 1 and 2, and calls invalidateAll. executeBindings attaches the listeners only when bit
 * 0x2 is set, and only invalidateAll or the initial -1 sets that bit. The handler is read at click
 * time, so setting it later needs no view update.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;

public class BottomSheetUserGuideBindingImpl extends BottomSheetUserGuideBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its bindings slot. Views without binding tags, such as the list,
        // the progress bar and the footer text, fill slots 3 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.tv_footer, 8);
        sViewsWithIds.put(R.id.rv_guide, 9);
        sViewsWithIds.put(R.id.layout_top_row, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Listener tagged 1. It is attached to closeIcon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener tagged 2. It is attached to mboundView1, the view in slot 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // dirty flag
    private  long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Works on a snapshot of the flags taken and cleared under the lock, so a concurrent
        // setter's bit survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setEventHandler is not tested here. The listeners read mEventHandler when
        // clicked, so only a full invalidation needs to reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.closeIcon.setOnClickListener(mCallback1);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With 0 local fields there is nothing observable to react to, so this never triggers a
        // rebind.
        return false;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet.EventHandler EventHandler) {
        // Stored without touching any view. A handler set after the first bind still takes effect
        // on the next click.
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
            // Right after construction this is true, because invalidateAll has set 0x2 and no
            // executeBindings has run yet.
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
            // Replaces the flags with 0x2 instead of ORing it in. Only 0x2 leads to work in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
                com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no handler set, the click is ignored.
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onCloseClicked();
                }
                break;
            }
            // Same action as tag 1, so either view calls onCloseClicked.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onCloseClicked();
                }
                break;
            }
        }
    }
    public BottomSheetUserGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 come from the layout's binding tags (root, closeIcon, mboundView1), and
        // slots 3 to 11 come from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomSheetUserGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // contentLayout is slot 7 and closeIcon is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        // Clears the mapping tags on the views that carry bindings.
        this.closeIcon.setTag(null);
        // Records this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        // Called after both listeners exist, so the first executeBindings attaches non-null
        // listeners.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.eventHandler. Any other id is rejected with false.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
