/*
 * Binds a meal type choice from a MealTypeModel. The selection flag picks which of two cards is
 * visible, the name text gets the model's name and text color, and both icons get the same meal
 * image. The constructor's invalidateAll sets bit 4, which matches both the value mask 5 and the
 * listener mask 4. The first pass therefore fills the views and attaches the root's click
 * listener.
 */
package com.solreren.insulin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.solreren.insulin.generated.callback.OnClickListener;
import com.solreren.insulin.utils.BindingUtilsKt;
import com.solreren.repository.patient.model.insulin.MealTypeModel;

public class ItemMealTypeBindingImpl extends ItemMealTypeBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so the root at slot 0 and all five child views are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.view.View.OnClickListener mCallback;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ItemMealTypeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemMealTypeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: primary card 1, badge icon 2, secondary card 3, icon view 4, name text 5.
        super(dataBindingComponent, view, 0, (MaterialCardView) bindings[1], (MaterialCardView) bindings[3], (TextView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4]);
        this.primaryCard.setTag(null);
        this.secondaryCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.badgeIcon.setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
    }

    @Override
    protected void executeBindings() {
        int primaryVisibility;
        long dirtyFlags;
        Boolean selected;
        String name;
        int secondaryVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once after the lock, so one model serves the whole pass.
        MealTypeModel mealTypeModel = this.model;
        if ((dirtyFlags & 5) != 0) {
            if (mealTypeModel != null) {
                selected = mealTypeModel.isSelected();
                name = mealTypeModel.getName();
            } else {
                selected = null;
                name = null;
            }
            // A null model or a null flag unboxes to false, so an unset model shows the secondary
            // card.
            boolean isSelected = safeUnbox(selected);
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= isSelected ? 8 : 16;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= isSelected ? 64 : 32;
            }
            // The selected card shows in place of the plain one
            if (isSelected) {
                primaryVisibility = 0;
                // INVISIBLE (4), not GONE, keeps the hidden card's space, so swapping the two
                // cards leaves the row's layout in place.
                secondaryVisibility = 4;
            } else {
                primaryVisibility = 4;
                secondaryVisibility = 0;
            }
        } else {
            // These defaults apply only when no value bit is set, and in that case the view
            // updates below are skipped too.
            name = null;
            secondaryVisibility = 0;
            primaryVisibility = 0;
        }
        if ((5 & dirtyFlags) != 0) {
            this.primaryCard.setVisibility(primaryVisibility);
            this.secondaryCard.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.nameText, name);
            BindingUtilsKt.setMealTextColor(this.nameText, mealTypeModel);
            // The badge and the main icon get the same model through the same helper.
            BindingUtilsKt.setMealImage(this.badgeIcon, mealTypeModel);
            BindingUtilsKt.setMealImage(this.iconView, mealTypeModel);
        }
        // invalidateAll sets this bit, so the listener is attached once per full rebind and not on
        // a model change alone.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id.
        return false;
    }
}
