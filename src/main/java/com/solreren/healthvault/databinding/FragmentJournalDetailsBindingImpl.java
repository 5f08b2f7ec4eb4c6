/*
 * Binds a journal details screen to a JournalViewModel through the androidx data binding library.
 * The view model's LiveData values are observed and pushed into views: status, week label, date
 * parts, calendar mode, week model, patient, colour, expanded flag and selected type. Clicks on
 * five views are routed back to the view model. Each observed value owns one bit of mDirtyFlags; a
 * change sets that bit under the instance lock and requests a rebind, and executeBindings later
 * takes and clears the bits, recomputes only what the matching masks select and applies it to the
 * views. One integer status decides which of the progress, content, compose, swipe-refresh, title,
 * action-button and week-header views are shown, and three included layouts share this binding's
 * invalidation, lifecycle owner and execution.
 */
package com.solreren.healthvault.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.solreren.base.model.provider.Patient;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.journal.JournalViewModel;
import com.solreren.healthvault.journal.model.IntakeWeekModel;
import com.solreren.healthvault.journal.util.UiBinderJournalKt;
import com.solreren.healthvault.util.UiBinderKt;

/**
 * Doubles as the click target for the OnClickListener wrappers created in the constructor, which
 * report back through _internalCallbackOnClick with their own id.
 */
