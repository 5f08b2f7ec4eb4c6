/*
 * Keeps the setup-profile bottom sheet's widgets in step with a SetupProfileBottomSheetViewModel
 * through a long dirty mask. Each observed LiveData property owns one bit, equal to 1 shifted left
 * by its local field id. When a property changes, onFieldChange sets that bit and a rebind
 * follows; executeBindings then snapshots and clears the mask, re-reads only the dirty properties,
 * derives visibilities and writes only the affected widgets. invalidateAll, called from the
 * constructor and setVariable, sets a separate full-refresh bit that reloads everything and wires
 * the text watchers and click listeners.
 */
package com.solreren.auth.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.auth.onboard.viewmodels.SetupProfileBottomSheetViewModel;
import com.solreren.base.util.UiBinderKt;

/** Binding implementation for the setup-profile bottom sheet. */
public class BottomSheetSetupProfileBindingImpl extends BottomSheetSetupProfileBinding implements OnClickListener.Listener {
    /**
     * With no included layouts, mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings finds by id, here
     * slots 25 to 27. These three are also the only base-class views whose tags the constructor
     * does not clear.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.contentContainer, 25);
        viewIdMap.put(R.id.sheetContainer, 26);
        viewIdMap.put(R.id.progressBar, 27);
    }

    /**
     * Held here rather than in the base class: rootContainer comes from slot 0, and subtitleText
     * from slot 4 receives the note text.
     */
    private final ConstraintLayout rootContainer;
    private final TextView subtitleText;
    /**
     * Each click wrapper is created once in the constructor and pairs this binding with a distinct
     * id from 1 to 11. All of them are attached during a full refresh.
     */
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener birthdateClickListener;
    private final View.OnClickListener clearFirstClickListener;
    private final View.OnClickListener clearPhoneClickListener;
    private final View.OnClickListener lastNameClickListener;
    private final View.OnClickListener phoneClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener clearBirthdateClickListener;
    private final View.OnClickListener clearEmailClickListener;
    private final View.OnClickListener birthdateLayoutClickListener;
    private final View.OnClickListener saveClickListener;

