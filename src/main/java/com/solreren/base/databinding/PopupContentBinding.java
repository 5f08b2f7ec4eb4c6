/*
 * Holds the views of a popup content layout, an icon and two text views, plus the last text given
 * to setText, which getText returns.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PopupContentBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Written by the concrete setText and may be null.
     */
    protected String mText;

    protected PopupContentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            TextView primaryText,
            TextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setText(String text);


  @Nullable
  public String getText() {
    return mText;
  }
}
