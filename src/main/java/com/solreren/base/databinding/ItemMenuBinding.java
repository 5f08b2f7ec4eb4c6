/*
 * Base binding for one popup-menu row: it exposes the icon and label views and holds the MenuItem
 * shown and the PopupMenuCallBack told of selection. Both setters are abstract so the
 * implementation can set its own flags and notify observers. The getters return whatever was last
 * set, which may be null.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.base.ui.menu.listener.PopupMenuCallBack;
import com.solreren.base.ui.menu.model.MenuItem;

public abstract class ItemMenuBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;

    protected MenuItem mMenuItem;
    protected PopupMenuCallBack mPopupMenuCallBack;

    protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setPopupMenuCallBack(PopupMenuCallBack popupMenuCallBack);

    public abstract void setMenuItem(MenuItem menuItem);

  @Nullable
  public MenuItem getMenuItem() {
    return mMenuItem;
  }

  @Nullable
  public PopupMenuCallBack getPopupMenuCallBack() {
    return mPopupMenuCallBack;
  }
}
