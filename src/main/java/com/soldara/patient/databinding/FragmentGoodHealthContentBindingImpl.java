/*
 * Binds the content screen's layout: the constructor maps ten views into the base fields, creates
 * one click callback per button and invalidates so the first pass attaches them. executeBindings
 * attaches both listeners only when bit 0x2 is set. A click on the close button reaches
 * onItemClick with id 1 and calls onBack. The share button uses id 2 and calls onOpenInBrowser.
 * Each click reads the handler fresh, so setEventHandler can replace it at any time.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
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

import com.soldara.patient.GoodHealthContentFragment;
import com.soldara.patient.generated.callback.OnClickListener;

public class FragmentGoodHealthContentBindingImpl extends FragmentGoodHealthContentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this table to fill slots 3 to 9. Slots 0 to 2 have no entry; they hold the
     * root and the two buttons, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363342, 3);
        sViewsWithIds.put(2131362481, 4);
        sViewsWithIds.put(2131362644, 5);
        sViewsWithIds.put(2131362655, 6);
        sViewsWithIds.put(2131362616, 7);
        sViewsWithIds.put(2131363152, 8);
        sViewsWithIds.put(2131363155, 9);
    }
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public FragmentGoodHealthContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the bindings array size, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGoodHealthContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Guideline) bindings[4]
            , (WebView) bindings[7]
            , (Guideline) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[9]
            , (Guideline) bindings[3]
            , (ImageButton) bindings[2]
            );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values onItemClick switches on. Changing one
        // means changing its case.
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the bit executeBindings checks before attaching
                // the listeners.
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
    public void setEventHandler(GoodHealthContentFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback5);
            this.shareButton.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                GoodHealthContentFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onBack();
                }
                break;
            }
            case 2: {
                GoodHealthContentFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onOpenInBrowser();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((GoodHealthContentFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
