/*
 * Binds a year string to a single TextView that is also the layout root, and reports taps on it to
 * a YearListListener. setYear marks bit 0x2, setListener 0x4 and invalidateAll 0x8.
 * executeBindings clears the flags under the lock, sets the click callback only on a full rebind,
 * and writes the year when bit 0x2 or 0x8 is set. The click callback reads the year and listener
 * at tap time, so it reports their current values.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.sleep.adapter.YearListListener;

public class YearListItemBindingImpl extends YearListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is located by id; the only view is the root.
        sViewsWithIds = null;
    }

    @Nullable
    private final View.OnClickListener callback;
    // one bit per variable; the highest bit requests a full rebind
    private long dirtyFlags = -1L;
    public YearListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root TextView, which is also yearText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private YearListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                    @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[0]);
        this.yearText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new OnClickListener(this, 1);
        // rebind handler
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 so that only the full-rebind bit is pending.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.year == variableId) {
            setYear((java.lang.String) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.yearListener == variableId) {
            setListener((YearListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.selected = Selected;
    }

    @Override
    public void setYear(@Nullable String Year) {
        this.year = Year;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.year);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable YearListListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.yearListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one callback, with id 1, is created; with no
        // listener the tap is ignored, and a null year is still passed.
        String year = this.year;
        YearListListener listener = this.listener;

        if (listener != null) {
            listener.onYearSelected(year);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String year = this.year;
        long dirtyFlagsAnd = 0;

        // Mask 0xa combines the year bit 0x2 with the full-rebind bit 0x8, so the first bind shows
        // the year even if setYear was never called.
        dirtyFlagsAnd = dirtyFlags & 0xaL;
        if ((dirtyFlags & 0x8L) != 0) {
            this.yearText.setOnClickListener(this.callback);
        }
        if (dirtyFlagsAnd != 0) {
            TextViewBindingAdapter.setText(this.yearText, year);
        }
    }

}
