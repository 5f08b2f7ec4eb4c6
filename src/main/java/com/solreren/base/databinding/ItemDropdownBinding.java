/*
 * Base binding for one dropdown row: it exposes the arrow ImageView and holds the DropDown whose
 * label is shown. setDropDown is left abstract so the implementation can schedule a rebind.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solreren.base.ui.dd.model.DropDown;

public abstract class ItemDropdownBinding extends ViewDataBinding {

    public final ImageView arrow;

    protected DropDown mDropDown;

    protected ItemDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
    }

  @Nullable
  public DropDown getDropDown() {
    return mDropDown;
  }

  public abstract void setDropDown(@Nullable DropDown dropDown);
}
