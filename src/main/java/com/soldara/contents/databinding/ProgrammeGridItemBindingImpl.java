/*
 * Binds one programme grid cell: it holds an item, a position and a click listener, and writes the
 * item's content type and title into the overlay icon and title view. Each setter stores its
 * value, sets a dirty bit under the instance lock and asks for a rebind. executeBindings later
 * takes and clears the bits and updates only the views they mark. Position and listener never
 * reach the views; the click callback reads them, with the item, when the root is clicked and
 * passes them to the listener.
 */
package com.soldara.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.BR;
import com.soldara.contents.R;
import com.soldara.contents.adapter.ProgrammeClickListener;
import com.soldara.contents.generated.callback.OnClickListener;
import com.soldara.contents.utils.ContentUiBinderKt;
import com.solreren.repository.contents.HeaderType;
import com.solreren.repository.contents.MediaContent;
import com.solreren.repository.contents.MediaContentData;

import java.util.List;

public class ProgrammeGridItemBindingImpl extends ProgrammeGridItemBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to binding slots 3–6; slots 0–2 (the root and two views without an entry here)
     * are located by tag instead, seven slots in total.
     */
    private static final SparseIntArray viewIndexMap;
    private final ConstraintLayout rootLayout;

    /**
     * One callback object for every click on the root, created once with source id 1.
     */
    private final android.view.View.OnClickListener clickCallback;
    // Dirty bits: 1 item, 2 position, 4 click listener, 8 invalidate all
    private long dirtyFlags = -1L;

    public ProgrammeGridItemBindingImpl(DataBindingComponent component, View view) {
        // Locates all seven views first, because the private constructor needs the filled array to
        // cast each slot.
        this(
                component,
                view,
                ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewIndexMap)
        );
    }

    private ProgrammeGridItemBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] bindings
    ) {
        // Each slot is cast to the type the base constructor expects; a layout whose view at a
        // slot has another type fails here with ClassCastException.
        super(component, view, 0, (CardView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (ProgressBar) bindings[5], (ImageView) bindings[6], (TextView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        // The views located by tag have their plain tags cleared once they are mapped.
        rootLayout.setTag(null);
        overlayIcon.setTag(null);
        titleView.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);

        clickCallback = new OnClickListener(this, 1);

        // Forces the first bind to cover everything, including attaching the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 8 alone already makes executeBindings redo the
            // content and the listener, so other pending bits add nothing.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after any setter, until executeBindings clears the flags
            // to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (com.soldara.contents.BR.clickListener == variableId) {
            setClickListener((com.soldara.contents.adapter.ProgrammeClickListener) variable);
        }
        else if (com.soldara.contents.BR.item == variableId) {
            setItem((com.solreren.repository.contents.MediaContentData) variable);
        }
        else if (com.soldara.contents.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base constructor gets a count of 0), so there
        // is never a field change to handle.
        return false;
    }

    @Override
    public void setClickListener(ProgrammeClickListener listener) {
        this.clickListener = listener;

        synchronized (this) {
            // Bit 4 is outside the mask executeBindings reads; the new listener takes effect
            // because the click callback reads this field at click time.
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(BR.clickListener);

        super.requestRebind();
    }

    @Override
    public void setItem(MediaContentData item) {
        this.item = item;

        synchronized (this) {
            // Example: setItem then setPosition before the next bind leave flags 1|2 = 3;
            // executeBindings computes 3 & 9 = 1 and re-binds icon and title, while 3 & 8 = 0
            // skips the listener.
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;

        synchronized (this) {
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.position);

        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Fields are read at click time, so the latest item and position are what the listener
        // receives; sourceId is not needed as there is only one callback.
        MediaContentData data = ProgrammeGridItemBindingImpl.this.item;
        ProgrammeClickListener clickListener = ProgrammeGridItemBindingImpl.this.clickListener;
        Integer position = ProgrammeGridItemBindingImpl.this.position;

        // With no listener the click is dropped; item and position may be null when passed on.
        if (clickListener != null) {
            clickListener.onItemClick(position, data);
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;

        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during binding sets fresh
            // bits for the next pass instead of having them wiped.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        MediaContentData itemData = item;
        String contentData = null;
        List<HeaderType> typeTitle = null;
        // Mask 9 is the item bit 1 plus the invalidate-all bit 8; a change to position (2) or
        // listener (4) alone leaves the views untouched.
        long dirtyData = localDirtyFlags & 9L;

        if (dirtyData != 0L) {
            MediaContent data = null;
            // If the item or its data is null, both values stay null and are still passed to the
            // binders below.
            if (itemData != null) data = itemData.getData();
            if (data != null) {
                typeTitle = data.getTitle();
                contentData = data.getType();
            }
        }

        if ((localDirtyFlags & 8L) != 0L) {
            // Attached only when bit 8 is set, that is after invalidateAll; the callback object
            // never changes, so setting it then is enough.
            rootLayout.setOnClickListener(clickCallback);
        }
        if (dirtyData != 0L) {
            ContentUiBinderKt.setContentTypeIcon(overlayIcon, contentData);
            ContentUiBinderKt.setTitleText(titleView, typeTitle);
        }
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.card_view, 3);
        viewIndexMap.put(R.id.thumbnail_view, 4);
        viewIndexMap.put(R.id.progress_bar, 5);
        viewIndexMap.put(R.id.status_icon, 6);
    }

}
