/*
 * Binds the user guide web view layout's two back controls to the event handler. Construction maps
 * 13 view slots, clears the tags on the back button, the root and a second touch view, and calls
 * invalidateAll so the first executeBindings attaches both click listeners. Both listener ids lead
 * to onBackClick on whichever handler is set when the click happens.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;
import com.solreren.cgm.ui.fragment.UserGuildWebViewFragment;

public class FragmentUserGuideWebViewBindingImpl extends FragmentUserGuideWebViewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 12 are found by id; slot 0 is the root, slot 1 the back touch area and slot 2 the
     * back button, all three found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.guideline_header, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_top, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.web_view, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.loading_bar, 12);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1 has no field in the base class; it is kept here only so backClickListener can be
     * attached to it.
     */
    private final View backTouchArea;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener closeClickListener;

    public FragmentUserGuideWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentUserGuideWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order, not slot order; for example,
        // webView takes slot 10 and loadingBar slot 12.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (View) bindings[9]
            , (Guideline) bindings[5]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[12]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (WebView) bindings[10]
            );
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backTouchArea = (View) bindings[1];
        this.backTouchArea.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new OnClickListener(this, 1);
        this.closeClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests, and it attaches both listeners.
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

    @Override
    public void setEventHandler(UserGuildWebViewFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 is set but never tested, so a new handler takes effect through the listeners
            // reading mEventHandler at click time.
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
        synchronized(this) {
            // Reading and clearing under the lock keeps bits that other threads set for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The back button gets closeClickListener with id 2 and the touch area gets
            // backClickListener with id 1; both end in onBackClick.
            this.backButton.setOnClickListener(this.closeClickListener);
            this.backTouchArea.setOnClickListener(this.backClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // both listeners lead back
        switch(sourceId) {
            case 1: {
                UserGuildWebViewFragment.EventHandler eventHandler = mEventHandler;
                // A click with no handler set is ignored.
                if (eventHandler != null) {
                    eventHandler.onBackClick();
                }
                break;
            }
            case 2: {
                UserGuildWebViewFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onBackClick();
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((UserGuildWebViewFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
