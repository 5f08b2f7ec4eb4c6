/*
 * Base binding for one selectable grid cell: it exposes two guidelines, a title and an image, and
 * holds the ListItem that drives them. setItem is left abstract so the implementation can schedule
 * a rebind when the item changes.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.ListItem;

public abstract class ItemMultiGridBinding extends ViewDataBinding {

    public final Guideline guidelineStart;

    public final TextView title;

    public final Guideline guidelineEnd;

    public final ImageView image;

    /**
     * The last item set, possibly null; the implementation reads it at bind time.
     */
    protected ListItem mItem;

    protected ItemMultiGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guidelineStart
        , TextView title
        , Guideline guidelineEnd
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.title = title;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
    }

  @Nullable
  public ListItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ListItem item);
}
