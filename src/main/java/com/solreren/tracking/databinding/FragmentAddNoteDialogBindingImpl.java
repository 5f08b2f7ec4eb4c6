/*
 * Binds the note dialog to an AddNoteViewModel: the note input stays in two-way sync with the
 * noteText LiveData, the save button's enabled state follows getChanged(), the content layout is
 * shown only while getLoading() is true, and the status text picks an add or edit string from
 * getInitialNote(). The tint color colors the input, status text and progress bar, and the close
 * and save buttons call the EventHandler. Setters and LiveData hooks only set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears them. Bits: 0x1 getChanged, 0x2 noteText,
 * 0x4 loading, 0x8 tint, 0x10 handler, 0x20 view model, 0x40 full refresh.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.tracking.BR;
import com.solreren.tracking.R;
import com.solreren.tracking.generated.callback.OnClickListener;
import com.solreren.tracking.planscreen.note.AddNoteDialogFragment;
import com.solreren.tracking.planscreen.note.AddNoteViewModel;

public class FragmentAddNoteDialogBindingImpl extends FragmentAddNoteDialogBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no bound values, so mapBindings finds them by id and
        // stores them at slots 7, 8 and 9, after the seven bound views.
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.bottomGuideline, 8);
        sViewsWithIds.put(R.id.inputLayout, 9);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback9;
    /**
     * mCallback9 and mCallback10 both route to _internalCallbackOnClick, with source ids 1 for
     * close and 2 for save.
     */
    private final View.OnClickListener mCallback10;
    // writes the edited note text back into viewModel.noteText
    private InverseBindingListener noteInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit once the full bind attaches it through setTextWatcher; a null view
            // model or a null noteText drops the edit, and LiveData.setValue must be called on the
            // main thread.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteInput);
            AddNoteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelNoteText = viewModel.getNoteText();
                if (viewModelNoteText != null) {
                    viewModelNoteText.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentAddNoteDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 10 views: indices 0 to 6 are the bound views and 7 to 9 come from
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddNoteDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved: 0 for getChanged, 1 for noteText and 2 for
        // loading, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (Guideline) bindings[8]
            , (ImageButton) bindings[2]
            , (TextInputLayout) bindings[9]
            , (TextInputEditText) bindings[3]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[6]
            , (MaterialButton) bindings[4]
            , (Guideline) bindings[7]
            , (TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteInput.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.saveButton.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask in executeBindings
                // includes 0x40.
                mDirtyFlags = 0x40L;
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
        // An unknown variable id returns false; a value of the wrong type fails at its cast with
        // ClassCastException.
        if (BR.tintColor == variableId) {
            setTintColor((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AddNoteViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((AddNoteDialogFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setTintColor(Integer TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tintColor);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AddNoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes every value read from the view model be read again and moves the
            // three LiveData observers onto the new model's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(AddNoteDialogFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 appears in no mask, because clicks read mEventHandler when they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number here must match the index passed to updateLiveDataRegistration in
        // executeBindings, or a change would mark the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaveEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoteText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(MutableLiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        // Only a BR._all notification marks the bit; bit 0x1 causes the save button state to be
        // read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteText(MutableLiveData<String> ViewModelNoteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means changes during the pass set fresh
        // bits and request another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer tintColor = mTintColor;
        AddNoteViewModel viewModel = mViewModel;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int tintColorAndroidxDatabindingViewDataBindingSafeUnboxTintColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabledGetValue = false;
        String statusTextValue = null;
        String viewModelNoteTextGetValue = null;

        // Mask 0x48 is the tint bit or full refresh; a null tint unboxes to 0, a fully transparent
        // color.
        if ((dirtyFlags & 0x48L) != 0) {
                tintColorAndroidxDatabindingViewDataBindingSafeUnboxTintColor = ViewDataBinding.safeUnbox(tintColor);
        }
        // Mask 0x67 covers every view-model-derived value; each inner check narrows to its own
        // LiveData bit plus 0x20 and 0x40.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> viewModelSaveEnabled = null;
                if (viewModel != null) {
                    viewModelSaveEnabled = viewModel.getChanged();
                }
                // Slot 0 is moved to the current getChanged() LiveData, or cleared when it is
                // null; LiveData change callbacks reach the binding only when a lifecycle owner
                // has been set on it.
                updateLiveDataRegistration(0, viewModelSaveEnabled);

                // A null LiveData or null value unboxes to false, which leaves the save button
                // disabled.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSaveEnabled != null ? viewModelSaveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // A null view model, a null initial note or an empty one all select
                // R.string.add_note; any text selects R.string.edit_note. The initial note is not
                // observed, so it is read again only on a view model change or full refresh.
                boolean textUtilsIsEmptyViewModelInitialNote = TextUtils.isEmpty(viewModel != null ? viewModel.getInitialNote() : null);
                if((dirtyFlags & 0x60L) != 0) {
                    if(textUtilsIsEmptyViewModelInitialNote) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                statusTextValue = textUtilsIsEmptyViewModelInitialNote ? statusText.getResources().getString(R.string.add_note) : statusText.getResources().getString(R.string.edit_note);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelNoteText = null;
                if (viewModel != null) {
                    viewModelNoteText = viewModel.getNoteText();
                }
                // Slot 1 follows noteText, so edits written back by the inverse listener also come
                // back here as bit 0x2.
                updateLiveDataRegistration(1, viewModelNoteText);

                // A null LiveData leaves the value null, which setText shows as an empty field.
                if (viewModelNoteText != null) {
                    viewModelNoteTextGetValue = viewModelNoteText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                // The default 0 is View.VISIBLE; only a false, null or missing loading value
                // switches to GONE. Example: loading true keeps the content layout visible,
                // loading false hides it.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                    viewModelLoadingViewVISIBLEViewGONE = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on full refresh, so both click listeners and the text watcher are attached
            // once and kept.
            this.closeButton.setOnClickListener(mCallback9);
            // With the three plain callbacks null, only the inverse listener runs on each text
            // change.
            TextViewBindingAdapter.setTextWatcher(this.noteInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteInputandroidTextAttrChanged);
            this.saveButton.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the new text equals
            // the current text, which stops the value echoed back from the inverse listener from
            // resetting the input.
            TextViewBindingAdapter.setText(this.noteInput, viewModelNoteTextGetValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.noteInput.setTextColor(tintColorAndroidxDatabindingViewDataBindingSafeUnboxTintColor);
            this.statusText.setTextColor(tintColorAndroidxDatabindingViewDataBindingSafeUnboxTintColor);
            // setIndeterminateTintList exists only from API 21, so on older devices the progress
            // bar keeps its own color.
            if(getBuildSdkInt() >= 21) {
                 this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(tintColorAndroidxDatabindingViewDataBindingSafeUnboxTintColor));
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.contentLayout.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.saveButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabledGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Updated only with the view model bit or full refresh, following the add or edit
            // choice made above.
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                AddNoteDialogFragment.EventHandler eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;

                // A null handler makes the click do nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onCancelClick();
                }
                break;
            }
            case 2: {
                AddNoteDialogFragment.EventHandler eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onSaveClick();
                }
                break;
            }
        }
    }
    // bit flags of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
