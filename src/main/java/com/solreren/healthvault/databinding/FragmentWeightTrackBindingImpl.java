/*
 * Binds the weight-tracking screen's views to a WeightTrackingViewModel, a
 * WeightTrackFragment.EventHandler and an editable flag. Each observed LiveData of the view model
 * has a numbered slot. A change arrives in onFieldChange, sets that slot's bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the flags under the lock, re-reads only
 * the values whose bits are set, and pushes them into the views through binding adapters. The
 * included profile-patient layout is invalidated and executed together with this binding. Clicks
 * return through six numbered callbacks to onItemClick, which forwards them to the view model or
 * the event handler.
 */
package com.solreren.healthvault.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.solreren.base.model.provider.Patient;
import com.solreren.base.util.UiBinderKt;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.util.UiBinderHealthVaultKt;
import com.solreren.healthvault.weight.WeightTrackFragment;
import com.solreren.healthvault.weight.WeightTrackingViewModel;

/**
 * Implements the callback Listener so that each numbered OnClickListener created in the
 * constructor calls back into onItemClick with its own id.
 */
public class FragmentWeightTrackBindingImpl extends FragmentWeightTrackBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 49-slot binding array: slot 2, which becomes tertiaryLayout, includes
     * layout_profile_patient, and that include's binding is stored at index 21.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(2, new String[] {"layout_profile_patient"}, new int[] {21}, new int[] {com.solreren.base.R.layout.layout_profile_patient});
        // Maps view ids to array indices 22 to 48; the indices here must match the casts in the
        // private constructor, or a view would be cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startGuideline, 22);
        sViewsWithIds.put(R.id.centerGuideline, 23);
        sViewsWithIds.put(R.id.endGuideline, 24);
        sViewsWithIds.put(R.id.weightTrackCompose, 25);
        sViewsWithIds.put(R.id.headerTitle, 26);
        sViewsWithIds.put(R.id.headerBackground, 27);
        sViewsWithIds.put(R.id.swipeRefresh, 28);
        sViewsWithIds.put(R.id.weightIcon, 29);
        sViewsWithIds.put(R.id.statusIcon, 30);
        sViewsWithIds.put(R.id.weightDivider, 31);
        sViewsWithIds.put(R.id.goalIcon, 32);
        sViewsWithIds.put(R.id.goalLabel, 33);
        sViewsWithIds.put(R.id.goalDivider, 34);
        sViewsWithIds.put(R.id.trendIcon, 35);
        sViewsWithIds.put(R.id.trendLabel, 36);
        sViewsWithIds.put(R.id.trendArrow, 37);
        sViewsWithIds.put(R.id.chartContainer, 38);
        sViewsWithIds.put(R.id.lineChart, 39);
        sViewsWithIds.put(R.id.chartInfoIcon, 40);
        sViewsWithIds.put(R.id.historyLabel, 41);
        sViewsWithIds.put(R.id.historyIcon, 42);
        sViewsWithIds.put(R.id.emptyText, 43);
        sViewsWithIds.put(R.id.listTitle, 44);
        sViewsWithIds.put(R.id.recyclerView, 45);
        sViewsWithIds.put(R.id.listDivider, 46);
        sViewsWithIds.put(R.id.footerText, 47);
        sViewsWithIds.put(R.id.footerIcon, 48);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout tertiaryLayout;
    // click listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated view tree and fills a 49-element array by index, using
     * sIncludes and sViewsWithIds; the private constructor then picks views from it.
     */
    public FragmentWeightTrackBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentWeightTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The 11 passed to the superclass is the count of observable slots, ids 0 to 10, which
        // onFieldChange and updateLiveDataRegistration use; each view argument is taken from the
        // array by its index.
        super(bindingComponent, root, 11
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.github.mikephil.charting.charts.LineChart) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (com.solreren.base.databinding.LayoutProfilePatientBinding) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[25]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that the binding lookup used on each bound view, so the view carries no
        // binding data afterwards.
        this.backButton.setTag(null);
        this.weightText.setTag(null);
        this.dateChip.setTag(null);
        this.unitText.setTag(null);
        this.detailView.setTag(null);
        this.unitIcon.setTag(null);
        this.chartLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.secondaryLayout.setTag(null);
        this.tertiaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.tertiaryLayout.setTag(null);
        // Registers the included profile-patient binding as a child of this one; its pending work
        // is then run from executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.layoutProfilePatient);
        this.noteGroup.setTag(null);
        this.hintText.setTag(null);
        this.noteText.setTag(null);
        this.weightInfoText.setTag(null);
        this.weightDetailText.setTag(null);
        this.toggleText.setTag(null);
        this.timeText.setTag(null);
        this.goalText.setTag(null);
        this.actionView.setTag(null);
        this.goalHintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidate bit
        // 0x4000 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        layoutProfilePatient.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutProfilePatient.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeModelToggle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeModelWeight((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        case 3 :
            return onChangeModelNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeLayoutProfilePatient((com.solreren.base.databinding.LayoutProfilePatientBinding) object, fieldId);
        case 5 :
            return onChangeModelUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 8 :
            return onChangeModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 9 :
            return onChangeModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 10 :
            return onChangeModelGoal((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-object change that a LiveData reports. Each handler below
     * sets bit 1 shifted left by its slot; for example, weight in slot 2 sets 0x4. Any other
     * fieldId returns false and schedules nothing.
     */
    private boolean onChangeModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelToggle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelToggle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWeight(androidx.lifecycle.MutableLiveData<java.lang.Double> ModelWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNote(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 belongs to the included profile-patient binding, so its change sets bit 0x10.
     */
    private boolean onChangeLayoutProfilePatient(com.solreren.base.databinding.LayoutProfilePatientBinding LayoutProfilePatient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnit(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGoal(androidx.lifecycle.MutableLiveData<java.lang.Double> ModelGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call use the same
                // object even if the field is reassigned in between.
                WeightTrackingViewModel model = viewModel;
                if (model != null) {
                    model.onBackClicked();
                }
                return;
            }
            case 2: {
                WeightTrackingViewModel model = viewModel;
                if (model != null) {
                    model.onHeaderClicked();
                }
                return;
            }
            case 3: {
                WeightTrackingViewModel model = viewModel;
                if (model != null) {
                    model.onChartClicked();
                }
                return;
            }
            case 4: {
                // Id 4 comes from unitIcon and id 5 from unitText. Both call onUnitClicked, but
                // only id 4 is attached whatever the editable value is.
                WeightTrackFragment.EventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onUnitClicked();
                }
                return;
            }
            case 5: {
                WeightTrackFragment.EventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onUnitClicked();
                }
                return;
            }
            case 6: {
                WeightTrackFragment.EventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onActionClicked();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them inside the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads editable and viewModel once, so the whole pass works from one snapshot of each.
        Boolean editableValue = editable;
        WeightTrackingViewModel model = viewModel;
        // Mask 0x4800 combines the invalidate bit 0x4000 with 0x800, the only bit here that drives
        // the editable-dependent values.
        long editableFlags = dirtyFlags & 0x4800L;
        boolean isEditable;
        float dimension;
        if (editableFlags != 0L) {
            // safeUnbox turns a null editable into false, so an unset flag behaves like not
            // editable.
            isEditable = ViewDataBinding.safeUnbox(editableValue);
            if (editableFlags != 0L) {
                dirtyFlags |= isEditable ? 4194304L : 2097152L;
            }
            // Chooses the unitText spacing from resources: for example, editable true gives
            // horizontal_spacing_small, while false or null gives horizontal_spacing_xsmall.
            dimension = unitText.getResources().getDimension(isEditable ? R.dimen.horizontal_spacing_small : R.dimen.horizontal_spacing_xsmall);
        } else {
            dimension = 0.0F;
            isEditable = false;
        }
        Boolean toggleValue;
        Double weight;
        String note;
        int statusMatches;
        String hint;
        String time;
        boolean toggled;
        String unit;
        int noteVisibility;
        String toggleString;
        Patient patient;
        String date;
        int loadingVisibility;
        LiveData toggleData;
        Double goal;
        // 0x57ef is the union of the masks for slots 0 to 3 and 5 to 10 together with 0x1000 and
        // 0x4000; it leaves out 0x10 and 0x800. If only the profile or editable bits are dirty,
        // this block is skipped and every value keeps its default.
        if ((0x57efL & dirtyFlags) != 0L) {
            long statusFlags = dirtyFlags & 0x5003L;
            if (statusFlags != 0L) {
                LiveData statusData;
                if (model != null) {
                    statusData = model.getStatus();
                } else {
                    statusData = null;
                }
                // Points slot 0 at the current status LiveData and replaces any earlier one. A
                // null view model leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, statusData);
                // A missing view model, missing LiveData or null value unboxes to 0, so
                // statusMatches is 1 only when the value is exactly 5.
                if (ViewDataBinding.safeUnbox(statusData != null ? (Integer) statusData.getValue() : null) == 5) {
                    statusMatches = 1;
                } else {
                    statusMatches = 0;
                }
                if (statusFlags != 0L) {
                    if (statusMatches != 0) {
                        // This bit is tested again after this block, so that the toggle value is
                        // re-read when the status matches.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                statusMatches = 0;
            }
            long toggleFlags = dirtyFlags & 0x5002L;
            if (toggleFlags != 0L) {
                if (model != null) {
                    toggleData = model.getToggle();
                } else {
                    toggleData = null;
                }
                // Registers slot 1 so that toggle changes come back through onFieldChange case 1.
                updateLiveDataRegistration(1, toggleData);
                if (toggleData != null) {
                    toggleValue = (Boolean) toggleData.getValue();
                } else {
                    toggleValue = null;
                }
                toggled = ViewDataBinding.safeUnbox(toggleValue);
                if (toggleFlags != 0L) {
                    if (toggled) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The toggle text is one of two string resources: true selects show_more and false
                // or null selects show_less.
                if (toggled) {
                    toggleString = toggleText.getResources().getString(R.string.show_more);
                } else {
                    toggleString = toggleText.getResources().getString(R.string.show_less);
                }
            } else {
                toggleData = null;
                toggleValue = null;
                toggleString = null;
                toggled = false;
            }
            if ((dirtyFlags & 0x5004L) != 0L) {
                LiveData weightData;
                if (model != null) {
                    weightData = model.getWeight();
                } else {
                    weightData = null;
                }
                updateLiveDataRegistration(2, weightData);
                if (weightData != null) {
                    weight = (Double) weightData.getValue();
                } else {
                    weight = null;
                }
            } else {
                weight = null;
            }
            long noteFlags = dirtyFlags & 0x5008L;
            if (noteFlags != 0L) {
                LiveData noteData;
                if (model != null) {
                    noteData = model.getNote();
                } else {
                    noteData = null;
                }
                updateLiveDataRegistration(3, noteData);
                if (noteData != null) {
                    note = (String) noteData.getValue();
                } else {
                    note = null;
                }
                // TextUtils.isEmpty treats both null and "" as empty. In that case noteGroup gets
                // visibility 8 (GONE); any other text gives 0 (VISIBLE).
                boolean empty = TextUtils.isEmpty(note);
                if (noteFlags != 0L) {
                    dirtyFlags |= !empty ? 67108864L : 33554432L;
                }
                if (empty) {
                    noteVisibility = 8;
                } else {
                    noteVisibility = 0;
                }
            } else {
                note = null;
                noteVisibility = 0;
            }
            if ((dirtyFlags & 0x5020L) != 0L) {
                LiveData unitData;
                if (model != null) {
                    unitData = model.getUnit();
                } else {
                    unitData = null;
                }
                updateLiveDataRegistration(5, unitData);
                if (unitData != null) {
                    unit = (String) unitData.getValue();
                } else {
                    unit = null;
                }
            } else {
                unit = null;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                LiveData dateData;
                if (model != null) {
                    dateData = model.getDate();
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(6, dateData);
                if (dateData != null) {
                    date = (String) dateData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x5080L) != 0L) {
                LiveData timeData;
                if (model != null) {
                    timeData = model.getTime();
                } else {
                    timeData = null;
                }
                updateLiveDataRegistration(7, timeData);
                if (timeData != null) {
                    time = (String) timeData.getValue();
                } else {
                    time = null;
                }
            } else {
                time = null;
            }
            long loadingFlags = dirtyFlags & 0x5100L;
            if (loadingFlags != 0L) {
                LiveData loadingData;
                if (model != null) {
                    loadingData = model.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(8, loadingData);
                // Null loading unboxes to false. True shows secondaryLayout with 0 (VISIBLE), and
                // false hides it with 8 (GONE).
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 65536L : 32768L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // Hint and goal are read together because setGoal below takes both; a change to either
            // slot re-reads and re-registers both LiveData objects.
            if ((dirtyFlags & 0x5600L) != 0L) {
                LiveData hintData;
                LiveData goalData;
                if (model != null) {
                    hintData = model.getHint();
                    goalData = model.getGoal();
                } else {
                    goalData = null;
                    hintData = null;
                }
                updateLiveDataRegistration(9, hintData);
                updateLiveDataRegistration(10, goalData);
                if (hintData != null) {
                    hint = (String) hintData.getValue();
                } else {
                    hint = null;
                }
                if (goalData != null) {
                    goal = (Double) goalData.getValue();
                } else {
                    goal = null;
                }
            } else {
                goal = null;
                hint = null;
            }
            // The patient comes from a plain getter, not a LiveData, and is never registered. It
            // is re-read only when 0x1000 or the invalidate bit is dirty, not when the patient
            // inside the view model changes.
            if ((dirtyFlags & 0x5000L) != 0L && model != null) {
                patient = model.getPatient();
            } else {
                patient = null;
            }
        } else {
            time = null;
            goal = null;
            loadingVisibility = 0;
            noteVisibility = 0;
            unit = null;
            toggleValue = null;
            date = null;
            patient = null;
            hint = null;
            weight = null;
            note = null;
            toggleString = null;
            statusMatches = 0;
            toggleData = null;
            toggled = false;
        }
        // When only the status slot is dirty, the toggle block above was skipped and toggled is
        // still false. This re-reads the toggle for a matching status. Example: status becomes 5
        // while the toggle holds true, so toggled becomes true and the detail view becomes
        // visible.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (model != null) {
                toggleData = model.getToggle();
            }
            updateLiveDataRegistration(1, toggleData);
            // If there is no toggle LiveData, it falls back to toggleValue, which is null at this
            // point and unboxes to false.
            toggled = ViewDataBinding.safeUnbox(toggleData != null ? (Boolean) toggleData.getValue() : toggleValue);
            if ((dirtyFlags & 0x5002L) != 0L) {
                dirtyFlags = toggled ? dirtyFlags | 0x40000L : dirtyFlags | 0x20000L;
            }
        }
        // the detail view shows only for status 5 while toggled
        long detailFlags = dirtyFlags & 0x5003L;
        int detailVisibility;
        // A status that is not 5 forces toggled to false, so detailView gets visibility 8 (GONE);
        // status 5 with toggled true gives 0 (VISIBLE).
        if (detailFlags != 0L) {
            if (statusMatches == 0) {
                toggled = false;
            }
            if (detailFlags != 0L) {
                dirtyFlags |= toggled ? 1048576L : 524288L;
            }
            detailVisibility = toggled ? 0 : 8;
        } else {
            detailVisibility = 0;
        }
        // The callbacks never change, so they are attached only on a full invalidation rather than
        // on every value change.
        if ((dirtyFlags & 0x4000L) != 0L) {
            backButton.setOnClickListener(mCallback1);
            unitIcon.setOnClickListener(mCallback4);
            chartLayout.setOnClickListener(mCallback3);
            headerLayout.setOnClickListener(mCallback2);
            actionView.setOnClickListener(mCallback6);
        }
        // The same nullable weight goes to three adapters, so these three views always refresh
        // together.
        if ((dirtyFlags & 0x5004L) != 0L) {
            UiBinderHealthVaultKt.setWeight(weightText, weight);
            UiBinderHealthVaultKt.setWeightInfo(weightInfoText, weight);
            UiBinderHealthVaultKt.setWeightDetail(weightDetailText, weight);
        }
        if ((dirtyFlags & 0x5040L) != 0L) {
            TextViewBindingAdapter.setText(dateChip, date);
        }
        if ((dirtyFlags & 0x5020L) != 0L) {
            TextViewBindingAdapter.setText(unitText, unit);
        }
        if ((dirtyFlags & 0x4800L) != 0L) {
            UiBinderKt.applyDimension(unitText, dimension);
            // Passes isEditable as the clickable flag, so unitText forwards taps to callback 5
            // only while editable; unitIcon keeps callback 4 either way.
            ViewBindingAdapter.setOnClick(unitText, mCallback5, isEditable);
        }
        if ((dirtyFlags & 0x5003L) != 0L) {
            detailView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x5100L) != 0L) {
            secondaryLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x5000L) != 0L) {
            // Hands the patient to the included binding, which draws it when executeBindingsOn
            // runs at the end of this method.
            layoutProfilePatient.setPatient(patient);
        }
        if ((dirtyFlags & 0x5008L) != 0L) {
            noteGroup.setVisibility(noteVisibility);
            TextViewBindingAdapter.setText(noteText, note);
        }
        // One hint value labels two views, hintText and goalHintText.
        if ((dirtyFlags & 0x5200L) != 0L) {
            UiBinderKt.setLabel(hintText, hint);
            UiBinderKt.setLabel(goalHintText, hint);
        }
        if ((dirtyFlags & 0x5002L) != 0L) {
            TextViewBindingAdapter.setText(toggleText, toggleString);
        }
        if ((dirtyFlags & 0x5080L) != 0L) {
            UiBinderKt.setTimeText(timeText, time);
        }
        if ((dirtyFlags & 0x5600L) != 0L) {
            // Goal formatting also depends on the hint, which is why its mask 0x5600 covers both
            // the hint bit and the goal bit.
            UiBinderHealthVaultKt.setGoal(goalText, goal, hint);
        }
        // Runs the included binding's pending work on every pass, whether or not its bit was dirty
        // here.
        ViewDataBinding.executeBindingsOn(layoutProfilePatient);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
