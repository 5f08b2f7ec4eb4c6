/*
 * Shows one VitalsSummaryModel in the vitals bottom sheet. Setting the model marks bit 0x1 and
 * requests a rebind, and invalidateAll() sets 0x2. executeBindings() then reads the model's lookup
 * key, value and formatted value and pushes them into eight views through text setters and adapter
 * methods. Nothing is observed, so changes made inside the model reach the views only when the
 * model is set again or everything is invalidated.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class FragmentBottomSheetDialogVitalsBindingImpl extends FragmentBottomSheetDialogVitalsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 20 hold views with ids but no bound expression; slots 0 to 8 are the views
     * written in executeBindings(), giving the 21 slots passed to mapBindings().
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 9);
        sViewsWithIds.put(R.id.end_guideline, 10);
        sViewsWithIds.put(R.id.close_button, 11);
        sViewsWithIds.put(R.id.header_divider, 12);
        sViewsWithIds.put(R.id.section_divider, 13);
        sViewsWithIds.put(R.id.date_text, 14);
        sViewsWithIds.put(R.id.bottom_divider, 15);
        sViewsWithIds.put(R.id.arrow_image, 16);
        sViewsWithIds.put(R.id.top_divider, 17);
        sViewsWithIds.put(R.id.unit_text, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.vitals_recycler_view, 20);
    }

    public FragmentBottomSheetDialogVitalsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentBottomSheetDialogVitalsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves onFieldChange() nothing to route. By position,
        // topGuideline receives slot 10, the end_guideline view, and bottomGuideline receives slot
        // 9, the start_guideline view.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (android.widget.ImageButton) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                );
        // Tags are cleared on exactly the nine views taken from slots 0 to 8.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.minText.setTag(null);
        this.maxText.setTag(null);
        this.avgText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the flags; because the data mask is 0x3, bit 0x2
                // alone rebinds every view.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the current model in place.
        if (BR.vitalsSummaryModel == variableId) {
            setVitalsSummaryModel((com.solreren.healthvault.vitals.model.VitalsSummaryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVitalsSummaryModel(com.solreren.healthvault.vitals.model.VitalsSummaryModel VitalsSummaryModel) {
        this.mVitalsSummaryModel = VitalsSummaryModel;
        synchronized(this) {
            // Setting the same model again still marks 0x1, which is how changes made inside the
            // model reach the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vitalsSummaryModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vitalsSummaryModelIconValue = null;
        java.lang.String vitalsSummaryModelSubtitleValue = null;
        com.solreren.healthvault.vitals.model.VitalsSummaryModel vitalsSummaryModel = mVitalsSummaryModel;
        java.lang.String vitalsSummaryModelValue = null;
        java.lang.String vitalsSummaryModelTypeValue = null;

        // Mask 0x3 covers both the model bit and the full-rebind bit. With a null model every
        // value stays null, and each view, titleText included, receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vitalsSummaryModel != null) {
                    // The type value and the icon value both come from getLookUpKey(); the icon
                    // and the four lower text views all key off it.
                    vitalsSummaryModelTypeValue = vitalsSummaryModel.getLookUpKey();
                    vitalsSummaryModelIconValue = vitalsSummaryModel.getLookUpKey();
                    vitalsSummaryModelValue = vitalsSummaryModel.getValue();
                    vitalsSummaryModelSubtitleValue = vitalsSummaryModel.getFormattedValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText alone receives the whole model rather than one of its strings.
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setSummaryText(this.titleText, vitalsSummaryModel);
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setVitalIcon(this.iconImage, vitalsSummaryModelIconValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vitalsSummaryModelSubtitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, vitalsSummaryModelValue);
            // minText, maxText, avgText and statusText are all passed the lookup key, each through
            // a different adapter method.
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setVitalSubtitle(this.minText, vitalsSummaryModelTypeValue);
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setVitalHint(this.maxText, vitalsSummaryModelTypeValue);
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setVitalName(this.avgText, vitalsSummaryModelTypeValue);
            com.solreren.healthvault.vitals.util.UiBinderVitalKt.setVitalText(this.statusText, vitalsSummaryModelTypeValue);
        }
    }
}
