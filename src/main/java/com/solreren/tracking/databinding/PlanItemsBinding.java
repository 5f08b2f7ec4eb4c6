/*
 * Declares the public view fields of a plan item row and its three variables: diet, selected and
 * count. A subclass supplies the setters, and the getters return whatever those setters last
 * stored, which is null until they are set.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.provider.Diet;

public abstract class PlanItemsBinding extends ViewDataBinding {

    public final View itemView;
    public final ImageView itemImage;
    public final Guideline guideline;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * This field, together with mDiet and mSelected, is written only by a subclass's setter.
     */
    protected Integer mCount;

    protected Diet mDiet;

    protected Boolean mSelected;

    protected PlanItemsBinding(Object bindingComponent, View root, int localFieldCount,
                               View itemView, ImageView itemImage, Guideline guideline,
                               TextView titleText, TextView subtitleText
    ) {
        // localFieldCount tells ViewDataBinding how many observed field slots to reserve for this
        // layout.
        super(bindingComponent, root, localFieldCount);
        this.itemView = itemView;
        this.itemImage = itemImage;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setDiet(Diet diet);

    public abstract void setSelected(Boolean selected);

    public abstract void setCount(Integer count);

  public Diet getDiet() {
    return mDiet;
  }

  public Boolean getSelected() {
    return mSelected;
  }

  public Integer getCount() {
    return mCount;
  }
}
