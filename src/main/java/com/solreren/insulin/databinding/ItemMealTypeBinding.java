/*
 * Holds the views of a meal type choice (two overlapping cards, a name text and two icons) and the
 * MealTypeModel whose selection state decides which card the subclass shows.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solreren.repository.patient.model.insulin.MealTypeModel;

public abstract class ItemMealTypeBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings reads this field; a null model counts as not selected.
     */
    protected MealTypeModel model;
    public final MaterialCardView primaryCard;
    public final MaterialCardView secondaryCard;
    public final TextView nameText;
    public final ImageView badgeIcon;
    public final ImageView iconView;

    protected ItemMealTypeBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView primaryCard, MaterialCardView secondaryCard, TextView nameText, ImageView badgeIcon, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.nameText = nameText;
        this.badgeIcon = badgeIcon;
        this.iconView = iconView;
    }
}