public class FragmentJournalDetailsBindingImpl extends FragmentJournalDetailsBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    /**
     * Describes where included layouts sit in the 30-slot bindings array: slot 5 hosts the patient
     * profile and week header includes in slots 17 and 18, and slot 16 hosts the result message
     * include in slot 19.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20 through 29 for views that mapBindings finds only by id;
     * executeBindings never writes to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 30 must match the slot count passed to mapBindings, because every index in the
        // constructor's casts must fall inside that array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(5, new String[]{"layout_profile_patient", "layout_week_journal_header"},
                new int[]{17, 18}, new int[]{com.solreren.base.R.layout.layout_profile_patient,
                        com.solreren.healthvault.R.layout.layout_week_journal_header});
        sIncludes.setIncludes(16, new String[]{"layout_result_message"},
                new int[]{19}, new int[]{com.solreren.base.R.layout.layout_result_message});
        // Views listed here are only looked up and handed to the superclass, not bound to any
        // value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_header, 20);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_start, 21);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_end, 22);
        sViewsWithIds.put(com.solreren.healthvault.R.id.divider, 23);
        sViewsWithIds.put(com.solreren.healthvault.R.id.scroll_view, 24);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_inner_start, 25);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_inner_end, 26);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_top, 27);
        sViewsWithIds.put(com.solreren.healthvault.R.id.guideline_bottom, 28);
        sViewsWithIds.put(com.solreren.healthvault.R.id.progress_bar, 29);
    }
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Clicking this view calls onNextClick, the same as the next button, and its visibility
     * follows the expanded flag.
     */
    private final android.view.View mboundView10;
    /**
     * Container of the two included layouts registered at slot 5, kept only so its tag can be
     * cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Click ids are fixed at creation: 1 back, 2 action, 3 previous, 4 next and 5 the extra view
     * at slot 10, and _internalCallbackOnClick switches on these same numbers.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Public entry point; mapBindings walks the view tree under root once and fills a 30-slot
     * array that the private constructor then casts slot by slot.
     */
    public FragmentJournalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The slot casts must agree with the layout's view types, so a ClassCastException here means a
     * layout view changed type without this code changing with it.
     */
    private FragmentJournalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 14 is the number of locally observed fields, ids 0 to 13, which onFieldChange
        // dispatches on and updateLiveDataRegistration uses.
        super(bindingComponent, root, 14
            , (android.widget.ImageButton) bindings[1]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[7]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.solreren.base.databinding.LayoutProfilePatientBinding) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[29]
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.solreren.healthvault.databinding.LayoutWeekJournalHeaderBinding) bindings[18]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the view
        // carries no tag afterwards.
        this.backButton.setTag(null);
        this.calendarView.setTag(null);
        this.calendarViewContainer.setTag(null);
        this.composeView.setTag(null);
        this.contentFrame.setTag(null);
        this.linearContainer.setTag(null);
        this.monthText.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.actionButton.setTag(null);
        // Ties the included patient profile binding to this one, so it is treated as part of this
        // binding.
        setContainedBinding(this.profilePatientLayout);
        this.progressFrame.setTag(null);
        setContainedBinding(this.resultMessageLayout);
        this.swipeRefresh.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.weekHeaderLayout);
        // Stores this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        // Must come last, after every field and listener exists, because it schedules the first
        // full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because 0x8000 is part of every mask that
        // executeBindings tests, so one bit forces every value to be recomputed and the listeners
        // to be attached.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Included layouts are invalidated as well so they redraw in the same pass through
        // executeBindingsOn.
        profilePatientLayout.invalidateAll();
        weekHeaderLayout.invalidateAll();
        resultMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in any of the three included bindings also counts, even when this
        // binding's own flags are clear.
        if (profilePatientLayout.hasPendingBindings()) {
            return true;
        }
        if (weekHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (resultMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each handler reacts only to BR._all, the id a LiveData change reports, and sets the bit for
     * its field; returning true tells the base class a rebind is needed. For status, bit 0x1 later
     * matches the 0xc001 mask.
     */
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The week label uses bit 0x2, which selects the 0xc002 block that fetches the label and sets
     * it on the action button.
     */
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Day, year and month set bits 0x4, 0x8 and 0x2000, and all three fall into the 0xe00c mask,
     * so a change to any one re-reads all three and reselects the calendar date.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The calendar picker flag uses bit 0x10, picked up by mask 0xc010.
     */
    private boolean onChangeLiveData4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The week model uses bit 0x20, which selects mask 0xc021 and so the week header visibility.
     */
    private boolean onChangeLiveData5(androidx.lifecycle.MutableLiveData<com.solreren.healthvault.journal.model.IntakeWeekModel> LiveData5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x40, 0x200 and 0x800 for the included bindings are left out of the 0xf5bf mask, so a
     * change reported only by an include skips all LiveData recomputation here.
     */
    private boolean onChangeProfilePatientBinding(com.solreren.base.databinding.LayoutProfilePatientBinding ProfilePatientBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The patient uses bit 0x80, which feeds setPatient on the included profile binding.
     */
    private boolean onChangeLiveData7(androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient> LiveData7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The colour resource uses bit 0x100 and is forwarded to the result message include.
     */
    private boolean onChangeLiveData8(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData8, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekJournalHeaderBinding(com.solreren.healthvault.databinding.LayoutWeekJournalHeaderBinding WeekJournalHeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * The expanded flag uses bit 0x400, which drives four visibilities and the action button icon.
     */
    private boolean onChangeLiveData10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData10, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultMessageBinding(com.solreren.base.databinding.LayoutResultMessageBinding ResultMessageBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * The selected type uses bit 0x1000 and drives both the month text and the title style.
     */
    private boolean onChangeLiveData12(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData12, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData13(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData13, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // A lifecycle owner is needed for LiveData registered by updateLiveDataRegistration to
        // deliver changes; the same owner is passed on so the included bindings observe their own
        // LiveData too.
        super.setLifecycleOwner(lifecycleOwner);
        profilePatientLayout.setLifecycleOwner(lifecycleOwner);
        weekHeaderLayout.setLifecycleOwner(lifecycleOwner);
        resultMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so callers can tell the
        // variable is not part of this layout, and a null view model is stored like any other
        // value.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.journal.JournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.solreren.healthvault.journal.JournalViewModel ViewModel) {
        // Bit 0x4000 appears in every recomputation mask, so a new view model makes every LiveData
        // be fetched again and re-registered, which also drops observers on the old model's
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding itself that the viewModel property changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateLiveDataRegistration, so each case must
        // cast to the LiveData type registered under that id; an unknown id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLiveData5((androidx.lifecycle.MutableLiveData<com.solreren.healthvault.journal.model.IntakeWeekModel>) object, fieldId);
            case 6 :
                return onChangeProfilePatientBinding((com.solreren.base.databinding.LayoutProfilePatientBinding) object, fieldId);
            case 7 :
                return onChangeLiveData7((androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient>) object, fieldId);
            case 8 :
                return onChangeLiveData8((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeWeekJournalHeaderBinding((com.solreren.healthvault.databinding.LayoutWeekJournalHeaderBinding) object, fieldId);
            case 10 :
                return onChangeLiveData10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeResultMessageBinding((com.solreren.base.databinding.LayoutResultMessageBinding) object, fieldId);
            case 12 :
                return onChangeLiveData12((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeLiveData13((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so listeners attached once keep following a
        // view model replaced later, and a click before any view model is set does nothing. Ids 4
        // and 5 both call onNextClick.
        switch(sourceId) {
            case 1: {
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 5: {
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClick();
                }
                break;
            }
            case 3: {
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPreviousClick();
                }
                break;
            }
            case 4: {
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClick();
                }
                break;
            }
            case 2: {
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JournalViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelStatus = null;
        Integer viewModelStatusGetValue = null;
        String viewModelWeekLabelGetValue = null;
        Integer viewModelDayGetValue = null;
        Integer viewModelYearGetValue = null;
        Integer viewModelMonthGetValue = null;
        boolean viewModelIsShowCalendarPickerGetValue = false;
        boolean hasIntakeWeekModel = false;
        Patient viewModelPatientGetValue = null;
        Integer viewModelColorResGetValue = null;
        Drawable actionButtonIcon = null;
        int expandedVisibility = 0;
        String viewModelSelectedTypeGetValue = null;
        boolean statusEquals3 = false;
        boolean statusEquals4 = false;
        boolean statusEquals5 = false;
        int titleTextVisibility = 0;
        int progressFrameVisibility = 0;
        int swipeRefreshVisibility = 0;
        int composeViewVisibility = 0;
        int rootLayoutVisibility = 0;
        int contentFrameVisibility = 0;

        // 0xf5bf covers every LiveData bit plus 0x4000 and 0x8000, so this whole block is skipped
        // when only an included binding reported a change.
        if ((dirtyFlags & 0xf5bfL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // With no view model, viewModelStatus stays null and the registration below
                    // removes any earlier observer for id 0.
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(0, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
                // safeUnbox turns a null status into 0, so with no status every comparison below
                // is false: title, progress, compose and content are hidden while swipe refresh
                // and the root layout show.
                int status = ViewDataBinding.safeUnbox(viewModelStatusGetValue);
                boolean statusEquals7 = status == 7;
                boolean statusEquals2 = status == 2;
                statusEquals5 = status == 5;
                statusEquals3 = status == 3;
                statusEquals4 = status == 4;
                if ((dirtyFlags & 0xc001L) != 0) {
                    // Records which way each comparison went as high bits of the local copy only;
                    // mDirtyFlags never holds bits above 0x8000, so these bits last for this pass
                    // alone.
                    dirtyFlags |= statusEquals7 ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= statusEquals2 ? 0x800200000L : 0x400100000L;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= statusEquals5 ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= statusEquals3 ? 0x280000000L : 0x140000000L;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= statusEquals4 ? 0x80000000000L : 0x40000000000L;
                }
                // Status 7 shows the title, status 2 swaps swipe refresh for the progress frame,
                // status 5 shows the compose view and status 3 swaps the root layout for the
                // content frame.
                titleTextVisibility = statusEquals7 ? View.VISIBLE : View.GONE;
                progressFrameVisibility = statusEquals2 ? View.VISIBLE : View.GONE;
                swipeRefreshVisibility = statusEquals2 ? View.GONE : View.VISIBLE;
                composeViewVisibility = statusEquals5 ? View.VISIBLE : View.GONE;
                rootLayoutVisibility = statusEquals3 ? View.GONE : View.VISIBLE;
                contentFrameVisibility = statusEquals3 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // The label reaches the view only through bindWeekLabel on the action button
                // further down.
                LiveData<String> viewModelWeekLabel = (viewModel != null) ? viewModel.getWeekLabel() : null;
                updateLiveDataRegistration(1, viewModelWeekLabel);
                if (viewModelWeekLabel != null) {
                    viewModelWeekLabelGetValue = viewModelWeekLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xe00cL) != 0) {
                LiveData<Integer> viewModelDay = null;
                LiveData<Integer> viewModelYear = null;
                LiveData<Integer> viewModelMonth = null;
                if (viewModel != null) {
                    viewModelDay = viewModel.getDay();
                    viewModelYear = viewModel.getYear();
                    viewModelMonth = viewModel.getMonth();
                }
                // Month is registered under id 13 rather than 4, because id 4 already belongs to
                // the calendar picker flag; this id order must match onFieldChange.
                updateLiveDataRegistration(2, viewModelDay);
                updateLiveDataRegistration(3, viewModelYear);
                updateLiveDataRegistration(13, viewModelMonth);
                // Any of the three parts can be null here, when there is no view model or no value
                // yet, and selectDate receives them as they are.
                viewModelDayGetValue = (viewModelDay != null) ? viewModelDay.getValue() : null;
                viewModelYearGetValue = (viewModelYear != null) ? viewModelYear.getValue() : null;
                viewModelMonthGetValue = (viewModelMonth != null) ? viewModelMonth.getValue() : null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> viewModelIsShowCalendarPicker = (viewModel != null) ? viewModel.isShowCalendarPicker() : null;
                updateLiveDataRegistration(4, viewModelIsShowCalendarPicker);
                // A missing LiveData or a null value unboxes to false.
                viewModelIsShowCalendarPickerGetValue = ViewDataBinding.safeUnbox(
                        (viewModelIsShowCalendarPicker != null) ? viewModelIsShowCalendarPicker.getValue() : null);
            }
            if ((dirtyFlags & 0xc021L) != 0) {
                LiveData<IntakeWeekModel> viewModelIntakeWeekModel = (viewModel != null) ? viewModel.getIntakeWeekModel() : null;
                updateLiveDataRegistration(5, viewModelIntakeWeekModel);
                IntakeWeekModel viewModelIntakeWeekModelGetValue = (viewModelIntakeWeekModel != null) ? viewModelIntakeWeekModel.getValue() : null;
                // Only presence of a week model matters here; its contents are not read in this
                // method.
                hasIntakeWeekModel = viewModelIntakeWeekModelGetValue != null;
                if ((dirtyFlags & 0xc021L) != 0) {
                    // Bit 0x800000 in the local copy gates the status != 3 check further down, so
                    // that check runs only when a week model is loaded.
                    dirtyFlags |= hasIntakeWeekModel ? 0x800000L : 0x400000L;
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Patient> viewModelPatient = (viewModel != null) ? viewModel.getPatient() : null;
                updateLiveDataRegistration(7, viewModelPatient);
                if (viewModelPatient != null) {
                    viewModelPatientGetValue = viewModelPatient.getValue();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<Integer> viewModelColorRes = (viewModel != null) ? viewModel.getColorRes() : null;
                updateLiveDataRegistration(8, viewModelColorRes);
                if (viewModelColorRes != null) {
                    viewModelColorResGetValue = viewModelColorRes.getValue();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Boolean> viewModelIsExpanded = (viewModel != null) ? viewModel.isExpanded() : null;
                updateLiveDataRegistration(10, viewModelIsExpanded);
                boolean viewModelIsExpandedGetValue = ViewDataBinding.safeUnbox(
                        (viewModelIsExpanded != null) ? viewModelIsExpanded.getValue() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    // Besides the high bits, the expanded flag gives one visibility for four views
                    // and picks ic_expanded or ic_collapsed as the action button icon.
                    dirtyFlags |= viewModelIsExpandedGetValue ? 0x20002000000L : 0x10001000000L;
                }
                expandedVisibility = viewModelIsExpandedGetValue ? View.VISIBLE : View.GONE;
                // The icon is resolved with the button's own context so it is themed like the
                // button.
                Context context = actionButton.getContext();
                int iconRes = viewModelIsExpandedGetValue
                        ? com.solreren.healthvault.R.drawable.ic_expanded
                        : com.solreren.healthvault.R.drawable.ic_collapsed;
                actionButtonIcon = AppCompatResources.getDrawable(context, iconRes);
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<String> viewModelSelectedType = (viewModel != null) ? viewModel.getSelectedType() : null;
                updateLiveDataRegistration(12, viewModelSelectedType);
                if (viewModelSelectedType != null) {
                    viewModelSelectedTypeGetValue = viewModelSelectedType.getValue();
                }
            }
        }

        // Defaults to false and becomes true only when bit 0x800000 says a week model is present
        // and the status is not 3.
        boolean statusNotEquals3 = false;
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                // The status is fetched again here because this check can run on a pass where the
                // 0xc001 block did not run.
                viewModelStatus = viewModel.getStatus();
            }
            updateLiveDataRegistration(0, viewModelStatus);
            if (viewModelStatus != null) {
                viewModelStatusGetValue = viewModelStatus.getValue();
            }
            statusNotEquals3 = ViewDataBinding.safeUnbox(viewModelStatusGetValue) != 3;
        }
        boolean statusEquals3Or4 = false;
        if ((dirtyFlags & 0xc001L) != 0) {
            // Statuses 3 and 4 are combined first so the action button rule below needs a single
            // test.
            statusEquals3Or4 = statusEquals3 || statusEquals4;
            if ((dirtyFlags & 0xc001L) != 0) {
                dirtyFlags |= statusEquals3Or4 ? 0x20000L : 0x10000L;
            }
        }
        if ((dirtyFlags & 0xc021L) != 0) {
            // With no week model, a leftover value is cleared; outside mask 0xc021 the value is
            // forced false and not used.
            if (!hasIntakeWeekModel) {
                statusNotEquals3 = false;
            }
            if ((dirtyFlags & 0xc021L) != 0) {
                // Bit 0x80000 is set only when status != 3 held, so the status != 5 test below
                // runs only when its result can still change the header.
                dirtyFlags |= statusNotEquals3 ? 0x80000L : 0x40000L;
            }
        } else {
            statusNotEquals3 = false;
        }
        boolean statusNotEquals5 = false;
        // For example, status 5 with a week model sets 0x800000, then statusNotEquals3 is true and
        // sets 0x80000, then statusNotEquals5 is false, so the header is hidden.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelStatus = viewModel.getStatus();
            }
            updateLiveDataRegistration(0, viewModelStatus);
            if (viewModelStatus != null) {
                viewModelStatusGetValue = viewModelStatus.getValue();
            }
            statusNotEquals5 = ViewDataBinding.safeUnbox(viewModelStatusGetValue) != 5;
        }
        int actionButtonVisibility = 0;
        if ((dirtyFlags & 0xc001L) != 0) {
            // Statuses 3, 4 and 5 hide the action button; status 2 leaves it visible while the
            // progress frame shows.
            boolean hideActionButton = statusEquals5 || statusEquals3Or4;
            if ((dirtyFlags & 0xc001L) != 0) {
                dirtyFlags |= hideActionButton ? 0x8000000000L : 0x4000000000L;
            }
            actionButtonVisibility = hideActionButton ? View.GONE : View.VISIBLE;
        }
        // the week header needs a loaded week and a status other than 3 or 5
        int weekHeaderVisibility = 0;
        if ((dirtyFlags & 0xc021L) != 0) {
            // With status 4 and a loaded week the header is visible; with status 3 the 0x80000 bit
            // stays clear, statusNotEquals5 stays false and the header is gone.
            boolean showWeekHeader = statusNotEquals3 && statusNotEquals5;
            if ((dirtyFlags & 0xc021L) != 0) {
                dirtyFlags |= showWeekHeader ? 0x20000000L : 0x10000000L;
            }
            weekHeaderVisibility = showWeekHeader ? View.VISIBLE : View.GONE;
        }

        // Listeners are attached only on a full invalidate, which the constructor triggers once; a
        // new view model alone does not reattach them.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback4);
            this.previousButton.setOnClickListener(mCallback3);
            this.mboundView10.setOnClickListener(mCallback5);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // Runs on calendar flag changes, a new view model or a full invalidate, and passes
            // false when there is no value.
            UiBinderKt.setCalendarMode(this.calendarView, viewModelIsShowCalendarPickerGetValue);
        }
        if ((dirtyFlags & 0xe00cL) != 0) {
            UiBinderKt.selectDate(this.calendarView, viewModelYearGetValue, viewModelMonthGetValue, viewModelDayGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // The expanded flag also hides or shows the next button and the extra view at slot 10,
            // so both ways to call onNextClick disappear together when collapsed.
            this.calendarViewContainer.setVisibility(expandedVisibility);
            this.linearContainer.setVisibility(expandedVisibility);
            this.nextButton.setVisibility(expandedVisibility);
            this.mboundView10.setVisibility(expandedVisibility);
            this.actionButton.setIcon(actionButtonIcon);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.composeView.setVisibility(composeViewVisibility);
            this.contentFrame.setVisibility(contentFrameVisibility);
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.progressFrame.setVisibility(progressFrameVisibility);
            // Passes the raw status value, which may be null, straight to the included result
            // message binding.
            this.resultMessageLayout.setIconResId(viewModelStatusGetValue);
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            // The selected type drives both the month text and the title style, so both are
            // rebound together under mask 0xd000.
            UiBinderJournalKt.bindLookupText(this.monthText, viewModelSelectedTypeGetValue);
            UiBinderJournalKt.bindCategoryStyle(this.titleText, viewModelSelectedTypeGetValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            UiBinderJournalKt.bindWeekLabel(this.actionButton, viewModelWeekLabelGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The patient is handed to the include, which shows it when executeBindingsOn runs at
            // the end of this method.
            this.profilePatientLayout.setPatient(viewModelPatientGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.resultMessageLayout.setColorRes(viewModelColorResGetValue);
        }
        if ((dirtyFlags & 0xc021L) != 0) {
            // Visibility is set on the include's root view, so the whole header layout appears or
            // disappears.
            this.weekHeaderLayout.getRoot().setVisibility(weekHeaderVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Mask 0xc000 only covers a new view model or a full invalidate, because the header
            // binding observes the view model itself.
            this.weekHeaderLayout.setViewModel(viewModel);
        }
        // Runs last so the included bindings apply, in this same pass, the values this method has
        // just set on them.
        executeBindingsOn(profilePatientLayout);
        executeBindingsOn(weekHeaderLayout);
        executeBindingsOn(resultMessageLayout);
    }
}
