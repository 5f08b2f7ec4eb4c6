/*
 * Binds one list row to three variables: a diet, a selected flag and a count. Each setter stores
 * its value, sets its own dirty bit in mDirtyFlags and requests a rebind. executeBindings then
 * copies and clears those bits and updates only the views whose inputs changed. mDirtyFlags is the
 * shared state, and every read or write of it happens inside synchronized(this). The constructor
 * looks up the six views, resets their tags and calls invalidateAll so the first pass refreshes
 * everything.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;

public class PlanItemsBindingImpl extends PlanItemsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Only this view is registered by id; it lands in slot 5 of the bindings array, which the
        // private constructor casts to a Guideline.
        VIEWS_WITH_IDS.put(R.id.d0, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlanItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, slots 0 to 5; mapBindings fills it from the view
        // tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private PlanItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 4 is itemView, 1 the image, 5 the guideline, 3 the title and 2 the
        // subtitle, while slot 0 is the root layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tag on each bound view once mapBindings has located it.
        this.itemView.setTag(null);
        this.itemImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Must come last, after every view field is assigned, because the rebind it schedules
        // reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is part of each mask 0x9, 0xa and 0xc, so
                // the next executeBindings refreshes all three groups, for example 0x8 & 0xa gives
                // 0x8, which is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment a setter or invalidateAll marks a bit until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.diet == variableId) {
            setDiet((com.solreren.base.model.provider.Diet) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            // Returning false tells the caller that this layout does not use the given variable
            // id.
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setDiet(com.solreren.base.model.provider.Diet Diet) {
        this.mDiet = Diet;
        synchronized(this) {
            // Bit 0x4 is picked up by mask 0xc, which refreshes the icon and both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.i);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x1 is picked up by mask 0x9, which refreshes itemView's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.j);
        super.requestRebind();
    }
    @Override
    public void setCount(java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // Bit 0x2 is picked up by mask 0xa, which refreshes both text colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.l);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the same lock the setters use, so a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        java.lang.Integer count = mCount;
        com.solreren.base.model.provider.Diet diet = mDiet;

        int selectedItemViewVISIBLEItemViewINVISIBLE = 0;
        int safeUnboxCount = 0;
        java.lang.String dietGetIcon = null;
        java.lang.String dietGetDescription = null;
        java.lang.String dietGetName = null;
        boolean selectedBoolean = false;

        // Runs when selected changed or all bindings were invalidated; safeUnbox turns a null
        // Boolean into false, which gives INVISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read safeUnbox(selected)
                selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x9L) != 0) {
                if(selectedBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read selectedItemViewVISIBLEItemViewINVISIBLE
                selectedItemViewVISIBLEItemViewINVISIBLE = ((selectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Runs when count changed or on full invalidation; a null count unboxes to 0.
        if ((dirtyFlags & 0xaL) != 0) {


                // read safeUnbox(count)
                safeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null diet the three strings stay null, and those nulls are still pushed
                // to the image and both text views.
                if (diet != null) {
                    // read diet.getIcon()
                    dietGetIcon = diet.getIcon();
                    // read diet.getDescription()
                    dietGetDescription = diet.getDescription();
                    // read diet.getName()
                    dietGetName = diet.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // INVISIBLE hides itemView but keeps its space in the layout, so the row does not
            // reflow when selection toggles.
            this.itemView.setVisibility(selectedItemViewVISIBLEItemViewINVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.solreren.tracking.UiBinderKt.setFoodTypeIcon(this.itemImage, dietGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dietGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dietGetName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The unboxed count is passed as the color int for both the title and the subtitle.
            this.titleText.setTextColor(safeUnboxCount);
            this.subtitleText.setTextColor(safeUnboxCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): count
        flag 2 (0x4L): diet
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
