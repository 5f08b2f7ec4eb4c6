/*
 * Binds one programme list row: it holds the content data, a position and a click listener, writes
 * the content's author and title into two text views, and sends root clicks to the listener.
 * Setters record a dirty bit under the instance lock and request a rebind; executeBindings takes
 * and clears the bits. It re-binds the texts only when the data changed or everything was
 * invalidated. Of the six views the base exposes, only the author and title text and the root's
 * click callback are set here; position and listener are read only at click time.
 */
package com.soldara.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.BR;
import com.soldara.contents.R;
import com.soldara.contents.adapter.ProgrammeListClickListener;
import com.soldara.contents.generated.callback.OnClickListener;
import com.soldara.contents.utils.ContentUiBinderKt;
import com.solreren.repository.contents.HeaderType;
import com.solreren.repository.contents.MediaContent;
import com.solreren.repository.contents.MediaContentData;

import java.util.List;

public class ProgrammeListItemBindingImpl extends ProgrammeListItemBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * View ids for slots 3–6 (card, thumbnail, icon, subtitle); slots 0–2, the root, title and
     * author, are located by tag.
     */
    private static final SparseIntArray viewIndexMap;
    private final ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener clickCallback;

    // Dirty bits: 1 data, 2 position, 4 click listener, 8 invalidate all
    private long dirtyFlags = -1L;

    public ProgrammeListItemBindingImpl(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewIndexMap
                )
        );
    }


    private ProgrammeListItemBindingImpl(
            DataBindingComponent component,
            View view,
            Object[] binds
    ) {
        // Argument order follows the base constructor: author is slot 2, card 3, subtitle 6,
        // thumbnail 4, icon 5, title 1.
        super(component, view, 0, (TextView) binds[2],
                (CardView) binds[3],
                (TextView) binds[6],
                (ImageView) binds[4],
                (ImageView) binds[5],
                (TextView) binds[1]
        );

        // Plain tags are cleared on the three tag-located views once they are mapped.
        authorView.setTag(null);
        rootLayout = (ConstraintLayout) binds[0];
        rootLayout.setTag(null);
        titleView.setTag(null);

        setRootTag(view);

        // Source id 1 is never inspected by the click handler, since this is the only callback.
        clickCallback = new OnClickListener(this, 1);

        // Bit 8 makes the first bind both set the texts and attach the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is routed to setData, so the layout variable and the field carry different
        // names; ids not listed return false.
        if (com.soldara.contents.BR.item == variableId) {
            setData((com.solreren.repository.contents.MediaContentData) variable);
        }
        else if (com.soldara.contents.BR.clickListener == variableId) {
            setClickListener((com.soldara.contents.adapter.ProgrammeListClickListener) variable);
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
        // Nothing is observed (the base gets a field count of 0), so no field change can arrive.
        return false;
    }

    @Override
    public void setData(MediaContentData data) {
        // Notifies BR.item, the id setVariable routes to this setter, so observers of that id see
        // the change.
        this.data = data;

        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();
    }

    @Override
    public void setClickListener(ProgrammeListClickListener listener) {
        this.clickListener = listener;

        synchronized (this) {
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(BR.clickListener);

        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;

        synchronized (this) {
            // Like bit 4, bit 2 is outside mask 9 and triggers no view update; the new position is
            // used on the next click.
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.position);

        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Current field values at click time are forwarded, so a position set after the last bind
        // is what the listener gets.
        MediaContentData data = ProgrammeListItemBindingImpl.this.data;
        ProgrammeListClickListener clickListener = ProgrammeListItemBindingImpl.this.clickListener;
        Integer position = ProgrammeListItemBindingImpl.this.position;

        // With no listener set the click does nothing; data and position may be null when passed.
        if (clickListener != null) {
            clickListener.onItemClick(position, data);
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;

        synchronized (this) {
            // Snapshot and clear under the lock so bits set by a setter during binding survive to
            // the next pass.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        MediaContentData data = this.data;
        List<HeaderType> headerAuthor = null;
        List<HeaderType> title = null;

        // Example: after only setClickListener the flags are 4, and 4 & 9 = 0, so the author and
        // title keep their current text.
        long dirtyData = localDirtyFlags & 9;

        if (dirtyData != 0) {
            MediaContent mediaContent = null;
            // A null row or null content leaves both lists null, and the nulls are still handed to
            // the text binders.
            if (data != null) mediaContent = data.getData();
            if (mediaContent != null) {
                headerAuthor = mediaContent.getAuthor();
                title = mediaContent.getTitle();
            }
        }

        if (dirtyData != 0) {
            ContentUiBinderKt.setHeaderText(authorView, headerAuthor);
            ContentUiBinderKt.setTitleText(titleView, title);
        }
        // Set only on bit 8; later data changes reuse the same callback already on the root.
        if ((localDirtyFlags & 8) != 0) {
            rootLayout.setOnClickListener(clickCallback);
        }
    }


    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.card_view, 3);
        viewIndexMap.put(R.id.thumbnail_view, 4);
        viewIndexMap.put(R.id.icon_view, 5);
        viewIndexMap.put(R.id.subtitle_view, 6);
    }

}