    /**
     * Copies edits in firstNameField back into the view model's first-name LiveData. Only first
     * name, email and note have such listeners; edits in lastNameField, phoneField and
     * birthdateField are not written back by this binding.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the (possibly changed) widget text and writes it back to the ViewModel property.
            final String oldValue = TextViewBindingAdapter.getTextString(firstNameField);
            // A null view model or a null LiveData drops the edit without error. setValue fires
            // the observer registered under id 4, which sets bit 0x10 and rebinds.
            // TextViewBindingAdapter.setText skips text equal to what the field already shows, so
            // the echo does not loop.
            final SetupProfileBottomSheetViewModel viewModel = BottomSheetSetupProfileBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> vmFirstName = viewModel.getFirstName();
                if (vmFirstName != null) {
                    vmFirstName.setValue((String) oldValue);
                }
            }
        }
    };

    /**
     * Same write-back as firstNameListener, for emailField into getEmail(); the echo returns
     * through id 15 and bit 0x8000.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the (possibly changed) widget text and writes it back to the ViewModel property.
            final String oldValue = TextViewBindingAdapter.getTextString(emailField);
            final SetupProfileBottomSheetViewModel viewModel = BottomSheetSetupProfileBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> vmEmail = viewModel.getEmail();
                if (vmEmail != null) {
                    vmEmail.setValue((String) oldValue);
                }
            }
        }
    };

    /**
     * Same write-back for noteField into getNote(). Its echo through id 14 and bit 0x4000 also
     * rewrites subtitleText, so the subtitle follows the note as it is typed.
     */
    private InverseBindingListener noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the (possibly changed) widget text and writes it back to the ViewModel property.
            final String oldValue = TextViewBindingAdapter.getTextString(noteField);
            final SetupProfileBottomSheetViewModel viewModel = BottomSheetSetupProfileBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> vmNote = viewModel.getNote();
                if (vmNote != null) {
                    vmNote.setValue((String) oldValue);
                }
            }
        }
    };


    /**
     * Low bits 0x1 to 0x10000 belong to the 17 observed properties, and 0x80000 requests a full
     * refresh. The field starts at -1 with every bit set until the constructor's invalidateAll
     * replaces it. It is read and written only while holding this object's lock.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects the layout's views into a 28-slot array, indices 0 to 27, and the
     * private constructor casts each slot to its declared type.
     */
    public BottomSheetSetupProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    private BottomSheetSetupProfileBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order. A wrong index either
        // throws ClassCastException or binds a different widget of the same type without any
        // error.
        super(
                bindingComponent,
                root,
                17,
                (TextInputEditText) bindings[10],
                (TextInputLayout) bindings[9],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[25],
                (MaterialButton) bindings[23],
                (TextInputEditText) bindings[18],
                (TextInputLayout) bindings[17],
                (ImageButton) bindings[14],
                (TextInputEditText) bindings[8],
                (TextInputLayout) bindings[7],
                (ImageButton) bindings[20],
                (ImageButton) bindings[19],
                (TextInputEditText) bindings[22],
                (TextInputLayout) bindings[21],
                (TextInputEditText) bindings[16],
                (TextInputLayout) bindings[15],
                (ImageButton) bindings[1],
                (MaterialCardView) bindings[3],
                (TextInputEditText) bindings[6],
                (TextInputLayout) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[24],
                (ProgressBar) bindings[27],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[12]
        );
        // Clears the tag on each tagged view once mapBindings has located it; sheetContainer,
        // contentContainer and progressBar are located by id and are skipped.
        this.firstNameField.setTag(null);
        this.firstNameLayout.setTag(null);
        this.saveButton.setTag(null);
        this.lastNameField.setTag(null);
        this.lastNameLayout.setTag(null);
        this.clearFirstButton.setTag(null);
        this.phoneField.setTag(null);
        this.phoneLayout.setTag(null);
        this.clearEmailButton.setTag(null);
        this.clearPhoneButton.setTag(null);
        this.emailField.setTag(null);
        this.emailLayout.setTag(null);
        this.birthdateField.setTag(null);
        this.birthdateLayout.setTag(null);
        this.clearBirthdateButton.setTag(null);
        this.avatarCard.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.noteField.setTag(null);
        this.noteLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.optionsContainer.setTag(null);
        this.skipButton.setTag(null);
        this.cancelButton.setTag(null);
        this.backButton.setTag(null);
        // Associates this binding with the root view so it can later be retrieved from that view.
        this.setRootTag(root);
        // listeners
        cancelClickListener = new OnClickListener(this, 4);
        birthdateClickListener = new OnClickListener(this, 7);
        clearFirstClickListener = new OnClickListener(this, 5);
        clearPhoneClickListener = new OnClickListener(this, 9);
        lastNameClickListener = new OnClickListener(this, 8);
        phoneClickListener = new OnClickListener(this, 2);
        backClickListener = new OnClickListener(this, 3);
        clearBirthdateClickListener = new OnClickListener(this, 1);
        clearEmailClickListener = new OnClickListener(this, 10);
        birthdateLayoutClickListener = new OnClickListener(this, 6);
        saveClickListener = new OnClickListener(this, 11);
        // Schedules the first pass with only the full-refresh bit set, which loads every property
        // and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it. 0x80000 is in every property mask
                // of executeBindings, so on its own it causes every property to be re-read and
                // every widget to be written. It is also the only bit that re-wires the listeners,
                // so any pending property bits are simply absorbed.
                dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any property bit or the full-refresh bit is still waiting for
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    /**
     * Called when an observed LiveData fires. localFieldId is the id that executeBindings passed
     * to updateLiveDataRegistration, for example 4 for getFirstName. Ids outside 0 to 16 return
     * false. A true result lets the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLastNameHiddenChanged((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onAvatarUrlChanged((MutableLiveData<String>) object, fieldId);
        case 2 :
            return onPhoneChanged((MutableLiveData<String>) object, fieldId);
        case 3 :
            return onLastNameChanged((MutableLiveData<String>) object, fieldId);
        case 4 :
            return onFirstNameChanged((MutableLiveData<String>) object, fieldId);
        case 5 :
            return onNoteErrorChanged((MutableLiveData<String>) object, fieldId);
        case 6 :
            return onBirthdateErrorChanged((MutableLiveData<String>) object, fieldId);
        case 7 :
            return onShowOptionsChanged((MutableLiveData<Boolean>) object, fieldId);
        case 8 :
            return onLastNameErrorChanged((MutableLiveData<String>) object, fieldId);
        case 9 :
            return onShowAvatarPlaceholderChanged((MutableLiveData<Boolean>) object, fieldId);
        case 10 :
            return onPhoneErrorChanged((MutableLiveData<String>) object, fieldId);
        case 11 :
            return onShowFirstNameChanged((MutableLiveData<Boolean>) object, fieldId);
        case 12 :
            return onFirstNameErrorChanged((MutableLiveData<String>) object, fieldId);
        case 13 :
            return onBirthdateChanged((MutableLiveData<String>) object, fieldId);
        case 14 :
            return onNoteChanged((MutableLiveData<String>) object, fieldId);
        case 15 :
            return onEmailChanged((MutableLiveData<String>) object, fieldId);
        case 16 :
            return onShowEmailChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows the same rule: only a notification whose fieldId equals BR._all
     * marks its bit and returns true, and any other fieldId is ignored. The bit is 1 shifted left
     * by the local field id, so id 3 maps to 0x8 and id 15 to 0x8000.
     */
    private boolean onLastNameChanged(MutableLiveData<String> lastName, int fieldId) {
        if (fieldId == BR._all) {
            // The lock pairs with the snapshot in executeBindings, so a bit set while a pass is
            // running survives into the next pass.
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBirthdateErrorChanged(MutableLiveData<String> birthdateError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(MutableLiveData<String> phone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstNameChanged(MutableLiveData<String> firstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoteErrorChanged(MutableLiveData<String> noteError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowOptionsChanged(MutableLiveData<Boolean> showOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameErrorChanged(MutableLiveData<String> lastNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is part of the avatar mask 0xa0202, so a placeholder change also re-reads the
     * avatar URL before the placeholder itself is read.
     */
    private boolean onShowAvatarPlaceholderChanged(MutableLiveData<Boolean> showAvatarPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneErrorChanged(MutableLiveData<String> phoneError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives six visibilities at once in executeBindings.
     */
    private boolean onShowFirstNameChanged(MutableLiveData<Boolean> showFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstNameErrorChanged(MutableLiveData<String> firstNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBirthdateChanged(MutableLiveData<String> birthdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 refreshes both noteField and subtitleText.
     */
    private boolean onNoteChanged(MutableLiveData<String> note, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailChanged(MutableLiveData<String> email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowEmailChanged(MutableLiveData<Boolean> showEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 updates lastNameLayout and clearEmailButton together.
     */
    private boolean onLastNameHiddenChanged(MutableLiveData<Boolean> lastNameHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-derives both avatar visibilities and, through mask 0xa0002, reloads the image
     * from the URL.
     */
    private boolean onAvatarUrlChanged(MutableLiveData<String> avatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.viewModel = (SetupProfileBottomSheetViewModel) variable;
            // Uses a full invalidation rather than a property bit, so the next pass re-registers
            // every observer against the new view model's LiveData.
            invalidateAll();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Works in two phases. First it reads each dirty property, refreshing its LiveData
     * registration and deriving visibilities; then it writes each widget whose mask overlaps the
     * snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock; bits that observers set during
            // the pass land in the field and are handled by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works against one view model instance, even if
        // setVariable runs in the meantime.
        SetupProfileBottomSheetViewModel viewModel = this.viewModel;
        String phone;
        int emailVisibility;
        boolean avatarUrlMissing;
        String avatarUrl;
        String phoneError;
        String lastNameError;
        int optionsVisibility;
        int firstNameVisibility;
        String firstNameError;
        String email;
        String noteError;
        String firstName;
        String birthdate;
        int phoneVisibility;
        String lastName;
        int lastNameVisibility;
        int clearFirstVisibility;
        String birthdateError;
        String note;

        // 0xbffff covers every property bit and the full-refresh bit. The defaults assigned in
        // this branch's else, and in each inner else, never reach a view, because every write
        // below is guarded by the same mask as the read that fills its value.
        if ((dirtyFlags & 0xbffffL) != 0L) {

            long lastNameHiddenFlags = dirtyFlags & 0xa0001L;
            if (lastNameHiddenFlags != 0L) {
                LiveData<Boolean> vmLastNameHidden = viewModel != null ? viewModel.getLastNameHidden() : null;
                // Re-registering on every read keeps the observer for id 0 attached to whatever
                // LiveData the current view model returns; with a null view model there is nothing
                // left to observe.
                updateLiveDataRegistration(0, vmLastNameHidden);
                // safeUnbox turns a null value into false, so an unset flag leaves the last-name
                // row VISIBLE.
                boolean lastNameHidden = ViewDataBinding.safeUnbox(vmLastNameHidden != null ? vmLastNameHidden.getValue() : null);
                if (lastNameHiddenFlags != 0L) {
                    dirtyFlags |= lastNameHidden ? 34359738368L : 17179869184L;
                }
                lastNameVisibility = lastNameHidden ? View.GONE : View.VISIBLE;
            } else {
                lastNameVisibility = 0;
            }

            long avatarUrlFlags = dirtyFlags & 0xa0202L;
            if (avatarUrlFlags != 0L) {
                LiveData<String> vmAvatarUrl = viewModel != null ? viewModel.getAvatarUrl() : null;
                updateLiveDataRegistration(1, vmAvatarUrl);
                avatarUrl = vmAvatarUrl != null ? vmAvatarUrl.getValue() : null;
                // A null URL, including one caused by a null view model, counts as missing.
                // Missing sets bit 0x2000000, which the placeholder block below tests; a present
                // URL sets 0x1000000 instead.
                avatarUrlMissing = avatarUrl == null;
                if (avatarUrlFlags != 0L) {
                    if (avatarUrlMissing) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                avatarUrl = null;
                avatarUrlMissing = false;
            }

            // Plain string properties all follow this pattern: re-register, then read the value,
            // giving null when the view model or its LiveData is absent.
            if ((dirtyFlags & 0xa0004L) != 0L) {
                LiveData<String> vmPhone = viewModel != null ? viewModel.getPhone() : null;
                updateLiveDataRegistration(2, vmPhone);
                phone = vmPhone != null ? vmPhone.getValue() : null;
            } else {
                phone = null;
            }

            if ((dirtyFlags & 0xa0008L) != 0L) {
                LiveData<String> vmLastName = viewModel != null ? viewModel.getLastName() : null;
                updateLiveDataRegistration(3, vmLastName);
                lastName = vmLastName != null ? vmLastName.getValue() : null;
            } else {
                lastName = null;
            }

            if ((dirtyFlags & 0xa0010L) != 0L) {
                LiveData<String> vmFirstName = viewModel != null ? viewModel.getFirstName() : null;
                updateLiveDataRegistration(4, vmFirstName);
                firstName = vmFirstName != null ? vmFirstName.getValue() : null;
            } else {
                firstName = null;
            }

            if ((dirtyFlags & 0xa0020L) != 0L) {
                LiveData<String> vmNoteError = viewModel != null ? viewModel.getNoteError() : null;
                updateLiveDataRegistration(5, vmNoteError);
                noteError = vmNoteError != null ? vmNoteError.getValue() : null;
            } else {
                noteError = null;
            }

            if ((dirtyFlags & 0xa0040L) != 0L) {
                LiveData<String> vmBirthdateError = viewModel != null ? viewModel.getBirthdateError() : null;
                updateLiveDataRegistration(6, vmBirthdateError);
                birthdateError = vmBirthdateError != null ? vmBirthdateError.getValue() : null;
            } else {
                birthdateError = null;
            }

            long showOptionsFlags = dirtyFlags & 0xa0080L;
            if (showOptionsFlags != 0L) {
                LiveData<Boolean> vmShowOptions = viewModel != null ? viewModel.getShowOptions() : null;
                updateLiveDataRegistration(7, vmShowOptions);
                boolean showOptions = ViewDataBinding.safeUnbox(vmShowOptions != null ? vmShowOptions.getValue() : null);
                if (showOptionsFlags != 0L) {
                    dirtyFlags |= showOptions ? 8388608L : 4194304L;
                }
                // Example: showOptions true gives VISIBLE; false or unset gives GONE, so the
                // options collapse and give up their space.
                optionsVisibility = showOptions ? View.VISIBLE : View.GONE;
            } else {
                optionsVisibility = 0;
            }

            if ((dirtyFlags & 0xa0100L) != 0L) {
                LiveData<String> vmLastNameError = viewModel != null ? viewModel.getLastNameError() : null;
                updateLiveDataRegistration(8, vmLastNameError);
                lastNameError = vmLastNameError != null ? vmLastNameError.getValue() : null;
            } else {
                lastNameError = null;
            }

            if ((dirtyFlags & 0xa0400L) != 0L) {
                LiveData<String> vmPhoneError = viewModel != null ? viewModel.getPhoneError() : null;
                updateLiveDataRegistration(10, vmPhoneError);
                phoneError = vmPhoneError != null ? vmPhoneError.getValue() : null;
            } else {
                phoneError = null;
            }

            long showFirstNameFlags = dirtyFlags & 0xa0800L;
            if (showFirstNameFlags != 0L) {
                LiveData<Boolean> vmShowFirstName = viewModel != null ? viewModel.getShowFirstName() : null;
                updateLiveDataRegistration(11, vmShowFirstName);
                boolean showFirstName = ViewDataBinding.safeUnbox(vmShowFirstName != null ? vmShowFirstName.getValue() : null);
                if (showFirstNameFlags != 0L) {
                    dirtyFlags |= showFirstName ? 139720654848L : 69860327424L;
                }
                // One flag drives two opposite groups. With showFirstName true, firstNameLayout,
                // skipButton and backButton are VISIBLE, clearFirstButton is GONE, and phoneLayout
                // and cancelButton are INVISIBLE. With false or unset, the first group is
                // INVISIBLE and clearFirstButton, phoneLayout and cancelButton are VISIBLE.
                // INVISIBLE keeps a view's space in the layout, while GONE removes it.
                clearFirstVisibility = showFirstName ? View.GONE : View.VISIBLE;
                phoneVisibility = showFirstName ? View.INVISIBLE : View.VISIBLE;
                firstNameVisibility = showFirstName ? View.VISIBLE : View.INVISIBLE;
            } else {
                firstNameVisibility = 0;
                clearFirstVisibility = 0;
                phoneVisibility = 0;
            }

            if ((dirtyFlags & 0xa1000L) != 0L) {
                LiveData<String> vmFirstNameError = viewModel != null ? viewModel.getFirstNameError() : null;
                updateLiveDataRegistration(12, vmFirstNameError);
                firstNameError = vmFirstNameError != null ? vmFirstNameError.getValue() : null;
            } else {
                firstNameError = null;
            }

            if ((dirtyFlags & 0xa2000L) != 0L) {
                LiveData<String> vmBirthdate = viewModel != null ? viewModel.getBirthdate() : null;
                updateLiveDataRegistration(13, vmBirthdate);
                birthdate = vmBirthdate != null ? vmBirthdate.getValue() : null;
            } else {
                birthdate = null;
            }

            if ((dirtyFlags & 0xa4000L) != 0L) {
                LiveData<String> vmNote = viewModel != null ? viewModel.getNote() : null;
                updateLiveDataRegistration(14, vmNote);
                note = vmNote != null ? vmNote.getValue() : null;
            } else {
                note = null;
            }

            if ((dirtyFlags & 0xa8000L) != 0L) {
                LiveData<String> vmEmail = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(15, vmEmail);
                email = vmEmail != null ? vmEmail.getValue() : null;
            } else {
                email = null;
            }

            long showEmailFlags = dirtyFlags & 0xb0000L;
            if (showEmailFlags != 0L) {
                LiveData<Boolean> vmShowEmail = viewModel != null ? viewModel.getShowEmail() : null;
                updateLiveDataRegistration(16, vmShowEmail);
                boolean showEmail = ViewDataBinding.safeUnbox(vmShowEmail != null ? vmShowEmail.getValue() : null);
                // The email row's mask is 0xb0000: its own bit 0x10000 plus the full-refresh bit.
                emailVisibility = showEmail ? View.VISIBLE : View.GONE;
                dirtyFlags = showEmailFlags != 0L ? dirtyFlags | (showEmail ? 8589934592L : 4294967296L) : dirtyFlags;
            } else {
                emailVisibility = 0;
            }
        } else {
            firstNameError = null;
            firstNameVisibility = 0;
            email = null;
            note = null;
            birthdate = null;
            clearFirstVisibility = 0;
            emailVisibility = 0;
            lastNameVisibility = 0;
            phone = null;
            lastName = null;
            phoneError = null;
            phoneVisibility = 0;
            lastNameError = null;
            firstName = null;
            birthdateError = null;
            avatarUrl = null;
            avatarUrlMissing = false;
            noteError = null;
            optionsVisibility = 0;
        }

        // The placeholder flag is only observed while no avatar URL is set.
        boolean showAvatarPlaceholder;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            LiveData<Boolean> vmShowAvatarPlaceholder = viewModel != null ? viewModel.getShowAvatarPlaceholder() : null;
            // When this block is skipped because a URL is present, the registration under id 9 is
            // left untouched, and a later placeholder change still arrives through bit 0x200.
            updateLiveDataRegistration(9, vmShowAvatarPlaceholder);
            showAvatarPlaceholder = ViewDataBinding.safeUnbox(vmShowAvatarPlaceholder != null ? vmShowAvatarPlaceholder.getValue() : null);
        } else {
            showAvatarPlaceholder = false;
        }

        long avatarFlags = dirtyFlags & 0xa0202L;
        int avatarImageVisibility;
        int avatarCardVisibility;
        if (avatarFlags != 0L) {
            if (!avatarUrlMissing) {
                showAvatarPlaceholder = false;
            }
            if (avatarFlags != 0L) {
                dirtyFlags |= showAvatarPlaceholder ? 538968064L : 269484032L;
            }
            // Example: a null URL with the placeholder true gives avatarImage INVISIBLE and
            // avatarCard VISIBLE. Any non-null URL forces the placeholder off, giving avatarImage
            // VISIBLE and avatarCard INVISIBLE. Both views keep their layout space in either case.
            avatarImageVisibility = showAvatarPlaceholder ? View.INVISIBLE : View.VISIBLE;
            avatarCardVisibility = showAvatarPlaceholder ? View.VISIBLE : View.INVISIBLE;
        } else {
            avatarCardVisibility = 0;
            avatarImageVisibility = 0;
        }

        if ((dirtyFlags & 0xa0010L) != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so a value echoed back from the inverse listener does not reset what is being typed.
            TextViewBindingAdapter.setText(this.firstNameField, firstName);
        }
        // Runs only on a full refresh: it attaches the three inverse listeners as text watchers
        // and the eleven click wrappers. The same instances are attached each time, and
        // setTextWatcher replaces the watcher it installed before. skipButton and avatarCard get
        // no click listener here.
        if ((dirtyFlags & 0x80000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, firstNameListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
            this.lastNameField.setOnClickListener(this.lastNameClickListener);
            this.clearFirstButton.setOnClickListener(this.clearFirstClickListener);
            this.phoneField.setOnClickListener(this.phoneClickListener);
            this.clearEmailButton.setOnClickListener(this.clearEmailClickListener);
            this.clearPhoneButton.setOnClickListener(this.clearPhoneClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailListener);
            this.birthdateField.setOnClickListener(this.birthdateClickListener);
            this.birthdateLayout.setOnClickListener(this.birthdateLayoutClickListener);
            this.clearBirthdateButton.setOnClickListener(this.clearBirthdateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.noteField, null, null, null, noteListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0xa0800L) != 0L) {
            this.firstNameLayout.setVisibility(firstNameVisibility);
            this.clearFirstButton.setVisibility(clearFirstVisibility);
            this.phoneLayout.setVisibility(phoneVisibility);
            // skipButton and backButton share firstNameVisibility and cancelButton shares
            // phoneVisibility, so these buttons swap together with the fields.
            this.skipButton.setVisibility(firstNameVisibility);
            this.cancelButton.setVisibility(phoneVisibility);
            this.backButton.setVisibility(firstNameVisibility);
        }
        if ((dirtyFlags & 0xa1000L) != 0L) {
            // Error text, possibly null, is passed to UiBinderKt.bindError on the TextInputLayout
            // rather than on the edit field.
            UiBinderKt.bindError(this.firstNameLayout, firstNameError);
        }
        if ((dirtyFlags & 0xa0008L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameField, lastName);
        }
        if ((dirtyFlags & 0xa0001L) != 0L) {
            this.lastNameLayout.setVisibility(lastNameVisibility);
            // clearEmailButton follows lastNameHidden, not showEmail; emailLayout alone follows
            // showEmail.
            this.clearEmailButton.setVisibility(lastNameVisibility);
        }
        if ((dirtyFlags & 0xa0100L) != 0L) {
            UiBinderKt.bindError(this.lastNameLayout, lastNameError);
        }
        if ((dirtyFlags & 0xa0004L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneField, phone);
        }
        if ((dirtyFlags & 0xa0400L) != 0L) {
            UiBinderKt.bindError(this.phoneLayout, phoneError);
        }
        if ((dirtyFlags & 0xa8000L) != 0L) {
            TextViewBindingAdapter.setText(this.emailField, email);
        }
        if ((dirtyFlags & 0xb0000L) != 0L) {
            this.emailLayout.setVisibility(emailVisibility);
        }
        if ((dirtyFlags & 0xa2000L) != 0L) {
            TextViewBindingAdapter.setText(this.birthdateField, birthdate);
        }
        if ((dirtyFlags & 0xa0040L) != 0L) {
            UiBinderKt.bindError(this.birthdateLayout, birthdateError);
        }
        if ((dirtyFlags & 0xa0202L) != 0L) {
            this.avatarCard.setVisibility(avatarCardVisibility);
            this.avatarImage.setVisibility(avatarImageVisibility);
        }
        if ((dirtyFlags & 0xa4000L) != 0L) {
            // The same note value feeds both subtitleText and noteField.
            UiBinderKt.bindText(this.subtitleText, note);
            TextViewBindingAdapter.setText(this.noteField, note);
        }
        if ((dirtyFlags & 0xa0020L) != 0L) {
            UiBinderKt.bindError(this.noteLayout, noteError);
        }
        // Mask 0xa0002 leaves out the placeholder bit 0x200, so the image is reloaded only when
        // the URL itself changes or on a full refresh, not when the placeholder toggles.
        if ((dirtyFlags & 0xa0002L) != 0L) {
            UiBinderKt.bindImageUrl(this.avatarImage, avatarUrl);
        }
        if ((dirtyFlags & 0xa0080L) != 0L) {
            this.optionsContainer.setVisibility(optionsVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // No click callback triggers an action.
        switch (sourceId) {
            default:
                return;
        }
    }
}
