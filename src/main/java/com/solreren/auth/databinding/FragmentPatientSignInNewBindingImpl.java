/*
 * Binds a patient sign-in screen's layout views and keeps them in step with observed values
 * through a bit mask of pending changes. An observed field change or a full invalidation ORs a bit
 * into mDirtyFlags and schedules a rebind. executeBindings then takes and clears the mask under
 * the lock, and recomputes and applies only the view state whose mask bits are set. The private
 * constructor casts the views that mapBindings located, creates one click callback per clickable
 * view, and ends with invalidateAll so the first pass applies everything.
 */
package com.solreren.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.UIBinderKt;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.base.util.UiBinderKt;

public class FragmentPatientSignInNewBindingImpl extends FragmentPatientSignInNewBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views that carry an id but no binding tag at fixed slots 17 to 34 of the bindings
     * array; tagged views take slots 0 to 16, with slot 0 the root. These slot numbers must match
     * the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startGuideline, 17);
        sViewsWithIds.put(R.id.authHorizontalGuideline, 18);
        sViewsWithIds.put(R.id.endGuideline, 19);
        sViewsWithIds.put(R.id.logoImageView, 20);
        sViewsWithIds.put(R.id.emailTextView, 21);
        sViewsWithIds.put(R.id.phoneTextView, 22);
        sViewsWithIds.put(R.id.emailErrorTextView, 23);
        sViewsWithIds.put(R.id.emailInputLayout, 24);
        sViewsWithIds.put(R.id.emailHint, 25);
        sViewsWithIds.put(R.id.emailInput, 26);
        sViewsWithIds.put(R.id.phoneInputLayout, 27);
        sViewsWithIds.put(R.id.phoneHint, 28);
        sViewsWithIds.put(R.id.countryCode, 29);
        sViewsWithIds.put(R.id.phoneInput, 30);
        sViewsWithIds.put(R.id.phoneErrorTextView, 31);
        sViewsWithIds.put(R.id.phoneInfoBlock, 32);
        sViewsWithIds.put(R.id.passwordTextView, 33);
        sViewsWithIds.put(R.id.backupSignInTextView, 34);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each click callback is built in the constructor and tags its clicks with its own source id
     * (1 to 7) before they reach onViewClicked; all of them are attached to their views during a
     * full invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // listeners
    private InverseBindingListener firstTextinputeditReandroidTextAttrChanged = new InverseBindingListener() {
        // Runs as the after-text-changed hook that a full invalidation pass installs on
        // emailInput.
        @Override
        public void onChange() {
            // The current text is read but not stored anywhere.
            TextViewBindingAdapter.getTextString(emailInput);
        }
    };
    /**
     * Same hook for phoneInput, installed in the same pass.
     */
    private InverseBindingListener secondTextinputeditReandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read but not stored anywhere.
            TextViewBindingAdapter.getTextString(phoneInput);
        }
    };

    /**
     * Pending-change mask: bits 0x1 to 0x80 stand for the eight observed fields and 0x400 for a
     * full invalidation. Starting at -1 marks every bit pending until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentPatientSignInNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the size of the bindings array, covering slots 0 to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400; assigning rather than ORing drops any other pending bits, which
                // is enough because every block in executeBindings also fires on 0x400.
                mDirtyFlags = 1024;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int BR_id) {
        // localFieldId is the slot an observable was registered in, 0 to 7, matching the eight
        // local fields passed to the superclass; an unknown slot returns false so no rebind is
        // requested.
        switch (localFieldId) {
        case 0 :
            return onFieldChange0((MutableLiveData)variable, BR_id);
        case 1 :
            return onFieldChange1((MutableLiveData)variable, BR_id);
        case 2 :
            return onFieldChange2((MutableLiveData)variable, BR_id);
        case 3 :
            return onFieldChange3((MutableLiveData)variable, BR_id);
        case 4 :
            return onFieldChange4((MutableLiveData)variable, BR_id);
        case 5 :
            return onFieldChange5((MutableLiveData)variable, BR_id);
        case 6 :
            return onFieldChange6((MutableLiveData)variable, BR_id);
        case 7 :
            return onFieldChange7((ObservableField)variable, BR_id);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the field dirty; any other property id returns
     * false and leaves the mask alone. onFieldChange1 to onFieldChange7 follow the same rule with
     * bits 0x2 to 0x80.
     */
    private boolean onFieldChange0(MutableLiveData viewModelEmailFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange1(MutableLiveData viewModelEmailErrorFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange2(MutableLiveData viewModelLoginSuccessFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange3(MutableLiveData viewModelPasswordFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange4(MutableLiveData viewModelPasswordErrorFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange5(MutableLiveData viewModelLoginInProgressFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange6(MutableLiveData viewModelPhoneErrorFieldValue, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange7(ObservableField viewModelPasswordError, int BR_id) {
        if (BR_id == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Clicks are not forwarded anywhere.
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when their block is skipped, but each is applied to a
        // view only under the same mask that computed it, so a default never reaches a view.
        int phoneGroupVisibility = 0;
        int emailGroupVisibility = 0;
        int emailErrorRes = 0;
        boolean hasEmailError = false;
        int phoneErrorRes = 0;
        boolean hasPhoneError = false;
        boolean signInClickable = false;
        float signInAlpha = 0;
        int progressVisibility = 0;

        // 0x6ff covers the eight field bits plus 0x200 and 0x400, so nothing below is computed
        // when the mask holds only other bits.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Each block's mask pairs one or two field bits with 0x600, so it reruns when its
            // field changes or on a full invalidation; for example 0x601 is field 0 plus 0x600.
            if ((dirtyFlags & 0x601L) != 0) {
                updateLiveDataRegistration(0, null);
            }

            if ((dirtyFlags & 0x602L) != 0) {
                updateLiveDataRegistration(1, null);
                boolean showPhoneGroup = ViewDataBinding.safeUnbox((Boolean) null);

                if((dirtyFlags & 0x602L) != 0) {
                    // The extra bits ORed here go only into the local copy and record which branch
                    // was taken for the rest of this pass.
                    if(showPhoneGroup) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The two groups always take opposite visibility: showPhoneGroup true gives phone
                // VISIBLE and email GONE, and false gives the reverse.
                phoneGroupVisibility = showPhoneGroup ? View.VISIBLE : View.GONE;
                emailGroupVisibility = showPhoneGroup ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                updateLiveDataRegistration(2, null);
                emailErrorRes = ViewDataBinding.safeUnbox((Integer) null);
                // A resource id of 0 or below counts as no error.
                hasEmailError = emailErrorRes > 0;
                // Records bit 0x40000 for an error or 0x20000 for none; 0x40000 later decides
                // whether the string resource is looked up.
                if((dirtyFlags & 0x604L) != 0) {
                    if(hasEmailError) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }

            // Fields 3 and 7 share this block, since 0x688 is 0x600 plus 0x80 plus 0x8.
            if ((dirtyFlags & 0x688L) != 0) {
                updateLiveDataRegistration(3, null);
                updateRegistration(7, (ObservableField<?>) null);
            }

            if ((dirtyFlags & 0x610L) != 0) {
                updateLiveDataRegistration(4, null);
                phoneErrorRes = ViewDataBinding.safeUnbox((Integer) null);
                // Same rule as for the email error: only a positive id counts, and bit 0x1000000
                // later enables the string lookup.
                hasPhoneError = phoneErrorRes > 0;
                if((dirtyFlags & 0x610L) != 0) {
                    if(hasPhoneError) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                updateLiveDataRegistration(5, null);
                signInClickable = ViewDataBinding.safeUnbox((Boolean) null);

                if((dirtyFlags & 0x620L) != 0) {
                    if(signInClickable) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Worked values: signInClickable true gives full opacity 1.0, and false dims to
                // 0.6.
                signInAlpha = signInClickable ? 1.0f : 0.6f;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                updateLiveDataRegistration(6, null);
                boolean showProgress = ViewDataBinding.safeUnbox((Boolean) null);

                if((dirtyFlags & 0x640L) != 0) {
                    if(showProgress) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Visibility is either VISIBLE or GONE, never INVISIBLE, so the hidden view takes
                // no layout space.
                progressVisibility = showProgress ? View.VISIBLE : View.GONE;
            }
        }
        // getString runs only when the positive-id branch set its bit, so id 0 is never looked up;
        // for example emailErrorRes 0 leaves bit 0x40000 clear and emailErrorText null.
        String emailErrorText = (dirtyFlags & 0x40000L) != 0 ? getRoot().getContext().getString(emailErrorRes) : null;
        String phoneErrorText = (dirtyFlags & 0x1000000L) != 0 ? getRoot().getContext().getString(phoneErrorRes) : null;
        long emailErrorDirty = dirtyFlags & 0x604L;
        // Nulls the text when the email error block did not run or found no error, so setErrorText
        // below receives null in those cases.
        if (emailErrorDirty == 0 || !hasEmailError) {
            emailErrorText = null;
        }
        long phoneErrorDirty = dirtyFlags & 0x610L;
        if (phoneErrorDirty == 0 || !hasPhoneError) {
            phoneErrorText = null;
        }
        // Listeners and text watchers are attached only on a full invalidation (0x400), not on
        // field changes, because the same callback objects are reused.
        if ((dirtyFlags & 0x400L) != 0) {
            this.backButton.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, firstTextinputeditReandroidTextAttrChanged);
            this.clearButton.setOnClickListener(mCallback13);
            this.passwordToggle.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, secondTextinputeditReandroidTextAttrChanged);
            this.signInButtonText.setOnClickListener(mCallback10);
            this.signUpText.setOnClickListener(mCallback8);
            this.backupButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The setOnClick adapter sets mCallback14 and makes dividerView clickable only while
            // signInClickable is true.
            ViewBindingAdapter.setOnClick(this.dividerView, mCallback14, signInClickable);
            // View.setAlpha exists from API 11, hence the guard.
            if(getBuildSdkInt() >= 11) {

                this.passwordInput.setAlpha(signInAlpha);
            }
        }
        // 0x680 fires on field 7 or on a full invalidation.
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.emailGroup.setVisibility(emailGroupVisibility);
            this.phoneGroup.setVisibility(phoneGroupVisibility);
        }
        // Uses the masked value saved earlier, so the error text is pushed only when the email
        // error block ran in this pass.
        if (emailErrorDirty != 0) {
            com.solreren.base.util.UiBinderKt.setErrorText(this.emailLayout, emailErrorText);
        }
        // Both input-action bindings refresh on field 0 or on a full invalidation.
        if ((dirtyFlags & 0x601L) != 0) {
            com.solreren.base.util.UiBinderKt.bindInputAction(this.clearButton, null, null);
            com.solreren.base.util.UiBinderKt.bindInputAction(this.passwordToggle, null, null);
        }
        // 0x608 fires on field 3 or on a full invalidation.
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, null);
        }
        if (phoneErrorDirty != 0) {
            com.solreren.base.util.UiBinderKt.setErrorText(this.phoneLayout, phoneErrorText);
        }
        // The form takes the opposite visibility of the progress bar, so only one shows at a time.
        if ((dirtyFlags & 0x640L) != 0) {
            this.formLayout.setVisibility(progressVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.progressBar.setVisibility(progressVisibility);
        }
        // Shares mask 0x688 with the registration block above, so the backup button state follows
        // fields 3 and 7.
        if ((dirtyFlags & 0x688L) != 0) {
            com.solreren.auth.UIBinderKt.bindButtonState(this.backupButton, null, null);
        }
    }

    private FragmentPatientSignInNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes eight local observable slots and the views cast from the bindings array, in the
        // order the superclass constructor takes them; each index must match the slot mapBindings
        // gave that view, for example 29 for the view registered under countryCode in
        // sViewsWithIds.
        super(bindingComponent, root, 8, (ImageButton) bindings[1], (ImageButton) bindings[29], (Barrier) bindings[30],
                (Barrier) bindings[27], (Barrier) bindings[23], (View) bindings[3], (TextInputEditText) bindings[7],
                (Group) bindings[11], (TextInputLayout) bindings[6], (Guideline) bindings[18], (ImageButton) bindings[14],
                (ImageView) bindings[20], (View) bindings[34], (ImageButton) bindings[13], (View) bindings[32],
                (TextInputEditText) bindings[2], (TextInputLayout) bindings[28], (TextInputEditText) bindings[5],
                (Group) bindings[10], (TextInputLayout) bindings[4], (LinearLayout) bindings[15], (ProgressBar) bindings[16],
                (ConstraintLayout) bindings[31], (Guideline) bindings[17], (Guideline) bindings[19], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[8], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[24], (TextView) bindings[33], (TextView) bindings[9], (ImageButton) bindings[12]);
        // Clears the binding tags that located these views in the layout.
        this.backButton.setTag(null);
        this.dividerView.setTag(null);
        this.emailInput.setTag(null);
        this.emailGroup.setTag(null);
        this.emailLayout.setTag(null);
        this.clearButton.setTag(null);
        this.passwordToggle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneGroup.setTag(null);
        this.phoneLayout.setTag(null);
        this.formLayout.setTag(null);
        this.progressBar.setTag(null);
        this.signInButtonText.setTag(null);
        this.signUpText.setTag(null);
        this.backupButton.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Each callback carries a source id that is handed to onViewClicked; the ids run from 1 to
        // 7, one per callback.
        mCallback8 = new OnClickListener(this, 4);
        mCallback11 = new OnClickListener(this, 5);
        mCallback7 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 6);
        mCallback14 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 7);
        // Sets the full-invalidation bit and schedules the first pass, which attaches the
        // callbacks created just above.
        invalidateAll();
    }
}
