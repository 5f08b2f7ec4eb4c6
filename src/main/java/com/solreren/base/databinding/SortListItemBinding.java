/*
 * Holds the views of a sort list row (a label, a check box and two guidelines), together with the
 * checked state and the ListItem the row shows. A concrete binding implements the setters.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.ListItem;

public abstract class SortListItemBinding extends ViewDataBinding {

    public final Guideline startGuideline;
    public final TextView label;
    public final Guideline endGuideline;
    public final CheckBox checkBox;
    /**
     * Boxed and nullable. The concrete binding reads null as unchecked through safeUnbox.
     */
    protected Boolean mChecked;
    protected ListItem mItem;

    protected SortListItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Guideline startGuideline,
            TextView label,
            Guideline endGuideline,
            CheckBox checkBox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.label = label;
        this.endGuideline = endGuideline;
        this.checkBox = checkBox;
    }


  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @Nullable
  public ListItem getItem() {
    return mItem;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setItem(@Nullable ListItem item);
}
