/*
 * Binds an email sign-up screen to a CreateAccountByEmailViewModel and a
 * CreateAccountByEmailDialog.EventHandler. Setters and field observers record each change as a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits in one
 * step and updates only the views that the changed values drive. The view model supplies an error
 * resource id, a progress flag, a validity flag and the email text, and the email text also flows
 * back into the view model through an inverse listener as the user types. Clicks on the back and
 * clear buttons return through onViewClicked, which forwards them to the event handler.
 */
package com.solreren.auth.databinding;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.auth.signup.email.CreateAccountByEmailDialog;
import com.solreren.auth.signup.email.CreateAccountByEmailViewModel;
import com.solreren.base.util.UiBinderKt;

/**
 * Implements OnClickListener.Listener so the two click callbacks built in the constructor can
 * report clicks here by position id.
 */
public class FragmentCreateAccountByEmailBindingImpl extends FragmentCreateAccountByEmailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to slots 7 to 15 of the array
     * that mapBindings fills. Slots 0 to 6 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created with position ids 2 and 1. They are attached to the clear button and the back button
     * only during a full rebind.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final ConstraintLayout mboundView0;
    /**
     * The reverse half of the two-way email binding: it reads emailEdit's current text and stores
     * it in the view model's email ObservableField. If the view model or the field is null, the
     * typed text stays in the view only. The set notifies onChangeEmailField (bit 8), so the next
     * pass writes the same text back to emailEdit.
     */
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String x = TextViewBindingAdapter.getTextString(emailEdit);
            CreateAccountByEmailViewModel viewModel = FragmentCreateAccountByEmailBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> emailField = viewModel.getEmail();
                if (emailField != null) {
                    emailField.set(x);
                }
            }
        }
    };
    /**
     * Pending-change bits. They are read and written only inside synchronized(this), so setters
     * and observers can mark changes while executeBindings takes its snapshot.
     */
    private long mDirtyFlags;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_top, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.header_text, 10);
        sViewsWithIds.put(R.id.subtitle_text, 11);
        sViewsWithIds.put(R.id.label_text, 12);
        sViewsWithIds.put(R.id.footer_text, 13);
        sViewsWithIds.put(R.id.footer_action_text, 14);
        sViewsWithIds.put(R.id.bottom_spacer, 15);
    }

    public FragmentCreateAccountByEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the slot array: views 0 to 6 are found through their binding tags and
        // views 7 to 15 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentCreateAccountByEmailBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 4 is the number of observed fields, matching local field ids 0 to 3 in onFieldChange.
        // Slot 0 is the root ConstraintLayout and is kept below as mboundView0.
        super(bindingComponent, root, 4, (View) bindings[15],
                (TextInputEditText) bindings[3], (TextInputLayout) bindings[2],
                (Guideline) bindings[8], (ImageButton) bindings[1], (LinearLayout) bindings[5],
                (ProgressBar) bindings[6], (Guideline) bindings[7],
                (Guideline) bindings[9], (TextView) bindings[12],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[13],
                (TextView) bindings[14], (ImageButton) bindings[4]);
        // -1 sets every bit for the moment; invalidateAll at the end replaces it with 64, so the
        // first pass is a full rebind.
        this.mDirtyFlags = -1L;
        // mapBindings has already placed these views in the slot array, so their tags are cleared.
        this.emailEdit.setTag(null);
        this.emailLayout.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.clearButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The ids 1 and 2 given here are the values onViewClicked switches on.
        this.mCallback10 = new com.solreren.auth.generated.callback.OnClickListener(this, 2);
        this.mCallback9 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 instead of OR-ing loses nothing, because every mask in executeBindings
            // (111, 97, 98, 100, 104) includes 64. requestRebind schedules executeBindings instead
            // of running it now.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in executeBindings: 0 the email error, 1 progress, 2 email
        // validity and 3 the email text. Returning true asks for a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCountData((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeFlagData((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeToggleData((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeEmailField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, a change to the whole value, marks bit 1. Other property ids return false and
     * cause no rebind. The three handlers below follow the same rule for bits 2, 4 and 8.
     */
    private boolean onChangeCountData(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagData(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToggleData(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeEmailField(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }



    /**
     * Returns false for an id this layout does not declare. A value of the wrong type fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((CreateAccountByEmailDialog.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CreateAccountByEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setEventHandler(CreateAccountByEmailDialog.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }


    @Override
    public void setViewModel(CreateAccountByEmailViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a change that arrives during the
            // rest of this pass sets a fresh bit and triggers another pass, and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 1, 2, 4, 8 track the observed fields, 16 the event handler,
        // 32 the view model and 64 a full rebind.
        String field = null;
        boolean hasError = false;
        String emailHint = null;
        int errorResId = 0;
        String dataString = null;
        LiveData<Boolean> mutableLiveData = null;
        int progressVisibility = 0;
        Drawable clearButtonDrawable = null;
        CreateAccountByEmailViewModel viewModel = this.viewModel;
        // 111 = 64 + 32 + 8 + 4 + 2 + 1: any change that needs a value read from the view model.
        if ((dirtyFlags & 111) != 0) {
            // 97 = 64 + 32 + 1: a full rebind, a new view model or a new email error value.
            long errorFlag = dirtyFlags & 97;
            if (errorFlag != 0) {
                LiveData<Integer> errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getEmailError();
                }
                // Points observer slot 0 at the current LiveData; a null LiveData removes the
                // observer. LiveData changes reach onFieldChange only while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, errorLiveData);
                Integer errorValue = null;
                if (errorLiveData != null) {
                    errorValue = errorLiveData.getValue();
                }
                // safeUnbox turns null into 0. A value above 0 is used as a string resource id; 0
                // or null gives hasError false and no error text.
                int value = ViewDataBinding.safeUnbox(errorValue);
                boolean errorVisible = value > 0;
                if (errorFlag != 0) {
                    if (errorVisible) {
                        // Bit 4096 records that the error is visible, and decides below whether
                        // the message string is loaded.
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                errorResId = value;
                hasError = errorVisible;
            }

            // 98 = 64 + 32 + 2: a full rebind, a new view model or a new progress value.
            long progressFlag = dirtyFlags & 98;
            if (progressFlag != 0) {
                LiveData<Boolean> progressLiveData = null;
                if (viewModel != null) {
                    progressLiveData = viewModel.getShowProgress();
                }
                updateLiveDataRegistration(1, progressLiveData);
                Boolean progressValue = null;
                if (progressLiveData != null) {
                    progressValue = progressLiveData.getValue();
                }
                boolean showProgress = ViewDataBinding.safeUnbox(progressValue);
                if (progressFlag != 0) {
                    if (showProgress) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // One visibility value drives both the content layout and the progress bar: true
                // makes both VISIBLE, and false or null makes both GONE.
                progressVisibility = showProgress ? View.VISIBLE : View.GONE;
            }

            // 100 = 64 + 32 + 4: a full rebind, a new view model or a new validity value.
            long fetchedDataFlag = dirtyFlags & 100;
            if (fetchedDataFlag != 0) {
                if (viewModel != null) {
                    mutableLiveData = viewModel.getEmailValid();
                }
                updateLiveDataRegistration(2, mutableLiveData);
                Boolean emailValidValue = null;
                if (mutableLiveData != null) {
                    emailValidValue = mutableLiveData.getValue();
                }
                boolean enableClearButton = ViewDataBinding.safeUnbox(emailValidValue);

                if (fetchedDataFlag != 0) {
                    if (enableClearButton) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }

                // Validity true selects ic_action_enabled, and false or null selects
                // ic_action_disabled, loaded with the clear button's context.
                Drawable drawable = AppCompatResources.getDrawable(clearButton.getContext(),
                        enableClearButton ? R.drawable.ic_action_enabled :
                                R.drawable.ic_action_disabled);
                clearButtonDrawable = drawable;
            }

            // 104 = 64 + 32 + 8. The email is an ObservableField, so updateRegistration is used
            // instead of the LiveData variant, and its changes arrive without a lifecycle owner.
            if ((dirtyFlags & 104) != 0) {
                ObservableField<String> dataField = null;
                if (viewModel != null) {
                    dataField = viewModel.getEmail();
                }
                updateRegistration(3, dataField);
                if (dataField != null) {
                    dataString = dataField.get();
                }
                field = dataString;
            }
        }
        if ((dirtyFlags & 4096) != 0) {
            // Bit 4096 is set only when the error block ran this pass and found a value above 0,
            // so errorResId is a non-zero id here.
            emailHint = getRoot().getContext().getString(errorResId);
        }
        String textString = null;
        // textString stays null whenever the error value is 0 or null, and bindErrorText below
        // receives that null.
        if ((dirtyFlags & 97) != 0 && hasError) {
            textString = emailHint;
        }
        if ((dirtyFlags & 104) != 0) {
            // TextViewBindingAdapter.setText leaves the view unchanged when it already shows this
            // text, so text echoed back from the inverse listener does not reset the cursor.
            TextViewBindingAdapter.setText(this.emailEdit, field);
        }
        if ((dirtyFlags & 64) != 0) {
            // The text watcher and click listeners are attached only on a full rebind. They read
            // viewModel and eventHandler at event time, so replacing either one needs no
            // reattaching.
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.textInverseListener);
            this.backButton.setOnClickListener(this.mCallback9);
            this.clearButton.setOnClickListener(this.mCallback10);
        }
        if ((dirtyFlags & 97) != 0) {
            // Runs when the error value or the view model changed, with the message text or null.
            UiBinderKt.bindErrorText(this.emailLayout, textString);
        }
        if ((dirtyFlags & 98) != 0) {
            this.contentLayout.setVisibility(progressVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 100) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.clearButton, clearButtonDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change was recorded after the last snapshot in
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onViewClicked(int position, View view) {
        switch (position) {
            case 1:
                CreateAccountByEmailDialog.EventHandler eventHandler = this.eventHandler;
                if (eventHandler != null) {
                    eventHandler.onCloseClicked();
                }
                break;
            case 2:
                CreateAccountByEmailDialog.EventHandler eventHandler2 = this.eventHandler;
                if (eventHandler2 != null) {
                    eventHandler2.onSubmitClicked();
                }
                break;
        }
    }
}
