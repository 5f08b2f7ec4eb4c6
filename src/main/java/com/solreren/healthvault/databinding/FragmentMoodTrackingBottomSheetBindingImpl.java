/*
 * Binds a MoodTrackViewModel's fifteen LiveData values to the mood sheet's views and routes
 * eighteen clicks back to that view model. setViewModel, or a change in any registered LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock, re-registers each LiveData in its numbered slot and rewrites every bound
 * view from the current values. Click listeners are attached only on passes where the view-model
 * bit is set, and each forwards its fixed number to _internalCallbackOnClick, which reads
 * mViewModel at click time.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.generated.callback.OnClickListener;

/**
 * Binds the mood sheet: the date text, the five mood buttons (selected = the chosen mood key), the twelve
 * feeling chips (shown for the chosen category, checked from the feeling flags) and the save button.
 */
public class FragmentMoodTrackingBottomSheetBindingImpl extends FragmentMoodTrackingBottomSheetBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 20 to 25 here so mapBindings can
        // place them. Slots 0 to 19 are the root scroll view, the date text, the five mood
        // buttons, the twelve chips and the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.healthvault.R.id.contentLayout, 20);
        sViewsWithIds.put(com.solreren.healthvault.R.id.titleText, 21);
        sViewsWithIds.put(com.solreren.healthvault.R.id.calendarView, 22);
        sViewsWithIds.put(com.solreren.healthvault.R.id.buttonRow, 23);
        sViewsWithIds.put(com.solreren.healthvault.R.id.chipGroup, 24);
        sViewsWithIds.put(com.solreren.healthvault.R.id.progressBar, 25);
    }
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;

    public FragmentMoodTrackingBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, indices 0 through 25, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to the base is the number of LiveData slots, 0 to 14, that executeBindings
     * registers. onFieldChange accepts only ids below it.
     */
    private FragmentMoodTrackingBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views of the binding class that this layout does not hold are passed as null.
        super(bindingComponent, root, 15
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[22]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[24]
            , (com.google.android.material.chip.Chip) bindings[10]
            , null
            , null
            , (com.google.android.material.chip.Chip) bindings[11]
            , (com.google.android.material.chip.Chip) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , null
            , (com.google.android.material.chip.Chip) bindings[13]
            , null
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.chip.Chip) bindings[15]
            , null
            , (android.widget.TextView) bindings[1]
            , null
            , null
            , (com.google.android.material.chip.Chip) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[25]
            , null
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , null
            , null
            , (com.google.android.material.chip.Chip) bindings[17]
            , null
            , (android.widget.ImageButton) bindings[6]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (com.google.android.material.chip.Chip) bindings[18]
            );
        // Clears the tag each bound view carried so mapBindings could find it. The views keep no
        // leftover binding tag.
        this.scrollContainer.setTag(null);
        this.dateText.setTag(null);
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.infoButton.setTag(null);
        this.helpButton.setTag(null);
        this.pickerButton.setTag(null);
        this.chipFirst.setTag(null);
        this.chipSecond.setTag(null);
        this.chipMood.setTag(null);
        this.chipTag.setTag(null);
        this.chipSymptom.setTag(null);
        this.chipActivity.setTag(null);
        this.chipEmotion.setTag(null);
        this.chipEnergy.setTag(null);
        this.chipSleep.setTag(null);
        this.chipNote.setTag(null);
        this.chipWeather.setTag(null);
        this.chipLocation.setTag(null);
        this.saveButton.setTag(null);
        // Marks the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener is built once with a fixed number, 1 to 18, that _internalCallbackOnClick
        // turns back into a view-model call. A number must keep pairing with the same view in
        // executeBindings and the same case in the switch.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        mCallback13 = new OnClickListener(this, 13);
        mCallback14 = new OnClickListener(this, 14);
        mCallback15 = new OnClickListener(this, 15);
        mCallback16 = new OnClickListener(this, 16);
        mCallback17 = new OnClickListener(this, 17);
        mCallback18 = new OnClickListener(this, 18);
        // Called last, after every field and listener exists, so the first scheduled pass sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xffff sets bits 0 to 14, one per LiveData slot, plus 0x8000 for the view model.
                // The first pass therefore also attaches the click listeners. This replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0xffffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a pass is still owed. There are no included bindings whose
            // pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists here. Any other id returns false so generic callers
        // can tell it was not taken. A value of the wrong type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 is the only dirty bit that executeBindings tests by itself; it gates
            // re-attaching the click listeners.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Asks ViewDataBinding to schedule executeBindings rather than binding at once, so several
        // changes can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A registered LiveData reports its change with fieldId BR._all. Its slot number becomes a
        // dirty bit; for example, the low flag in slot 5 sets 1L << 5, which is 0x20. Returning
        // true makes the base request a rebind.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 15) {
            synchronized(this) {
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A change arriving during the pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel viewModel = mViewModel;
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelMoodIconKey = null;
        java.lang.String viewModelMoodCategory = null;
        java.lang.Boolean viewModelUpsAndDownsFlag = null;
        java.lang.Boolean viewModelTiredFlag = null;
        java.lang.Boolean viewModelLowFlag = null;
        java.lang.Boolean viewModelAngryFlag = null;
        java.lang.Boolean viewModelAnxiousFlag = null;
        java.lang.Boolean viewModelIrritableFlag = null;
        java.lang.Boolean viewModelExcitedFlag = null;
        java.lang.Boolean viewModelCalmFlag = null;
        java.lang.Boolean viewModelEnergisedFlag = null;
        java.lang.Boolean viewModelMotivatedFlag = null;
        java.lang.Boolean viewModelJoyfulFlag = null;
        java.lang.Boolean viewModelLovedFlag = null;
        // With no view model, every value stays null. The pass then clears the date text, selects
        // no mood button, and hides and unchecks all twelve chips.
        if (viewModel != null) {
            // Each LiveData is registered in its own numbered slot before its value is read, so
            // later changes reach onFieldChange. The base only observes LiveData once the binding
            // has a lifecycle owner. getValue can be null before the LiveData is first set.
            updateLiveDataRegistration(0, viewModel.getDateText());
            viewModelDateText = viewModel.getDateText().getValue();
            updateLiveDataRegistration(1, viewModel.getMoodIconKey());
            viewModelMoodIconKey = viewModel.getMoodIconKey().getValue();
            updateLiveDataRegistration(2, viewModel.getMoodCategory());
            viewModelMoodCategory = viewModel.getMoodCategory().getValue();
            updateLiveDataRegistration(3, viewModel.getUpsAndDownsFlag());
            viewModelUpsAndDownsFlag = viewModel.getUpsAndDownsFlag().getValue();
            updateLiveDataRegistration(4, viewModel.getTiredFlag());
            viewModelTiredFlag = viewModel.getTiredFlag().getValue();
            updateLiveDataRegistration(5, viewModel.getLowFlag());
            viewModelLowFlag = viewModel.getLowFlag().getValue();
            updateLiveDataRegistration(6, viewModel.getAngryFlag());
            viewModelAngryFlag = viewModel.getAngryFlag().getValue();
            updateLiveDataRegistration(7, viewModel.getAnxiousFlag());
            viewModelAnxiousFlag = viewModel.getAnxiousFlag().getValue();
            updateLiveDataRegistration(8, viewModel.getIrritableFlag());
            viewModelIrritableFlag = viewModel.getIrritableFlag().getValue();
            updateLiveDataRegistration(9, viewModel.getExcitedFlag());
            viewModelExcitedFlag = viewModel.getExcitedFlag().getValue();
            updateLiveDataRegistration(10, viewModel.getCalmFlag());
            viewModelCalmFlag = viewModel.getCalmFlag().getValue();
            updateLiveDataRegistration(11, viewModel.getEnergisedFlag());
            viewModelEnergisedFlag = viewModel.getEnergisedFlag().getValue();
            updateLiveDataRegistration(12, viewModel.getMotivatedFlag());
            viewModelMotivatedFlag = viewModel.getMotivatedFlag().getValue();
            updateLiveDataRegistration(13, viewModel.getJoyfulFlag());
            viewModelJoyfulFlag = viewModel.getJoyfulFlag().getValue();
            updateLiveDataRegistration(14, viewModel.getLovedFlag());
            viewModelLovedFlag = viewModel.getLovedFlag().getValue();
        }
        // The view updates below run on every pass, whichever bits were dirty, so each pass
        // rewrites the whole sheet from the current values.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDateText);
        // A button is selected only when the key matches its exact string. For example, "BAD"
        // selects editButton and clears the other four; null or any unlisted key leaves all five
        // unselected.
        this.deleteButton.setSelected("HORRIBLE".equals(viewModelMoodIconKey));
        this.editButton.setSelected("BAD".equals(viewModelMoodIconKey));
        this.infoButton.setSelected("CANT_SAY".equals(viewModelMoodIconKey));
        this.helpButton.setSelected("BETTER".equals(viewModelMoodIconKey));
        this.pickerButton.setSelected("GREAT".equals(viewModelMoodIconKey));
        // The six chips from chipFirst to chipActivity show only for category "SAD", and the six
        // from chipEmotion to chipLocation only for "HAPPY". Any other category, or null, hides
        // all twelve.
        this.chipFirst.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        // safeUnbox turns a null flag into false, so an unset flag unchecks its chip. The checked
        // state is written even while the chip is hidden.
        this.chipFirst.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpsAndDownsFlag));
        this.chipSecond.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipSecond.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTiredFlag));
        this.chipMood.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipMood.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLowFlag));
        this.chipTag.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipTag.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAngryFlag));
        this.chipSymptom.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipSymptom.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnxiousFlag));
        this.chipActivity.setVisibility("SAD".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipActivity.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIrritableFlag));
        this.chipEmotion.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipEmotion.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelExcitedFlag));
        this.chipEnergy.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipEnergy.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalmFlag));
        this.chipSleep.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipSleep.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnergisedFlag));
        this.chipNote.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipNote.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelMotivatedFlag));
        this.chipWeather.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipWeather.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelJoyfulFlag));
        this.chipLocation.setVisibility("HAPPY".equals(viewModelMoodCategory) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.chipLocation.setChecked(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLovedFlag));
        // Listeners are attached only when the view-model bit is dirty: on the first pass and
        // after each setViewModel. They need nothing more because each click reads mViewModel when
        // it happens.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.deleteButton.setOnClickListener(mCallback1);
            this.editButton.setOnClickListener(mCallback2);
            this.infoButton.setOnClickListener(mCallback3);
            this.helpButton.setOnClickListener(mCallback4);
            this.pickerButton.setOnClickListener(mCallback5);
            this.chipFirst.setOnClickListener(mCallback6);
            this.chipSecond.setOnClickListener(mCallback7);
            this.chipMood.setOnClickListener(mCallback8);
            this.chipTag.setOnClickListener(mCallback9);
            this.chipSymptom.setOnClickListener(mCallback10);
            this.chipActivity.setOnClickListener(mCallback11);
            this.chipEmotion.setOnClickListener(mCallback12);
            this.chipEnergy.setOnClickListener(mCallback13);
            this.chipSleep.setOnClickListener(mCallback14);
            this.chipNote.setOnClickListener(mCallback15);
            this.chipWeather.setOnClickListener(mCallback16);
            this.chipLocation.setOnClickListener(mCallback17);
            this.saveButton.setOnClickListener(mCallback18);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel viewModel = mViewModel;
        // A click before any view model is set, or after it is set to null, is dropped.
        if (viewModel == null) {
            return;
        }
        // The number is the one given to the listener at construction. Numbers 1 to 5 pick a mood,
        // 6 to 17 toggle one feeling, and 18 saves; any other number does nothing.
        switch(sourceId) {
            case 1: viewModel.selectHorribleMood(); break;
            case 2: viewModel.selectBadMood(); break;
            case 3: viewModel.selectCantSayMood(); break;
            case 4: viewModel.selectBetterMood(); break;
            case 5: viewModel.selectGreatMood(); break;
            case 6: viewModel.toggleUpsAndDowns(); break;
            case 7: viewModel.toggleTired(); break;
            case 8: viewModel.toggleLow(); break;
            case 9: viewModel.toggleAngry(); break;
            case 10: viewModel.toggleAnxious(); break;
            case 11: viewModel.toggleIrritable(); break;
            case 12: viewModel.toggleExcited(); break;
            case 13: viewModel.toggleCalm(); break;
            case 14: viewModel.toggleEnergised(); break;
            case 15: viewModel.toggleMotivated(); break;
            case 16: viewModel.toggleJoyful(); break;
            case 17: viewModel.toggleLoved(); break;
            // The save button always passes null as the argument.
            case 18: viewModel.saveMood(null); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
