/*
 * Concrete binding for the vitals row. setSummary stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings then copies and clears the flags under the lock and reads the normalcy,
 * lookup key, unit and value from the summary. It passes them to the vital binding helpers and to
 * the value and unit text views, and the lookup key drives both the type icon and the title. The
 * three guidelines are found by id and receive no data.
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
import com.solreren.healthvault.vitals.model.VitalsSummaryModel;
import com.solreren.healthvault.vitals.util.UiBinderVitalKt;

@SuppressWarnings("ALL")
public class AbnormalityVitalsListItemBindingImpl extends AbnormalityVitalsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression go into slots 6 to 8, after the bound
        // views in slots 0 to 5. The keys are resource ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x1, 6);
        sViewsWithIds.put(R.id.i0, 7);
        sViewsWithIds.put(R.id.R, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // bits: 0x1 summary, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public AbnormalityVitalsListItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 9 slots: 0 is the root layout, 1 to 5 are the views with expressions, and 6 to 8 are the
        // guidelines from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AbnormalityVitalsListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (ImageView) bindings[1]
            , (Guideline) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        // Tags are cleared only on views that carry expressions; the guidelines had none set.
        this.statusIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.unitText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still matches the mask 0x3, so the first pass refreshes every view even if
            // setSummary was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist here and nothing triggers a
        // rebind from this path.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setSummary(@Nullable final VitalsSummaryModel summary) {
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than summary returns false, telling the caller that the variable
        // was not taken.
        if (BR.summary == variableId) {
            setSummary((VitalsSummaryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final VitalsSummaryModel summary = mSummary;
        String summaryValue = null;
        String summaryNormalCheck = null;
        String summaryUnit = null;
        String summaryValueWithSpace = null;
        String summaryVitalsType = null;

        // The mask 0x3 covers the summary bit 0x1 and the invalidate bit 0x2. Either one
        // recomputes all five values; there is no per-field check.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null summary the four strings stay null and are still passed on below. A
            // recycled row therefore gets these null values rather than keeping earlier ones.
            if (summary != null) {
                summaryNormalCheck = summary.getNormalcy();
                summaryVitalsType = summary.getLookUpKey();
                summaryUnit = summary.getUnit();
                summaryValue = summary.getValue();
            }
            // A single leading space is added, so a value of "72" is shown as " 72".
            summaryValueWithSpace = " " + summaryValue;
        }

        // This repeats the same mask as above, keeping the computing step separate from the
        // view-update step.
        if ((dirtyFlags & 0x3L) != 0) {

            // summaryVitalsType drives both the type icon and the title text.
            UiBinderVitalKt.setVitalIcon(this.iconImage,  summaryVitalsType);
            UiBinderVitalKt.setStatusIcon(this.statusIcon,  summaryNormalCheck);
            UiBinderVitalKt.setVitalTitle(this.titleText,  summaryVitalsType);
            TextViewBindingAdapter.setText(this.valueText, summaryValueWithSpace);
            TextViewBindingAdapter.setText(this.unitText, summaryUnit);
        }
    }
}
