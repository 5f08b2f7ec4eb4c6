/*
 * Concrete binding for the settings web view screen. The constructor takes the views found by
 * mapBindings, wraps itself in one click callback, and calls invalidateAll. The first
 * executeBindings pass attaches that callback to actionButton, and each click goes through
 * onViewClicked, which calls onBackClicked on the current eventHandlers when one is set. There are
 * no observable fields, so apart from the initial value only setEventHandlers and invalidateAll
 * mark bindings pending.
 */
package com.solreren.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.auth.webview.SettingsWebViewFragment;

public class FragmentSettingsWebviewBindingImpl extends FragmentSettingsWebviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 hold views that have ids but no binding tag; slot 0 is the root and slot 1 the
     * tagged actionButton, matching the constructor's casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startGuideline, 2);
        sViewsWithIds.put(R.id.endGuideline, 3);
        sViewsWithIds.put(R.id.authHorizontalGuideline, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Bit 0x1 marks a new eventHandlers and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int BR_id) {
        // With zero local fields there is nothing to observe, so no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the eventHandlers id is accepted; any other id returns false.
        if (BR.eventHandlers == variableId) {
            setEventHandlers((SettingsWebViewFragment.EventHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The callback reads this.eventHandlers at click time, so a new handler takes effect on the
     * next click even though executeBindings does not act on bit 0x1.
     */
    @Override
    public void setEventHandlers(@Nullable SettingsWebViewFragment.EventHandlers EventHandlers) {
        this.eventHandlers = EventHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandlers);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Copies the field once so the null check and the call use the same reference; with no
        // handler set, a click does nothing. sourceId is not checked because only one callback, id
        // 1, exists.
        SettingsWebViewFragment.EventHandlers eventHandlers = this.eventHandlers;
        boolean eventHandlersJavaLangObjectNull = false;



        eventHandlersJavaLangObjectNull = (eventHandlers) != (null);
        if (eventHandlersJavaLangObjectNull) {
            eventHandlers.onBackClicked();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback14);
        }
    }

    private FragmentSettingsWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; each cast picks a view from the slot mapBindings assigned
        // to it.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Guideline) bindings[2], (TextView) bindings[5],
                (ProgressBar) bindings[7], (Guideline) bindings[3], (Guideline) bindings[4], (WebView) bindings[6]);
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this binding uses.
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }
}
