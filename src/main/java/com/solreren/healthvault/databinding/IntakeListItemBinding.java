/*
 * Holds the four views of an intake list row and the list model they show;
 * IntakeListItemBindingImpl fills these fields from the layout and implements setModel.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.journal.model.IntakeListModel;

public abstract class IntakeListItemBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView iconImage;
    public final TextView textPrimary;
    public final TextView textSecondary;
    // variables
    protected IntakeListModel mModel;

    /**
     * Views arrive in parameter order, not field order; the three TextViews share a type, so
     * swapping two of them would compile but bind the wrong views.
     */
    protected IntakeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText
        , TextView textPrimary
        , ImageView iconImage
        , TextView textSecondary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.textPrimary = textPrimary;
        this.iconImage = iconImage;
        this.textSecondary = textSecondary;
    }

    public abstract void setModel(IntakeListModel model);
}
