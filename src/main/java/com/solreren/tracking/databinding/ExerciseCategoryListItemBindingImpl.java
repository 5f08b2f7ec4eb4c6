/*
 * Binds one exercise category row to an ExerciseCategoryModel. The setters store the listener,
 * category or text color, set a dirty bit and request a rebind. The category's isSelected
 * ObservableField is also watched, so changing it reruns executeBindings, which updates only the
 * views whose inputs changed. A click on the root reports the category's position to the listener.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.healthvault.exercise.models.ExerciseCategoryModel;
import com.solreren.tracking.BR;
import com.solreren.tracking.exercise.BindingUtilsKt;
import com.solreren.tracking.exercise.adaper.ExerciseListListener;

/**
 * Dirty bits: 0x1 the selected flag changed, 0x2 listener, 0x4 text color, 0x8 category, 0x10 full
 * rebind.
 */
public class ExerciseCategoryListItemBindingImpl extends ExerciseCategoryListItemBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback7;

    public ExerciseCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the arrow, 2 the title and 3 the icon. No views are found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExerciseCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a BR id to its setter and returns false for ids this layout does not declare. A
        // value of the wrong type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.solreren.tracking.exercise.adaper.ExerciseListListener) variable);
        }
        else if (BR.category == variableId) {
            setCategory((com.solreren.healthvault.exercise.models.ExerciseCategoryModel) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setListener(com.solreren.tracking.exercise.adaper.ExerciseListListener Listener) {
        // The listener is read only at click time, so bit 0x2 appears in no mask in
        // executeBindings. Setting it schedules a rebind that changes no view.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setCategory(com.solreren.healthvault.exercise.models.ExerciseCategoryModel Category) {
        // Bit 0x8 reruns both the text and image block and the selection block, because a new
        // category also brings a different isSelected field to watch.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setTextColor(java.lang.Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> CategoryIsSelected, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the selection bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The current values are read at click time. A click with a null listener or a null
        // category is dropped.
        ExerciseListListener listener = this.mListener;
        ExerciseCategoryModel category = this.mCategory;
        if (listener != null && category != null) {
            listener.notifyClick(category.getPosition());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer textColor = this.mTextColor;
        ExerciseCategoryModel category = this.mCategory;
        // safeUnbox turns a null color into 0. The value is computed only under 0x14, the only
        // case in which it is applied.
        int textColorValue = (dirtyFlags & 0x14L) != 0 ? ViewDataBinding.safeUnbox(textColor) : 0;
        boolean categoryIsSelectedValue = false;
        int iconVisibility = 0;
        String categoryName = null;

        // Mask 0x19 covers a selection change, a new category or a full rebind. Example: after
        // category.isSelected().set(true) only 0x1 is set, so this block runs, but the 0x18 test
        // fails and the name is not read again.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0 && category != null) {
                categoryName = category.getName();
            }
            ObservableField categoryIsSelected = null;
            if (category != null) {
                categoryIsSelected = category.isSelected();
            }
            // Registering on each pass moves the watch to the current category's field; passing
            // null when there is no category stops watching the old one.
            updateRegistration(0, categoryIsSelected);
            // A null field or a null value counts as not selected.
            categoryIsSelectedValue = ViewDataBinding.safeUnbox(categoryIsSelected != null ? (Boolean) categoryIsSelected.get() : null);
            dirtyFlags |= categoryIsSelectedValue ? 0x40L : 0x20L;
            // the selection icon is only shown for the selected category
            iconVisibility = categoryIsSelectedValue ? View.VISIBLE : View.GONE;
        }
        // Runs for a new category or a full rebind. A null category sets null title text and
        // passes null to setCategoryImage.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, categoryName);
            BindingUtilsKt.setCategoryImage(this.arrowView, category);
        }
        // Example: setTextColor sets 0x4, and 0x4 & 0x14 is nonzero, so on that pass only the
        // title color changes.
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleView.setTextColor(textColorValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingUtilsKt.applyLocalizedFont(this.titleView, categoryIsSelectedValue);
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The row listener never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
