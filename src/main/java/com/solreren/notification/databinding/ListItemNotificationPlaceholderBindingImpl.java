/*
 * Binds the notification placeholder row, which has no variables: it only finds the three views by
 * id and keeps the root. Because nothing is bound, invalidateAll and executeBindings just set and
 * clear a single dirty flag, and hasPendingBindings reports whether that clear has happened yet.
 */
package com.solreren.notification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.notification.R;

public class ListItemNotificationPlaceholderBindingImpl extends ListItemNotificationPlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includelayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.placeholder_image, 1);
        viewIdMap.put(R.id.placeholder_background, 2);
        viewIdMap.put(R.id.title_text, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ListItemNotificationPlaceholderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root at 0 and the three ids at 1 to 3, matching viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includelayouts, viewIdMap));
    }

    private ListItemNotificationPlaceholderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0,
                (ImageView) objects[1],
                (View) objects[2],
                (TextView) objects[3]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for a full rebind; any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to the views, so the pass only clears the flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
