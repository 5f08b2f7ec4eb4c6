/*
 * Binds one weekly journal card to an intake-week model, which the parent type holds in
 * mIntakeWeek, and to seven included day rows. The constructor maps the inflated views into a
 * 27-slot array and registers each row as a contained binding. It then calls invalidateAll, which
 * marks this card and every row dirty and schedules a rebind. executeBindings reads the category
 * key from the model once, decides whether the category and fluid views show, and passes the model
 * to each row. Rows report their own changes through onFieldChange, and executeBindingsOn flushes
 * each row at the end of every pass.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

/**
 * Implements the click-callback listener interface so that mCallback1 can route clicks on
 * mboundView2 back into this object.
 */
public class ListItemWeekJournalBindingImpl extends ListItemWeekJournalBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 14 to 20 of the 27-slot bindings array hold the seven day rows, and all seven
        // inflate the same row layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1", "layout_list_item_activity_week_day_1"},
            new int[] {14, 15, 16, 17, 18, 19, 20},
            new int[] {com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1,
                com.solreren.healthvault.R.layout.layout_list_item_activity_week_day_1});
        // These ids map to slots 21 to 26, which are the guidelines passed to the superclass. They
        // are looked up only so they can be reached as fields, and no binding expression touches
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x_center, 21);
        sViewsWithIds.put(R.id.row_one_center, 22);
        sViewsWithIds.put(R.id.row_two_center, 23);
        sViewsWithIds.put(R.id.x_inside_center, 24);
        sViewsWithIds.put(R.id.row_three_center, 25);
        sViewsWithIds.put(R.id.col_one_center, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    
    /**
     * Created once in the constructor with id 1 and attached to mboundView2 only during a full
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ListItemWeekJournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 27 must equal the highest slot index used below plus one, because mapBindings
        // sizes its result array from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ListItemWeekJournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 7 is the count of locally observed fields. They are ids 0 to 6, one per day
        // row, and they line up with the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[14]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[15]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[16]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[17]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[18]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[19]
            , (com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags stops these views from being taken for binding roots later, because
        // mapBindings recognises bound views by their tags.
        this.imageStatusOne.setTag(null);
        this.imageStatusTwo.setTag(null);
        this.imageStatusThree.setTag(null);
        this.buttonWeek.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // Registering each row makes its changes come back as onFieldChange calls with local ids 0
        // to 6, in this order.
        setContainedBinding(this.dayItem1);
        setContainedBinding(this.dayItem2);
        setContainedBinding(this.dayItem3);
        setContainedBinding(this.dayItem4);
        setContainedBinding(this.dayItem5);
        setContainedBinding(this.dayItem6);
        setContainedBinding(this.dayItem7);
        this.textCategoryName.setTag(null);
        this.viewCategoryBackground.setTag(null);
        this.textDate.setTag(null);
        this.textItems.setTag(null);
        this.textUnit.setTag(null);
        this.textValueOne.setTag(null);
        this.textValueTwo.setTag(null);
        this.textFluidLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x800 is set rather than every bit. executeBindings tests its masks
                // against this bit, so one flag forces the week views, the click listener and the
                // day indexes to refresh.
                mDirtyFlags = 0x800L;
        }
        // Rows are invalidated too, so each one fully redraws when executeBindingsOn runs on it at
        // the end of the next pass.
        dayItem1.invalidateAll();
        dayItem2.invalidateAll();
        dayItem3.invalidateAll();
        dayItem4.invalidateAll();
        dayItem5.invalidateAll();
        dayItem6.invalidateAll();
        dayItem7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first dirty source it finds, checking this card's own flags
            // first and then rows 1 to 7. It returns false only when none of them is dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dayItem1.hasPendingBindings()) {
            return true;
        }
        if (dayItem2.hasPendingBindings()) {
            return true;
        }
        if (dayItem3.hasPendingBindings()) {
            return true;
        }
        if (dayItem4.hasPendingBindings()) {
            return true;
        }
        if (dayItem5.hasPendingBindings()) {
            return true;
        }
        if (dayItem6.hasPendingBindings()) {
            return true;
        }
        if (dayItem7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 6 match the registration order of dayItem1 to dayItem7. Any other id
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDayItem1((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 1 :
                return onChangeDayItem2((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 2 :
                return onChangeDayItem3((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 3 :
                return onChangeDayItem4((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 4 :
                return onChangeDayItem5((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 5 :
                return onChangeDayItem6((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
            case 6 :
                return onChangeDayItem7((com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDayItem1(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem1, int fieldId) {
        // A row reports only whole-binding changes, and each one sets that row's bit from 0x1 to
        // 0x40 and returns true so a rebind is scheduled. Any more specific field id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem2(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem3(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem4(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem5(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem6(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayItem7(com.solreren.healthvault.databinding.LayoutListItemActivityWeekDay1Binding DayItem7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.solreren.healthvault.journal.model.IntakeWeekModel intakeWeek
        com.solreren.healthvault.journal.model.IntakeWeekModel intakeWeek = mIntakeWeek;
        java.lang.String categoryLookUpKey = null;
        // Mask 0xc00 combines bit 0x800, which invalidateAll sets, with bit 0x400. Either bit
        // makes the week-dependent views refresh.
        long intakeWeekDirtyFlags = dirtyFlags & 0xc00L;
        int fluidVisibility;
        int categoryVisibility;
        if (intakeWeekDirtyFlags != 0) {
            if (intakeWeek != null) {
                // A null model leaves the key null. The card then hides its root and the fluid
                // views, because hasCategory and isFluid are both false.
                categoryLookUpKey = intakeWeek.getCategoryLookUpKey();
            }
            boolean hasCategory = categoryLookUpKey != null;
            // The constant goes first, so a null key gives false rather than throwing. For
            // example, key "FLUID" makes both visibilities VISIBLE, while any other non-null key
            // shows the card but hides the fluid views.
            boolean isFluid = "FLUID".equals(categoryLookUpKey);
            if (intakeWeekDirtyFlags != 0) {
                dirtyFlags |= hasCategory ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xc00L) != 0) {
                dirtyFlags |= isFluid ? 0x8000L : 0x4000L;
            }
            fluidVisibility = isFluid ? View.VISIBLE : View.GONE;
            categoryVisibility = hasCategory ? View.VISIBLE : View.GONE;
        } else {
            // The value 0 equals View.VISIBLE, but these values are applied only under the same
            // 0xc00 test, so they are never written to a view.
            categoryVisibility = 0;
            fluidVisibility = 0;
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindCategoryIcon(this.imageStatusOne, categoryLookUpKey);
            this.imageStatusTwo.setVisibility(fluidVisibility);
            this.imageStatusThree.setVisibility(fluidVisibility);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekButton(this.buttonWeek, intakeWeek);
            // Hiding the root with GONE removes the whole card from layout whenever the model or
            // its category key is null.
            this.mboundView0.setVisibility(categoryVisibility);
            // Each row receives the same week model and picks out its own day through the index
            // set during a full rebind.
            this.dayItem1.setWeekModel(intakeWeek);
            this.dayItem2.setWeekModel(intakeWeek);
            this.dayItem3.setWeekModel(intakeWeek);
            this.dayItem4.setWeekModel(intakeWeek);
            this.dayItem5.setWeekModel(intakeWeek);
            this.dayItem6.setWeekModel(intakeWeek);
            this.dayItem7.setWeekModel(intakeWeek);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeeklyCategoryName(this.textCategoryName, categoryLookUpKey);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindCategoryBackground(this.viewCategoryBackground, categoryLookUpKey);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekDate(this.textDate, intakeWeek);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekCountText(this.textItems, intakeWeek);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekUnit(this.textUnit, intakeWeek);
            this.textValueOne.setVisibility(fluidVisibility);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekValueOne(this.textValueOne, intakeWeek);
            this.textValueTwo.setVisibility(fluidVisibility);
            com.solreren.healthvault.journal.util.UiBinderJournalKt.bindWeekValueTwo(this.textValueTwo, intakeWeek);
            this.textFluidLabel.setVisibility(fluidVisibility);
        }
        // Only a full invalidation reattaches the click listener and the fixed day indexes 0 to 6,
        // because neither depends on the week model.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            // each included row shows one day of the week
            this.dayItem1.setDayIndex(0);
            this.dayItem2.setDayIndex(1);
            this.dayItem3.setDayIndex(2);
            this.dayItem4.setDayIndex(3);
            this.dayItem5.setDayIndex(4);
            this.dayItem6.setDayIndex(5);
            this.dayItem7.setDayIndex(6);
        }
        // The rows run after their model and index are set above, so any bindings pending in them
        // render with this pass's values in the same frame.
        executeBindingsOn(dayItem1);
        executeBindingsOn(dayItem2);
        executeBindingsOn(dayItem3);
        executeBindingsOn(dayItem4);
        executeBindingsOn(dayItem5);
        executeBindingsOn(dayItem6);
        executeBindingsOn(dayItem7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
