/*
 * Binds one sub-category row: the model's name goes into the title, the color variable tints the
 * title, a second view is shown only while the model's isSelected field holds true, and the icon
 * is set by BindingUtilsKt.setSubCategoryImage. A click on the root calls the listener with the
 * model's position. Setters and the field-change hook only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Bit 0x1 is the isSelected field, 0x2 the model, 0x4 the listener, 0x8 the color and
 * 0x10 a full refresh.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel;
import com.solreren.tracking.BR;
import com.solreren.tracking.exercise.BindingUtilsKt;
import com.solreren.tracking.exercise.adaper.ExerciseSubCategoryListListener;
import com.solreren.tracking.generated.callback.OnClickListener;

public class ExerciseSubCategoryListItemBindingImpl extends ExerciseSubCategoryListItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The one click listener for the root; it calls back into _internalCallbackOnClick with source
     * id 1.
     */
    private final View.OnClickListener mCallback1;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * View at binding index 1; its visibility follows the model's isSelected value.
     */
    private final View mboundView1;

    public ExerciseSubCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects 4 views into an array indexed by binding
        // position; both static tables are null, so no included layouts or extra id-only views are
        // looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExerciseSubCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, for observing model.isSelected. Index 3 is the
        // title and 2 the icon, while 0 is the root layout and 1 the selection view.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first full bind, which is also the only pass that attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask in executeBindings
                // includes 0x10.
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
        boolean variableSet = true;
        // An unknown variable id returns false so the caller can tell it was not accepted; a value
        // of the wrong type fails at the cast with ClassCastException.
        if (BR.color == variableId) {
            setColor((Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ExerciseSubCategoryListListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((ExerciseSubCategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setColor(Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }
    @Override
    public void setListener(ExerciseSubCategoryListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings, because clicks read mListener when they
            // happen, so a new listener needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setModel(ExerciseSubCategoryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 reruns the name, selection view and icon updates and moves the isSelected
            // observer onto the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFlag((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFlag(ObservableField<Boolean> ModelFlag, int fieldId) {
        // Only a BR._all notification marks the isSelected bit; any other field id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during the pass sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExerciseSubCategoryModel model = mModel;
        Integer color = mColor;
        String modelName = null;
        int androidxDatabindingViewDataBindingSafeUnboxColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet;
        int modelIsSelectedViewVISIBLEViewINVISIBLE;

        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<Boolean> modelIsSelected = null;
            if (model != null) {
                modelIsSelected = model.isSelected();
            }
            // Slot 0's observer is moved to the current model's isSelected field, or dropped when
            // the model or field is null, so later set() calls reach onFieldChange.
            updateRegistration(0, modelIsSelected);

            // safeUnbox turns a null field or a null value into false, so a missing model shows
            // the unselected state.
            androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet = ViewDataBinding.safeUnbox(modelIsSelected != null ? modelIsSelected.get() : null);
            if((dirtyFlags & 0x13L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: isSelected true gives VISIBLE; false or null gives INVISIBLE, which hides
            // the view but keeps its space in the layout.
            modelIsSelectedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet) ? (View.VISIBLE) : (View.INVISIBLE));

            // The name is reread only when the model changed or on full refresh, not when only
            // isSelected fired; a null model leaves modelName null and clears the title.
            if ((dirtyFlags & 0x12L) != 0 && model != null) {
                modelName = model.getName();
            }
        }
        else {
            // These defaults never reach a view, because the updates that use them sit behind the
            // same 0x13 mask.
            androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet = false;
            modelIsSelectedViewVISIBLEViewINVISIBLE = 0;
        }
        // A null color unboxes to 0, which setTextColor takes as a fully transparent color.
        if ((dirtyFlags & 0x18L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxColor = ViewDataBinding.safeUnbox(color);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleView.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The same mCallback1 instance stays attached after the first bind, so later listener
            // changes need no rebind.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView1.setVisibility(modelIsSelectedViewVISIBLEViewINVISIBLE);
            // The icon helper gets both the unboxed selection flag and the model, and runs
            // whenever either of them changes.
            BindingUtilsKt.setSubCategoryImage(this.iconView, androidxDatabindingViewDataBindingSafeUnboxModelIsSelectedGet, model);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ExerciseSubCategoryListListener listener = mListener;
        ExerciseSubCategoryModel model = mModel;
        // The listener and model are read at click time; if either is null the click is ignored.
        if (listener != null && model != null) {
            listener.notifyClick(model.getPosition());
        }
    }
    // bit flags of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
