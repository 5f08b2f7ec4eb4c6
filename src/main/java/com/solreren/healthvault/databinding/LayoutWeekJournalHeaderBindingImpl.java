/*
 * Binds the week journal header to a JournalViewModel through Android data binding. The
 * constructor collects the inflated views into a 23-slot array and hands them to the base class.
 * Setters and change callbacks then OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the object lock, re-reads only the LiveData whose bits are
 * set, and pushes the values to views through UiBinderJournalKt helpers. It then runs the seven
 * included day-row bindings. The view model's five LiveData sources are observed under local field
 * ids 4, 5, 6, 7 and 9.
 */
package com.solreren.healthvault.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.journal.JournalViewModel;
import com.solreren.healthvault.journal.model.IntakeWeekModel;
import com.solreren.healthvault.journal.util.UiBinderJournalKt;

public class LayoutWeekJournalHeaderBindingImpl extends LayoutWeekJournalHeaderBinding  {

    /**
     * Declares that the root at slot 0 includes the day-detail layout seven times, and that those
     * child bindings land in slots 11 to 17 of the 23-slot array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * These views are found by resource id rather than by binding tag; here they are only the five
     * guidelines, in slots 18 to 22.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(0,
                new String[]{"layout_activity_week_day_detail", "layout_activity_week_day_detail", "layout_activity_week_day_detail", "layout_activity_week_day_detail", "layout_activity_week_day_detail", "layout_activity_week_day_detail", "layout_activity_week_day_detail"},
                new int[]{11, 12, 13, 14, 15, 16, 17},
                new int[]{R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail, R.layout.layout_activity_week_day_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_week_middle, 18);
        sViewsWithIds.put(R.id.guideline_week_bottom, 19);
        sViewsWithIds.put(R.id.guideline_week_right, 20);
        sViewsWithIds.put(R.id.guideline_week_edge, 21);
        sViewsWithIds.put(R.id.guideline_week_left, 22);
    }
    /**
     * The ConstraintLayout from slot 0, kept so its binding tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    public LayoutWeekJournalHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns one entry per slot: 0 is the root, 1 to
        // 10 are tagged views, 11 to 17 are included bindings and 18 to 22 are guidelines. These
        // are the indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutWeekJournalHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 local fields are the seven day-detail bindings plus five LiveData sources, which
        // matches ids 0 to 11 in onFieldChange. Each cast follows a slot number, not an argument
        // name, so a slot change in the layout must be mirrored in this list.
        super(bindingComponent, root, 12
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[11]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[12]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[13]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[14]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[15]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[16]
                , (com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags mapBindings used to locate these views. The included bindings and the
        // guidelines are not tag-cleared.
        this.layoutSecondary.setTag(null);
        this.layoutEmpty.setTag(null);
        this.imageCheckedYes.setTag(null);
        this.imageCheckedNo.setTag(null);
        this.textTitleYes.setTag(null);
        this.textTitleNo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers each day row as a child of this binding so that it takes part in this
        // binding's rebind cycle.
        setContainedBinding(this.dayDetail1);
        setContainedBinding(this.dayDetail2);
        setContainedBinding(this.dayDetail3);
        setContainedBinding(this.dayDetail4);
        setContainedBinding(this.dayDetail5);
        setContainedBinding(this.dayDetail6);
        setContainedBinding(this.dayDetail7);
        this.textSummary.setTag(null);
        this.viewDivider.setTag(null);
        this.textValueYes.setTag(null);
        this.textValueNo.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Starts the first full bind. It overwrites the all-ones value from the field initializer
        // with just the invalidateAll bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x2000 appears in every mask
                // executeBindings tests. The next pass therefore refreshes every view and also
                // writes the fixed day indices.
                this.mDirtyFlags = 0x2000L;
        }
        // Each child keeps its own dirty flags, so each must be invalidated directly; this
        // binding's bits do not cover them.
        this.dayDetail1.invalidateAll();
        this.dayDetail2.invalidateAll();
        this.dayDetail3.invalidateAll();
        this.dayDetail4.invalidateAll();
        this.dayDetail5.invalidateAll();
        this.dayDetail6.invalidateAll();
        this.dayDetail7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. The children are then asked one
        // by one, and the first child with pending work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can be pending while this binding's flags are zero. For example, after a day
        // row's own data changes, this method still reports work to do.
        if (dayDetail1.hasPendingBindings()) {
            return true;
        }
        if (dayDetail2.hasPendingBindings()) {
            return true;
        }
        if (dayDetail3.hasPendingBindings()) {
            return true;
        }
        if (dayDetail4.hasPendingBindings()) {
            return true;
        }
        if (dayDetail5.hasPendingBindings()) {
            return true;
        }
        if (dayDetail6.hasPendingBindings()) {
            return true;
        }
        if (dayDetail7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every day row so that any LiveData those rows observe follows
        // the header's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.dayDetail1.setLifecycleOwner(lifecycleOwner);
        this.dayDetail2.setLifecycleOwner(lifecycleOwner);
        this.dayDetail3.setLifecycleOwner(lifecycleOwner);
        this.dayDetail4.setLifecycleOwner(lifecycleOwner);
        this.dayDetail5.setLifecycleOwner(lifecycleOwner);
        this.dayDetail6.setLifecycleOwner(lifecycleOwner);
        this.dayDetail7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field id. Ids 0 to 3, 8, 10 and 11 are day-detail bindings, and
        // ids 4 to 7 and 9 are view model LiveData. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onDayDetail0Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 1 :
                return onDayDetail1Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 2 :
                return onDayDetail2Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 3 :
                return onDayDetail3Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 4 :
                return onLiveData4Changed((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onLiveData5Changed((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onLiveData6Changed((MutableLiveData<IntakeWeekModel>) object, fieldId);
            case 7 :
                return onLiveData7Changed((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onDayDetail8Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 9 :
                return onLiveData9Changed((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onDayDetail10Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
            case 11 :
                return onDayDetail11Changed((com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, sets its own bit and returns true so a rebind follows;
     * any other fieldId returns false. The day-detail bits (0x1, 0x2, 0x4, 0x8, 0x100, 0x400 and
     * 0x800) match no mask in executeBindings. They only keep hasPendingBindings true until the
     * next pass clears them.
     */
    private boolean onDayDetail0Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail1Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail3Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail2Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail8Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail10Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayDetail11Changed(com.solreren.healthvault.databinding.LayoutActivityWeekDayDetailBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the pending-text read, the layoutEmpty visibility and the No title and
     * value in executeBindings.
     */
    private boolean onLiveData4Changed(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 causes the summary text to be re-read and textSummary to be rebound.
     */
    private boolean onLiveData5Changed(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 causes the week to be re-read and pushed into all seven day rows.
     */
    private boolean onLiveData6Changed(MutableLiveData<IntakeWeekModel> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, the journal type, feeds the icons, the divider and every colored text, so it
     * reaches more masks than any other bit.
     */
    private boolean onLiveData7Changed(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 selects the completed-text read, the layoutSecondary visibility and the Yes title
     * and value.
     */
    private boolean onLiveData9Changed(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts only the viewModel variable. Any other id returns false so the
        // caller can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.journal.JournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JournalViewModel ViewModel) {
        // The field is replaced before the bit is set, so any pass that sees the bit also sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in every view model mask, so the next pass re-reads all five LiveData and
            // re-registers their observers against this model. The day indices, guarded by 0x2000
            // alone, are not rewritten.
            mDirtyFlags |= 0x1000L;
        }
        // Lets any binding that observes this one learn that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are placeholders only. Each value reaches a view only under the same mask
        // that computed it.
        int completedReadingVisibility = 0;
        String summaryText = null;
        String pendingReadingText = null;
        String completedReadingText = null;
        String journalType = null;
        IntakeWeekModel week = null;
        // The model is read once into a local, so the whole pass works from one reference even if
        // setViewModel runs meanwhile.
        JournalViewModel swipeEditViewModel = mViewModel;
        int pendingReadingVisibility = 0;
        LiveData<String> summaryTextData = null;
        LiveData<String> pendingReadingTextData = null;
        LiveData<IntakeWeekModel> weekData = null;
        LiveData<String> journalTypeData = null;
        LiveData<String> completedReadingTextData = null;

        // 0x32f0 is the union of the five LiveData bits with the view model and invalidateAll
        // bits. When only day-detail bits are set, no LiveData is read and only the child bindings
        // run at the end.
        if ((dirtyFlags & 0x32f0L) != 0) {


            // 0x3090 adds the journal type bit to the pending-text bits because the No title and
            // value are styled by journal type. A journal type change therefore re-reads the
            // pending text too.
            if ((dirtyFlags & 0x3090L) != 0) {

                    if (swipeEditViewModel != null) {
                        // read swipeEditViewModel.getPendingReadingText()
                        pendingReadingTextData = swipeEditViewModel.getPendingReadingText();
                    }
                    // Registers id 4 against the current LiveData. When the model is null, the
                    // null source drops the old registration, so updates from a former model no
                    // longer reach this binding.
                    updateLiveDataRegistration(4, pendingReadingTextData);


                    if (pendingReadingTextData != null) {
                        // read swipeEditViewModel.getPendingReadingText().getValue()
                        pendingReadingText = pendingReadingTextData.getValue();
                    }

                // Visibility is recomputed only when the pending text or the model changed; a
                // journal type change alone leaves it alone.
                if ((dirtyFlags & 0x3010L) != 0) {

                    // TextUtils.isEmpty is true for null and for zero-length text. A missing
                    // model, a null LiveData value or empty text therefore all give 8.
                    boolean pendingReadingEmpty = TextUtils.isEmpty(pendingReadingText);
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (pendingReadingEmpty) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // hidden (8) when there is no pending reading text
                    pendingReadingVisibility = pendingReadingEmpty ? 8 : 0;
                }
            }
            // 0x30a0 re-reads the summary on a journal type change as well, because textSummary's
            // color depends on the journal type.
            if ((dirtyFlags & 0x30a0L) != 0) {

                    if (swipeEditViewModel != null) {
                        // read swipeEditViewModel.getSummaryText()
                        summaryTextData = swipeEditViewModel.getSummaryText();
                    }
                    updateLiveDataRegistration(5, summaryTextData);


                    if (summaryTextData != null) {
                        // read swipeEditViewModel.getSummaryText().getValue()
                        summaryText = summaryTextData.getValue();
                    }
            }
            // The week is re-read only on its own bit or on a model change; the journal type does
            // not affect the day rows.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (swipeEditViewModel != null) {
                        // read swipeEditViewModel.getIntakeWeek()
                        weekData = swipeEditViewModel.getIntakeWeek();
                    }
                    updateLiveDataRegistration(6, weekData);


                    if (weekData != null) {
                        // read swipeEditViewModel.getIntakeWeek().getValue()
                        week = weekData.getValue();
                    }
            }
            // 0x32b0 also contains the pending, summary and completed bits, so the journal type is
            // fetched whenever any text it colors is rebound. For example, with only 0x20 set,
            // 0x20 & 0x32b0 is nonzero, so the journal type is re-read and textSummary gets both
            // the new text and a current color.
            if ((dirtyFlags & 0x32b0L) != 0) {

                    if (swipeEditViewModel != null) {
                        // read swipeEditViewModel.getJournalType()
                        journalTypeData = swipeEditViewModel.getJournalType();
                    }
                    updateLiveDataRegistration(7, journalTypeData);


                    if (journalTypeData != null) {
                        // read swipeEditViewModel.getJournalType().getValue()
                        journalType = journalTypeData.getValue();
                    }
            }
            // The completed text is re-read on its own change, a model change or a journal type
            // change (0x200, 0x1000, 0x80) as well as on a full invalidation.
            if ((dirtyFlags & 0x3280L) != 0) {

                    if (swipeEditViewModel != null) {
                        // read swipeEditViewModel.getCompletedReadingText()
                        completedReadingTextData = swipeEditViewModel.getCompletedReadingText();
                    }
                    // Uses id 9, the id that onFieldChange routes to onLiveData9Changed.
                    updateLiveDataRegistration(9, completedReadingTextData);


                    if (completedReadingTextData != null) {
                        // read swipeEditViewModel.getCompletedReadingText().getValue()
                        completedReadingText = completedReadingTextData.getValue();
                    }

                // As in the pending branch, a journal type change alone does not recompute
                // visibility.
                if ((dirtyFlags & 0x3200L) != 0) {

                    boolean completedReadingEmpty = TextUtils.isEmpty(completedReadingText);
                    if ((dirtyFlags & 0x3200L) != 0) {
                        if (completedReadingEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // hidden (8) when there is no completed reading text
                    completedReadingVisibility = completedReadingEmpty ? 8 : 0;
                }
            }
        }
        // Each view write uses the same mask as the read that fed it. For example, with only 0x80
        // set, completedReadingVisibility keeps its placeholder 0, but 0x80 & 0x3200 is 0, so
        // layoutSecondary is left untouched.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.layoutSecondary.setVisibility(completedReadingVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.layoutEmpty.setVisibility(pendingReadingVisibility);
        }
        // Both icons get the same journal type, with true for the Yes image and false for the No
        // image. The divider background also follows the journal type.
        if ((dirtyFlags & 0x3080L) != 0) {

            UiBinderJournalKt.bindJournalStatusIcon(this.imageCheckedYes, journalType, true);
            UiBinderJournalKt.bindJournalStatusIcon(this.imageCheckedNo, journalType, false);
            UiBinderJournalKt.bindCategoryBackground(this.viewDivider, journalType);
        }
        if ((dirtyFlags & 0x3280L) != 0) {

            // The Yes title and value show the completed reading text, and true marks this as the
            // Yes label for bindCountedLabel.
            UiBinderJournalKt.bindCountedLabel(this.textTitleYes, journalType, true, completedReadingText);
            UiBinderJournalKt.bindColoredText(this.textValueYes, journalType, completedReadingText);
        }
        if ((dirtyFlags & 0x3090L) != 0) {

            // The No title and value show the pending reading text, and false marks this as the No
            // label.
            UiBinderJournalKt.bindCountedLabel(this.textTitleNo, journalType, false, pendingReadingText);
            UiBinderJournalKt.bindColoredText(this.textValueNo, journalType, pendingReadingText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // Every day row receives the same week model, or null when the model or its value is
            // missing. Which day a row shows comes from the index set in the next block.
            this.dayDetail1.setWeekModel(week);
            this.dayDetail2.setWeekModel(week);
            this.dayDetail3.setWeekModel(week);
            this.dayDetail4.setWeekModel(week);
            this.dayDetail5.setWeekModel(week);
            this.dayDetail6.setWeekModel(week);
            this.dayDetail7.setWeekModel(week);
        }
        // The day indices are constants, so they are written only on a full invalidation. A view
        // model change does not rewrite them.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.dayDetail1.setDayIndex(0);
            this.dayDetail2.setDayIndex(1);
            this.dayDetail3.setDayIndex(2);
            this.dayDetail4.setDayIndex(3);
            this.dayDetail5.setDayIndex(4);
            this.dayDetail6.setDayIndex(5);
            this.dayDetail7.setDayIndex(6);
        }
        if ((dirtyFlags & 0x30a0L) != 0) {

            UiBinderJournalKt.bindColoredText(this.textSummary, journalType, summaryText);
        }
        // The children run after this binding has pushed the week and the indices into them, so
        // they bind the new values in this same pass.
        executeBindingsOn(this.dayDetail1);
        executeBindingsOn(this.dayDetail2);
        executeBindingsOn(this.dayDetail3);
        executeBindingsOn(this.dayDetail4);
        executeBindingsOn(this.dayDetail5);
        executeBindingsOn(this.dayDetail6);
        executeBindingsOn(this.dayDetail7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayDetail0
        flag 1 (0x2L): dayDetail1
        flag 2 (0x4L): dayDetail2
        flag 3 (0x8L): dayDetail3
        flag 4 (0x10L): viewModel.getPendingReadingText()
        flag 5 (0x20L): viewModel.getSummaryText()
        flag 6 (0x40L): viewModel.getIntakeWeek()
        flag 7 (0x80L): viewModel.getJournalType()
        flag 8 (0x100L): dayDetail8
        flag 9 (0x200L): viewModel.getCompletedReadingText()
        flag 10 (0x400L): dayDetail10
        flag 11 (0x800L): dayDetail11
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): completed reading text not empty
        flag 15 (0x8000L): completed reading text empty
        flag 16 (0x10000L): pending reading text not empty
        flag 17 (0x20000L): pending reading text empty
    flag mapping end*/
}
