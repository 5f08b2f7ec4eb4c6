/*
 * Binds a VitalsSummaryModel to a vital summary row and forwards two kinds of click to a
 * VitalsSummaryListener. setModel marks bit 0x1, setListener bit 0x2 and invalidateAll bit 0x4.
 * executeBindings takes and clears the flags under the lock, copies the model's values into the
 * icons and texts when bit 0x1 or 0x4 is set, and attaches the two click callbacks only on a full
 * rebind. Because the callbacks read the model and listener at click time, later setter calls take
 * effect without reattaching anything.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.vitals.input.adapter.VitalsSummaryListener;
import com.solreren.healthvault.vitals.model.VitalsSummaryModel;
import com.solreren.healthvault.vitals.util.UiBinderVitalKt;

public class VitalSummaryListItemBindingImpl extends VitalSummaryListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guidelines and divider carry no expressions, so they are found by id and placed in
        // slots 7 to 10, after the six tagged views.
        sViewsWithIds.put(R.id.guidelineMiddle, 7);
        sViewsWithIds.put(R.id.guidelineStart, 8);
        sViewsWithIds.put(R.id.guidelineEnd, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;
    // one bit per variable; the highest bit requests a full rebind
    private long dirtyFlags = -1L;
    public VitalSummaryListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 6 are the tagged views and 7 to 10 the views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VitalSummaryListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (Guideline) bindings[8],
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (Guideline) bindings[9],
                (TextView) bindings[6],
                (Guideline) bindings[7],
                (View) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.icon.setTag(null);
        this.trendIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 choose the branch in _internalCallbackOnClick: 1 is a tap on the
        // whole row, 2 a tap on the status text.
        this.callback2 = new OnClickListener(this, 2);
        // rebind handler
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 so that only the full-rebind bit is pending; that bit
            // is the only one that attaches the click listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((VitalsSummaryListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((VitalsSummaryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable VitalsSummaryListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // The listener bit on its own updates no views in executeBindings, since the callbacks
            // read the listener when clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable VitalsSummaryModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                 com.solreren.healthvault.vitals.model.VitalsSummaryModel model = this.model;
                 com.solreren.healthvault.vitals.input.adapter.VitalsSummaryListener listener = this.listener;

                 if (listener != null) {
                     listener.onClick(model, true);
                }
                break;
            }
            case 2: {
                 com.solreren.healthvault.vitals.model.VitalsSummaryModel model = this.model;
                 com.solreren.healthvault.vitals.input.adapter.VitalsSummaryListener listener = this.listener;

                 if (listener != null) {
                     listener.onClick(model, false);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solreren.healthvault.vitals.model.VitalsSummaryModel model = this.model;
         java.lang.Boolean modelHasMoreDetails = null;
         java.lang.String modelIcon = null;
         java.lang.String modelValue = null;
         java.lang.String modelUnit = null;
         java.lang.String modelStatus = null;
         int modelHasMoreDetailsViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model every value stays null, so the views are bound with nulls and
                // hasMoreDetails unboxes to false.
                if (model != null) {
                    // read model.hasMoreDetails
                    modelHasMoreDetails = model.getHasMoreDetails();
                    // read model.icon
                    modelIcon = model.getLookUpKey();
                    // read model.value
                    modelValue = model.getValue();
                    // read model.unit
                    modelUnit = model.getUnit();
                    // read model.status
                    modelStatus = model.getNormalcy();
                }

            if((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null Boolean into false instead of throwing.
                if(ViewDataBinding.safeUnbox(modelHasMoreDetails)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: hasMoreDetails true makes the status text VISIBLE; false or null makes
                // it GONE.
                modelHasMoreDetailsViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelHasMoreDetails) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The model's lookup key drives both the vital icon and the title text, and its
            // normalcy drives the trend icon.
            UiBinderVitalKt.setVitalIcon(this.icon, modelIcon);
            UiBinderVitalKt.setStatusIcon(this.trendIcon, modelStatus);
            this.statusText.setVisibility(modelHasMoreDetailsViewVISIBLEViewGONE);
            UiBinderVitalKt.setVitalTitle(this.valueText, modelIcon);
            // The note text shows the unit and the date text shows the value.
            TextViewBindingAdapter.setText(this.noteText, modelUnit);
            TextViewBindingAdapter.setText(this.dateText, modelValue);
        }
        // Click listeners are set only on a full rebind, which happens at construction; setModel
        // and setListener never reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.callback1);
            this.statusText.setOnClickListener(this.callback2);
        }
    }

}
