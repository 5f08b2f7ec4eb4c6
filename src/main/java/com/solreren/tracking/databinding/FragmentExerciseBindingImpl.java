/*
 * Connects the exercise screen's views to an exercise view model and keeps them in step with it.
 * The constructor maps the layout's views into the base class's fields, creates the save-click
 * callback and forces a first binding pass. Setting a variable, or a change to one of the seven
 * watched view model fields, sets the single dirty bit under a lock and asks for a rebind.
 * executeBindings then takes and clears that bit, re-registers the seven fields, writes their
 * values into the views and attaches the listeners. Typing in the input field goes back to the
 * view model's comment LiveData, and a save click calls onSaveClicked.
 */
package com.solreren.tracking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;

/**
 * Binds fragment_exercise (written in the data-binding compiler's generated form): the question
 * titles, the comment field with its error, and the save button of the exercise tracker.
 */
public class FragmentExerciseBindingImpl extends FragmentExerciseBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; indexes 1 to 32 match the casts
        // the private constructor passes to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.sectionLayout, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        sViewsWithIds.put(R.id.topDivider, 5);
        sViewsWithIds.put(R.id.bottomDivider, 6);
        sViewsWithIds.put(R.id.middleDivider, 7);
        sViewsWithIds.put(R.id.startGuideline, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.topGuideline, 10);
        sViewsWithIds.put(R.id.bottomGuideline, 11);
        sViewsWithIds.put(R.id.iconImage, 12);
        sViewsWithIds.put(R.id.backgroundImage, 13);
        sViewsWithIds.put(R.id.inputLayout, 14);
        sViewsWithIds.put(R.id.workoutCard, 15);
        sViewsWithIds.put(R.id.durationCard, 16);
        sViewsWithIds.put(R.id.searchBar, 17);
        sViewsWithIds.put(R.id.inputField, 18);
        sViewsWithIds.put(R.id.emptyText, 19);
        sViewsWithIds.put(R.id.exerciseList, 20);
        sViewsWithIds.put(R.id.selectedList, 21);
        sViewsWithIds.put(R.id.historyList, 22);
        sViewsWithIds.put(R.id.durationSeekBar, 23);
        sViewsWithIds.put(R.id.endGuideline, 24);
        sViewsWithIds.put(R.id.caloriesText, 25);
        sViewsWithIds.put(R.id.unitText, 26);
        sViewsWithIds.put(R.id.centerGuideline, 27);
        sViewsWithIds.put(R.id.rowView, 28);
        sViewsWithIds.put(R.id.lowerGuideline, 29);
        sViewsWithIds.put(R.id.titleLabel, 30);
        sViewsWithIds.put(R.id.subtitleLabel, 31);
        sViewsWithIds.put(R.id.bottomDividerView, 32);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Called after each edit of the input field. It reads mExerciseViewModel at that moment, so it
     * follows any later setViewModel call, and it drops the edit while no view model is set.
     */
    private androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mInputFieldAfterTextChanged = new androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(android.text.Editable s) {
            com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel viewModel = mExerciseViewModel;
            if (viewModel != null) {
                viewModel.getCommentLiveData().setValue(s.toString());
            }
        }
    };

    public FragmentExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 33 entries so that the highest index in sViewsWithIds, 32, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, which matches the registrations 0 to 6 in
        // executeBindings and the range onFieldChange accepts.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.solreren.base.ui.CustomSeekBar) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[32]
            );
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first binding pass sees the callback already created and attaches
        // it to the save button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters, onFieldChange and executeBindings all
        // read and write.
        synchronized(this) {
                // Assigned rather than OR-ed because 0x1 is the only flag there is.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending exactly while the dirty bit is set; nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. For example, setVariable(BR.tintColor, 5) stores 5 and returns
        // true.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel) variable);
        }
        else if (BR.tintColor == variableId) {
            setTintColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so the next pass reads the new model.
        this.mExerciseViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setTintColor(@Nullable java.lang.Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tintColor);
        super.requestRebind();
    }

    /**
     * Every watched field of the view model (slots 0-6) rebinds the whole screen.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any other slot returns false and causes no rebind.
        if (localFieldId >= 0 && localFieldId <= 6) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and clearing them in one locked step means a change that arrives
        // during the pass sets the bit again and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel viewModel = mExerciseViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            if (viewModel != null) {
                // Each slot's listener moves to the current model's field. When the view model is
                // replaced, the old model's fields stop triggering rebinds.
                updateRegistration(0, viewModel.getTitleField());
                updateRegistration(1, viewModel.getSubtitleField());
                updateRegistration(2, viewModel.getIconField());
                updateRegistration(3, viewModel.getDescriptionField());
                updateRegistration(4, viewModel.getTipField());
                updateRegistration(5, viewModel.getErrorField());
                updateRegistration(6, viewModel.getPartField());
                // Fields land on these views: subtitle goes to titleLabel, icon to subtitleLabel,
                // description to caloriesText, tip to the input layout's hint, error through
                // UiBinderKt.setError, and part to the save button's text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModel.getTitleField().get());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModel.getSubtitleField().get());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, viewModel.getIconField().get());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesText, viewModel.getDescriptionField().get());
                this.inputLayout.setHint(viewModel.getTipField().get());
                com.solreren.tracking.UiBinderKt.setError(this.inputLayout, viewModel.getErrorField().get());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, viewModel.getPartField().get());
            }
            // These lines sit outside the null check, so the listeners are attached even without a
            // view model; both listeners then check for null themselves.
            this.saveButton.setOnClickListener(mCallback1);
            // Only the after-text-changed hook is given; the other watcher slots are passed as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, mInputFieldAfterTextChanged, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not read because this binding creates only one click callback, number 1.
        // Without a view model a click does nothing.
        com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel viewModel = mExerciseViewModel;
        if (viewModel != null) {
            viewModel.onSaveClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any variable or watched field
    flag mapping end*/
}
