/*
 * Base type for a programme list row binding: it keeps final references to six views of the row
 * and the three bound variables, content data, click listener and position. The setters are
 * abstract, so a subclass decides how a change is recorded and applied to the views.
 */
package com.soldara.contents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.adapter.ProgrammeListClickListener;
import com.solreren.repository.contents.MediaContentData;

public abstract class ProgrammeListItemBinding extends ViewDataBinding {

    public final TextView authorView;

    public final CardView cardView;

    public final TextView subtitleView;

    public final ImageView thumbnailView;

    public final ImageView iconView;

    public final TextView titleView;

    /**
     * Protected so a subclass setter can assign it and read it when binding and on click.
     */
    protected MediaContentData data;

    protected ProgrammeListClickListener clickListener;

    protected Integer position;

    protected ProgrammeListItemBinding(
            Object component,
            View root,
            int localFieldCount,
            TextView author,
            CardView card,
            TextView subtitle,
            ImageView thumb,
            ImageView icon,
            TextView title
    ) {
        // localFieldCount goes straight to ViewDataBinding; a subclass passing 0 registers no
        // observable fields.
        super(component, root, localFieldCount);

        authorView = author;
        cardView = card;
        subtitleView = subtitle;
        thumbnailView = thumb;
        iconView = icon;
        titleView = title;
    }

    public abstract void setData(MediaContentData data);

    public abstract void setClickListener(ProgrammeListClickListener listener);

    public abstract void setPosition(Integer position);

}
