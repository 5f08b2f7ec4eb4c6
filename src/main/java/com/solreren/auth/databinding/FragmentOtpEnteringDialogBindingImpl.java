/*
 * Keeps the OTP dialog's views in step with the view model and routes clicks back to it. The view
 * model and event handler setters, and any observed field that changes, set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads those bits and updates only the views whose
 * inputs changed, re-registering observers on the current view model's fields as it goes. Two
 * inverse text watchers copy user edits of otpInput and codeLabel back into the view model. Four
 * numbered click listeners funnel into onViewClicked, which forwards each click to the event
 * handler or the view model.
 */
package com.solreren.auth.databinding;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.auth.otp.OtpEnterViewModel;
import com.solreren.auth.otp.OtpEnteringFragmentDialog;
import com.solreren.auth.otp.WCOTPEditText;

/**
 * Implements the click-callback listener so the four listeners built in the constructor can call
 * back into onViewClicked, each with its own id.
 */
public class FragmentOtpEnteringDialogBindingImpl extends FragmentOtpEnteringDialogBinding implements com.solreren.auth.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 16 to 22 for views that carry no bound expressions but must
     * still be found by id while the tree is mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGuideline, 16);
        sViewsWithIds.put(R.id.contentGuideline, 17);
        sViewsWithIds.put(R.id.endGuideline, 18);
        sViewsWithIds.put(R.id.titleText, 19);
        sViewsWithIds.put(R.id.buttonLayout, 20);
        sViewsWithIds.put(R.id.dividerView, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener otpInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in otpInput, once the watcher is attached in the 0x80 block of
        // executeBindings. It copies the typed text into viewModel.otpText, and the edit is
        // dropped when there is no view model or no field.
        @Override
        public void onChange() {
            // Inverse of viewModel.otpText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpInput);
            OtpEnterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> otpText = viewModel.getOtpText();
                if (otpText != null) {
                    otpText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The same round trip for codeLabel: text shown in that view is copied into viewModel.timer,
     * with nulls skipped as above.
     */
    private InverseBindingListener codeLabelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.timer.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeLabel);
            OtpEnterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> timer = viewModel.getTimer();
                if (timer != null) {
                    timer.set(callbackArg_0);
                }
            }
        }
    };
    // Bits 0x01-0x10 mark the observed view-model fields, 0x20 the view model,
    // 0x40 the event handler and 0x80 the one-time listener setup.
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    /**
     * A plain View at slot 11 with no public field. Its visibility follows resendEnabled, and
     * clicking it asks the view model for a new code.
     */
    private final View mboundView11;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * mCallback1 goes on closeButton, mCallback2 on mboundView11, mCallback3 on actionText and
     * mCallback4 on clearButton. Each carries its number as the sourceId seen by onViewClicked.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree into a 23-slot array (indexes 0 to 22), using
     * sViewsWithIds for the id-only views, before the private constructor picks out each view by
     * index.
     */
    public FragmentOtpEnteringDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChangeViewModel handler marks only its own dirty bit, and only for a whole-object
     * change (fieldId equal to BR._all). Any other property id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeViewModelHasEmail(MutableLiveData<Boolean> hasEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEnabled(ObservableField<Boolean> resendEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtpText(ObservableField<String> otpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimer(ObservableField<String> timer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x80 instead of OR-ing bits in. Every view-update mask in
     * executeBindings includes 0x80, so this alone forces a full pass and also re-attaches the
     * text watchers and click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to the registration calls in executeBindings: 0 hasEmail, 1
     * resendEnabled, 2 loading, 3 timer, 4 otpText. The casts hold only while those slot numbers
     * stay in step.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasEmail((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelResendEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTimer((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelOtpText((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    /**
     * Returns false for any id other than eventHandler or viewModel, which tells the caller this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((OtpEnteringFragmentDialog.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OtpEnterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Bit 0x40 is tested by no mask in executeBindings, so the rebind scheduled here updates no
     * view. The new handler still takes effect because onViewClicked reads mEventHandler on each
     * click.
     */
    @Override
    public void setEventHandler(OtpEnteringFragmentDialog.EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is part of every mask except the one-time 0x80 setup. A new view model, or null,
     * therefore re-reads every observed field, moves the observers to the new instance's fields
     * and refreshes all views.
     */
    @Override
    public void setViewModel(OtpEnterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * sourceId matches the numbers given in the constructor. 1 (closeButton) calls
     * eventHandler.onCancel; 2 (mboundView11) and 3 (actionText) both call viewModel.requestOtp; 4
     * (clearButton) calls viewModel.onSubmitClicked. If the target is null, the click does
     * nothing.
     */
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OtpEnteringFragmentDialog.EventHandler eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OtpEnterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestOtp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                OtpEnterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestOtp();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                OtpEnterViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }

    /**
     * Takes and clears the flags under the lock, so a change that lands mid-pass sets fresh bits
     * and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works against a single view model, even if
        // setViewModel runs meanwhile.
        OtpEnterViewModel viewModel = mViewModel;
        String otpText;
        int helpLayoutVisibility;
        int resendEnabledVisibility;
        int hasEmailVisibility;
        Drawable clearButtonIcon;
        String timer;
        int resendDisabledVisibility;
        boolean otpComplete;
        int timerVisibility;
        int messageVisibility;
        String email;
        // 0xbf is every bit except 0x40, so when only the event handler changed nothing is
        // computed. The zero defaults set in the else branches are never applied to views, because
        // each update below is guarded by the same mask as the value it uses.
        if ((dirtyFlags & 0xbfL) != 0L) {
            long hasEmailDirty = dirtyFlags & 0xa1L;
            if (hasEmailDirty != 0L) {
                LiveData<Boolean> hasEmailData;
                if (viewModel != null) {
                    hasEmailData = viewModel.getHasEmail();
                } else {
                    hasEmailData = null;
                }
                // Registering slot 0 again on each pass moves the observer to the current view
                // model's LiveData, or drops it when there is none.
                updateLiveDataRegistration(0, hasEmailData);
                // safeUnbox turns a null value, a null LiveData or a null view model into false,
                // so the no-email state is the default.
                boolean hasEmail = ViewDataBinding.safeUnbox(hasEmailData != null ? hasEmailData.getValue() : null);
                if (hasEmailDirty != 0L) {
                    dirtyFlags |= hasEmail ? 34816L : 17408L;
                }
                // When hasEmail is true, minutesText and secondsText become INVISIBLE, keeping
                // their space, and resendHintText and resendCountText become VISIBLE. When it is
                // false, the timer texts show and the resend texts are removed with GONE.
                timerVisibility = hasEmail ? View.INVISIBLE : View.VISIBLE;
                if (hasEmail) {
                    hasEmailVisibility = View.VISIBLE;
                } else {
                    hasEmailVisibility = View.GONE;
                }
            } else {
                hasEmailVisibility = 0;
                timerVisibility = 0;
            }
            long resendEnabledDirty = dirtyFlags & 0xa2L;
            if (resendEnabledDirty != 0L) {
                ObservableField<Boolean> resendEnabledField;
                if (viewModel != null) {
                    resendEnabledField = viewModel.getResendEnabled();
                } else {
                    resendEnabledField = null;
                }
                updateRegistration(1, resendEnabledField);
                boolean resendEnabled = ViewDataBinding.safeUnbox(resendEnabledField != null ? resendEnabledField.get() : null);
                if (resendEnabledDirty != 0L) {
                    dirtyFlags |= resendEnabled ? 655360L : 327680L;
                }
                // When resendEnabled is true, infoText, iconView, mboundView11 and actionText show
                // while hintText and codeLabel are removed. When it is false the two groups swap,
                // so exactly one group is on screen.
                if (resendEnabled) {
                    resendDisabledVisibility = View.GONE;
                } else {
                    resendDisabledVisibility = View.VISIBLE;
                }
                if (resendEnabled) {
                    resendEnabledVisibility = View.VISIBLE;
                } else {
                    resendEnabledVisibility = View.GONE;
                }
            } else {
                resendEnabledVisibility = 0;
                resendDisabledVisibility = 0;
            }
            long loadingDirty = dirtyFlags & 0xa4L;
            if (loadingDirty != 0L) {
                ObservableField<Boolean> loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                boolean loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 512L : 256L;
                }
                // helpLayout shows only while loading is true; a null field counts as not loading.
                if (!loading) {
                    helpLayoutVisibility = View.GONE;
                } else {
                    helpLayoutVisibility = View.VISIBLE;
                }
            } else {
                helpLayoutVisibility = 0;
            }
            // The timer string goes into codeLabel unchanged, and null clears the text.
            if ((dirtyFlags & 0xa8L) != 0L) {
                ObservableField<String> timerField;
                if (viewModel != null) {
                    timerField = viewModel.getTimer();
                } else {
                    timerField = null;
                }
                updateRegistration(3, timerField);
                if (timerField != null) {
                    timer = timerField.get();
                } else {
                    timer = null;
                }
            } else {
                timer = null;
            }
            // phoneNumber and email come from plain getters with no observer. They refresh only
            // when the view model is set or invalidateAll runs, not when those values change
            // later.
            long viewModelDirty = dirtyFlags & 0xa0L;
            if (viewModelDirty != 0L) {
                String phoneNumber;
                if (viewModel != null) {
                    phoneNumber = viewModel.getPhoneNumber();
                    email = viewModel.getEmail();
                } else {
                    phoneNumber = null;
                    email = null;
                }
                // Only a non-null, empty phone number shows messageText: "" gives VISIBLE, while
                // null or any non-empty number gives GONE.
                boolean phoneNumberEmpty = phoneNumber != null ? phoneNumber.isEmpty() : false;
                if (viewModelDirty != 0L) {
                    dirtyFlags |= phoneNumberEmpty ? 8192L : 4096L;
                }
                messageVisibility = phoneNumberEmpty ? View.VISIBLE : View.GONE;
            } else {
                email = null;
                messageVisibility = 0;
            }
            long otpTextDirty = dirtyFlags & 0xb0L;
            if (otpTextDirty != 0L) {
                ObservableField<String> otpTextField;
                if (viewModel != null) {
                    otpTextField = viewModel.getOtpText();
                } else {
                    otpTextField = null;
                }
                updateRegistration(4, otpTextField);
                if (otpTextField != null) {
                    otpText = otpTextField.get();
                } else {
                    otpText = null;
                }
                // The code counts as complete at six or more characters. For example, "12345"
                // (length 5) gives false and "123456" gives true; null counts as length 0.
                if ((otpText != null ? otpText.length() : 0) > 5) {
                    otpComplete = true;
                } else {
                    otpComplete = false;
                }
                if (otpTextDirty != 0L) {
                    dirtyFlags |= otpComplete ? 2097152L : 1048576L;
                }
                clearButtonIcon = AppCompatResources.getDrawable(clearButton.getContext(), otpComplete ? R.drawable.clear_button_active : R.drawable.clear_button);
            } else {
                otpText = null;
                clearButtonIcon = null;
                otpComplete = false;
            }
        } else {
            otpText = null;
            clearButtonIcon = null;
            timer = null;
            resendEnabledVisibility = 0;
            resendDisabledVisibility = 0;
            messageVisibility = 0;
            otpComplete = false;
            helpLayoutVisibility = 0;
            timerVisibility = 0;
            hasEmailVisibility = 0;
            email = null;
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            this.infoText.setVisibility(resendEnabledVisibility);
            this.iconView.setVisibility(resendEnabledVisibility);
            this.mboundView11.setVisibility(resendEnabledVisibility);
            this.hintText.setVisibility(resendDisabledVisibility);
            this.codeLabel.setVisibility(resendDisabledVisibility);
            this.actionText.setVisibility(resendEnabledVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, email);
            this.messageText.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            // This writes back the value the inverse listener just stored.
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // which keeps the cursor in place and stops the watcher from looping.
            TextViewBindingAdapter.setText(this.otpInput, otpText);
            ImageViewBindingAdapter.setImageDrawable(this.clearButton, clearButtonIcon);
            // setOnClick attaches mCallback4 and sets clickable to otpComplete, so clearButton
            // responds only once six or more characters are entered. Its icon switches to the
            // active drawable at the same point.
            ViewBindingAdapter.setOnClick(this.clearButton, mCallback4, otpComplete);
        }
        // Runs only after invalidateAll, including the call in the constructor, so the watchers
        // and click listeners are attached once rather than on every change.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.otpInput, null, null, null, otpInputandroidTextAttrChanged);
            this.closeButton.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.codeLabel, null, null, null, codeLabelandroidTextAttrChanged);
            this.actionText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            this.helpLayout.setVisibility(helpLayoutVisibility);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            TextViewBindingAdapter.setText(this.codeLabel, timer);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.minutesText.setVisibility(timerVisibility);
            this.secondsText.setVisibility(timerVisibility);
            this.resendHintText.setVisibility(hasEmailVisibility);
            this.resendCountText.setVisibility(hasEmailVisibility);
        }
    }

    /**
     * Any set bit counts as pending work, including 0x40 on its own, even though a pass for that
     * bit alone changes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes 5 as the observable slot count, matching ids 0 to 4 in onFieldChange. Views are
     * picked from the array by index: the root at 0, bound views at 1 to 15 and id-only views at
     * 16 to 22.
     */
    private FragmentOtpEnteringDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (Guideline) bindings[17]
            , (WCOTPEditText) bindings[7]
            , (FrameLayout) bindings[20]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[15]
            , (ProgressBar) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (Guideline) bindings[16]
            , (Guideline) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageButton) bindings[14]
            );
        // Clears the tags on the bound views once they are located, and setRootTag then stores
        // this binding on the root.
        this.infoText.setTag(null);
        this.messageText.setTag(null);
        this.otpInput.setTag(null);
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.helpLayout.setTag(null);
        this.hintText.setTag(null);
        this.codeLabel.setTag(null);
        this.actionText.setTag(null);
        this.minutesText.setTag(null);
        this.secondsText.setTag(null);
        this.resendHintText.setTag(null);
        this.resendCountText.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }
}
