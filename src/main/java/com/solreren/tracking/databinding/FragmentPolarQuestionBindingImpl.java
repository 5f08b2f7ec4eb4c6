/*
 * Binds the polar question screen's views to a PolarQuestionViewModel, a
 * PolarQuestionFragment.EventHandler and a text color, tracked with one long of dirty bits. Each
 * setter, and each change reported by a registered ObservableField, sets a bit and asks for a
 * rebind. executeBindings then takes a snapshot of the bits, clears them, reads only the view
 * model fields whose bits are set and pushes their values into the views. Clicks on the four chips
 * report yes or no to the event handler, both buttons call the view model's submit, and
 * answerInput writes its text back into the note text field. invalidateAll runs at the end of
 * construction and sets the bit that makes every block run once.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.base.util.UiBinderKt;
import com.solreren.tracking.BR;
import com.solreren.tracking.R;
import com.solreren.tracking.generated.callback.OnClickListener;
import com.solreren.tracking.yesornoquestion.PolarQuestionFragment;
import com.solreren.tracking.yesornoquestion.PolarQuestionViewModel;

public class FragmentPolarQuestionBindingImpl extends FragmentPolarQuestionBinding implements OnClickListener.Listener {
    /**
     * A null value means this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // Views without bound expressions, mapped to their index in the bindings array
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * This is the two-way half for answerInput: every text change is written into
     * viewModel.getNoteText(). With no view model or a null field, the edit stays only in the
     * view. Writing the field sets bit 8 and rebinds answerInput, and
     * TextViewBindingAdapter.setText returns early on unchanged content, so the echo does not
     * reset the cursor.
     */
    private InverseBindingListener inputInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String answerInputValue = TextViewBindingAdapter.getTextString(answerInput);
            PolarQuestionViewModel viewModel = FragmentPolarQuestionBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> inputText = viewModel.getNoteText();
                if (inputText != null) {
                    inputText.set(answerInputValue);
                }
            }
        }
    };
    // One bit per observed field or variable that still needs to be rebound
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Each of these six listeners holds the key it was given in the constructor, and a click on it
     * reaches _internalCallbackOnClick with that key. In executeBindings, optionChipA and
     * optionChipB are wired to onChecked(false), optionChipC and optionChipD to onChecked(true),
     * and yesButton and noButton to submit.
     */
    private final View.OnClickListener yesOptionClickListener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener noActionClickListener;
    private final View.OnClickListener skipClickListener;
    private final View.OnClickListener yesActionClickListener;
    private final View.OnClickListener noOptionClickListener;

    static {
        // These static views (guidelines, barriers, dividers) fill array slots 17 to 22, after the
        // bound views in slots 0 to 16.
        viewIdIndexes.put(R.id.guidelineStart, 17);
        viewIdIndexes.put(R.id.guidelineEnd, 18);
        viewIdIndexes.put(R.id.barrierTop, 19);
        viewIdIndexes.put(R.id.barrierBottom, 20);
        viewIdIndexes.put(R.id.dividerStart, 21);
        viewIdIndexes.put(R.id.dividerEnd, 22);
    }

    public FragmentPolarQuestionBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills an array of 23 slots, indexes 0 to 22, which the private constructor
        // then casts into typed views.
        this(component, view, mapBindings(component, view, 23, includedLayouts, viewIdIndexes));
    }

    private boolean onInputTextChanged(ObservableField<String> observableField, int propertyId) {
        // ObservableField.set reports BR._all, so a set on the note text field (local index 3)
        // marks bit 8. Any other property id returns false, and then no rebind is scheduled.
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Integer> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local index 1 and local index 8 both register the same getYesNoAnswer field. One set on it
     * therefore reaches this handler (bit 2) and onChoiceCheckedChanged (bit 256), which refreshes
     * both detailsGroup and the chip checks.
     */
    private boolean onVisibilityFlagChanged(ObservableField<Boolean> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChoiceCheckedChanged(ObservableField<Boolean> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChoiceLabelChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4096 is inside the 0x19000 mask, so a change to getHasEntries also rereads
     * getQuestionType and recomputes every diet and medication visibility.
     */
    private boolean onTypeChanged(ObservableField<Boolean> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryTextChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onCaptionChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChoiceHintChanged(ObservableField<String> observableField, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The value is assigned rather than OR'd, which also drops any pending bits. Every mask
        // tested in executeBindings contains 0x10000, so the next pass runs all blocks, including
        // the one-time listener wiring.
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int propertyIndex, Object observable, int propertyId) {
        // propertyIndex is the local index given to updateRegistration in executeBindings. For
        // example, index 6 is the getIconRes field and marks bit 64. A true return tells
        // ViewDataBinding to schedule a rebind.
        switch (propertyIndex) {
            case 0:
                return onHintChanged((ObservableField<String>) observable, propertyId);
            case 1:
                return onVisibilityFlagChanged((ObservableField<Boolean>) observable, propertyId);
            case 2:
                return onSubtitleChanged((ObservableField<String>) observable, propertyId);
            case 3:
                return onInputTextChanged((ObservableField<String>) observable, propertyId);
            case 4:
                return onLabelChanged((ObservableField<String>) observable, propertyId);
            case 5:
                return onCaptionChanged((ObservableField<String>) observable, propertyId);
            case 6:
                return onIconChanged((ObservableField<Integer>) observable, propertyId);
            case 7:
                return onChoiceLabelChanged((ObservableField<String>) observable, propertyId);
            case 8:
                return onChoiceCheckedChanged((ObservableField<Boolean>) observable, propertyId);
            case 9:
                return onChoiceHintChanged((ObservableField<String>) observable, propertyId);
            case 10:
                return onSecondaryTextChanged((ObservableField<String>) observable, propertyId);
            case 11:
                return onDescriptionChanged((ObservableField<String>) observable, propertyId);
            case 12:
                return onTypeChanged((ObservableField<Boolean>) observable, propertyId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns false for ids this layout does not declare, and the caller can use
        // that to detect an unknown variable.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((PolarQuestionFragment.EventHandler) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PolarQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(PolarQuestionFragment.EventHandler eventHandler) {
        // The field is stored before the bit is set, so any pass that sees bit 0x4000 also reads
        // the new handler.
        this.mEventHandler = eventHandler;
        synchronized (this) {
            // No block in executeBindings tests 0x4000. The handler is read only when
            // _internalCallbackOnClick runs, so a new handler takes effect on the next click.
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setTextColor(Integer textColor) {
        this.mTextColor = textColor;
        synchronized (this) {
            // Bit 0x2000 together with 0x10000 makes up mask 0x12000, which recolors the four text
            // views.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PolarQuestionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8000 is in every view-model mask (0x18xxx and 0x19000), so a new view model
            // rereads all of its fields and moves each registration to the new fields.
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int key, View v) {
        // Keys 1 and 3 both report true, keys 2 and 4 both report false, and keys 5 and 6 both
        // submit. When the handler or the view model is null, the click is ignored.
        switch (key) {
            case 1: {
                PolarQuestionFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onChecked(true);
                }
                return;
            }
            case 2: {
                PolarQuestionFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onChecked(false);
                }
                return;
            }
            case 3: {
                PolarQuestionFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onChecked(true);
                }
                return;
            }
            case 4: {
                PolarQuestionFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onChecked(false);
                }
                return;
            }
            case 5: {
                PolarQuestionViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                return;
            }
            case 6: {
                PolarQuestionViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsSnapshot;
        synchronized (this) {
            // The snapshot and the reset happen under the same lock. A field that changes while
            // the views are being updated sets a fresh bit, so another pass is scheduled and the
            // change is not lost.
            dirtyFlagsSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }
        String errorMessage = null;
        Integer iconRes = null;
        int optionDetailsVisibility = 0;
        boolean isNoChecked = false;
        boolean isYesChecked = false;
        boolean isMedication = false;
        boolean isDiet = false;
        boolean showOptions = false;
        int footerVisibility = 0;
        int descriptionVisibility = 0;
        String hintText = null;
        String subtitleValue = null;
        String descriptionValue = null;
        String inputText = null;
        String titleValue = null;
        String saveButtonText = null;
        String optionLeftLabel = null;
        String optionRightDescription = null;
        // Each variable is read once, so every block in this pass works from the same text color
        // and view model.
        Integer textColorValue = mTextColor;
        PolarQuestionViewModel viewModel = this.mViewModel;
        int textColorInt = 0;
        // safeUnbox turns a null color into 0, so with no text color set the four text views get
        // an int color of 0.
        if ((dirtyFlagsSnapshot & 0x12000L) != 0) {
            textColorInt = ViewDataBinding.safeUnbox(textColorValue);
        }

        // The outer gate is open when any observed field (bits 0 to 12), the view model or the
        // invalidate-all bit is set. A change only to the text color or the handler skips every
        // view model read.
        if ((dirtyFlagsSnapshot & 0x19fffL) != 0) {
            if ((dirtyFlagsSnapshot & 0x18001L) != 0) {
                ObservableField<String> inputHint = viewModel != null ? viewModel.getCommentInput() : null;
                // With no view model, updateRegistration(0, null) drops the old registration, so a
                // field left over from an earlier view model no longer triggers rebinds.
                updateRegistration(0, inputHint);
                hintText = inputHint != null ? inputHint.get() : null;
            }
            if ((dirtyFlagsSnapshot & 0x18002L) != 0) {
                ObservableField<Boolean> optionsVisible = viewModel != null ? viewModel.getYesNoAnswer() : null;
                updateRegistration(1, optionsVisible);
                Boolean flagValue = optionsVisible != null ? optionsVisible.get() : null;
                boolean visibilityFlag = ViewDataBinding.safeUnbox(flagValue);
                if ((dirtyFlagsSnapshot & 0x18002L) != 0) {
                    dirtyFlagsSnapshot |= visibilityFlag ? 0x1000000000L : 0x800000000L;
                }
                // A true answer hides detailsGroup. A false or null answer (null unboxes to false)
                // shows it.
                optionDetailsVisibility = visibilityFlag ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlagsSnapshot & 0x18004L) != 0) {
                // The getTintRes field is read as a String and shown in titleText.
                ObservableField<String> titleField = viewModel != null ? viewModel.getTintRes() : null;
                updateRegistration(2, titleField);
                titleValue = titleField != null ? titleField.get() : null;
            }
            if ((dirtyFlagsSnapshot & 0x18008L) != 0) {
                ObservableField<String> inputTextField = viewModel != null ? viewModel.getNoteText() : null;
                updateRegistration(3, inputTextField);
                inputText = inputTextField != null ? inputTextField.get() : null;
            }
            if ((dirtyFlagsSnapshot & 0x18010L) != 0) {
                // The getTitleText value becomes the text of both buttons. With no view model or a
                // null field, saveButtonText stays null.
                ObservableField<String> saveText = viewModel != null ? viewModel.getTitleText() : null;
                updateRegistration(4, saveText);
                if (saveText != null) {
                    saveButtonText = saveText.get();
                }
            }
            if ((dirtyFlagsSnapshot & 0x18020L) != 0) {
                ObservableField<String> descriptionField = viewModel != null ? viewModel.getDescription() : null;
                updateRegistration(5, descriptionField);
                if (descriptionField != null) {
                    descriptionValue = descriptionField.get();
                }
            }
            // getQuestionType returns a plain String, not a registered field. It is reread only
            // when the hasEntries field, the view model or the invalidate-all bit changes, so
            // changing it alone leaves the views stale.
            if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                String questionTypeValue = null;
                ObservableField<Boolean> showDescriptionField = null;
                if (viewModel != null) {
                    questionTypeValue = viewModel.getQuestionType();
                    showDescriptionField = viewModel.getHasEntries();
                }
                updateRegistration(12, showDescriptionField);
                if (questionTypeValue != null) {
                    // The match ignores case, so "diet" or "Diet" set isDiet. A null value or any
                    // other value leaves both flags false.
                    isDiet = questionTypeValue.equalsIgnoreCase("DIET");
                    isMedication = questionTypeValue.equalsIgnoreCase("MEDICATION");
                }
                if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                    dirtyFlagsSnapshot |= isDiet ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                    dirtyFlagsSnapshot |= isMedication ? 0x40000L : 0x20000L;
                }
                // With no view model or a null value, showDescription is false, so the footer
                // shows and the description hides.
                boolean showDescription = ViewDataBinding.safeUnbox(
                        showDescriptionField != null ? showDescriptionField.get() : null);
                if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                    dirtyFlagsSnapshot |= showDescription ? 0x100400000L : 0x80200000L;
                }
                // Example: with hasEntries true, footerGroup is GONE, descriptionText is VISIBLE
                // and showOptions is false. With false or null the results are reversed.
                footerVisibility = showDescription ? View.GONE : View.VISIBLE;
                descriptionVisibility = showDescription ? View.VISIBLE : View.GONE;
                showOptions = !showDescription;
                if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                    dirtyFlagsSnapshot |= !showDescription ? 0x4001000000L : 0x2000800000L;
                }
            }
            if ((dirtyFlagsSnapshot & 0x18040L) != 0) {
                ObservableField<Integer> iconField = viewModel != null ? viewModel.getIconRes() : null;
                updateRegistration(6, iconField);
                if (iconField != null) {
                    iconRes = iconField.get();
                }
            }
            if ((dirtyFlagsSnapshot & 0x18080L) != 0) {
                ObservableField<String> leftLabelField = viewModel != null ? viewModel.getHintText() : null;
                updateRegistration(7, leftLabelField);
                if (leftLabelField != null) {
                    optionLeftLabel = leftLabelField.get();
                }
            }
            if ((dirtyFlagsSnapshot & 0x18100L) != 0) {
                ObservableField<Boolean> hasOptionsField = viewModel != null ? viewModel.getYesNoAnswer() : null;
                updateRegistration(8, hasOptionsField);
                // A null answer unboxes to false, which leaves the Yes chips unchecked and the No
                // chips checked.
                isYesChecked = ViewDataBinding.safeUnbox(hasOptionsField != null ? hasOptionsField.get() : null);
                isNoChecked = ViewDataBinding.safeUnbox(!isYesChecked);
            }
            if ((dirtyFlagsSnapshot & 0x18200L) != 0) {
                ObservableField<String> rightDescriptionField = viewModel != null ? viewModel.getSecondaryText() : null;
                updateRegistration(9, rightDescriptionField);
                if (rightDescriptionField != null) {
                    optionRightDescription = rightDescriptionField.get();
                }
            }
            if ((dirtyFlagsSnapshot & 0x18400L) != 0) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(10, subtitleField);
                if (subtitleField != null) {
                    subtitleValue = subtitleField.get();
                }
            }
            if ((dirtyFlagsSnapshot & 0x18800L) != 0) {
                // The getErrorMessage field, at local index 11, feeds the error of answerLayout.
                ObservableField<String> errorField = viewModel != null ? viewModel.getErrorMessage() : null;
                updateRegistration(11, errorField);
                if (errorField != null) {
                    errorMessage = errorField.get();
                }
            }
        }

        int medicationOptionsVisibility = 0;
        int medicationButtonVisibility = 0;
        int dietOptionsVisibility = 0;
        int dietButtonVisibility = 0;
        if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
            // The diet and medication results hold only while showOptions is true. Trace: type
            // "MEDICATION" with hasEntries false gives showMedicationOptions true and isMedication
            // true, so yesButton and extraChipGroup show while noButton and optionsGroup hide. The
            // same type with hasEntries true hides all four.
            boolean showMedicationOptions = isMedication ? showOptions : false;
            if (!showOptions) {
                isMedication = false;
            }
            boolean showDietOptions = isDiet ? showOptions : false;
            if (!showOptions) {
                isDiet = false;
            }
            if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                dirtyFlagsSnapshot |= showMedicationOptions ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                dirtyFlagsSnapshot |= isMedication ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                dirtyFlagsSnapshot |= showDietOptions ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
                dirtyFlagsSnapshot |= isDiet ? 0x400000000L : 0x200000000L;
            }
            medicationOptionsVisibility = showMedicationOptions ? View.VISIBLE : View.GONE;
            medicationButtonVisibility = isMedication ? View.VISIBLE : View.GONE;
            dietOptionsVisibility = showDietOptions ? View.VISIBLE : View.GONE;
            dietButtonVisibility = isDiet ? View.VISIBLE : View.GONE;
        }

        // Only the invalidate-all bit reaches this block, so the click listeners and the text
        // watcher are installed once per invalidateAll, not on every rebind.
        if ((dirtyFlagsSnapshot & 0x10000L) != 0) {
            yesButton.setOnClickListener(skipClickListener);
            noButton.setOnClickListener(submitClickListener);
            optionChipA.setOnClickListener(noOptionClickListener);
            optionChipB.setOnClickListener(noActionClickListener);
            optionChipC.setOnClickListener(yesActionClickListener);
            optionChipD.setOnClickListener(yesOptionClickListener);
            // The before, on and after callbacks are null. After each edit, the watcher calls
            // inputInverseListener, which copies the text into the note text field.
            TextViewBindingAdapter.setTextWatcher(answerInput, null, null, null, inputInverseListener);
        }

        if ((dirtyFlagsSnapshot & 0x18010L) != 0) {
            // Both buttons always get the same text. Which one shows depends on the question type
            // in the 0x19000 block, and "DIET" and "MEDICATION" cannot both match one value.
            TextViewBindingAdapter.setText(yesButton, saveButtonText);
            TextViewBindingAdapter.setText(noButton, saveButtonText);
        }

        if ((dirtyFlagsSnapshot & 0x19000L) != 0) {
            // yesButton shows only for a medication question without entries, and noButton only
            // for a diet question without entries.
            yesButton.setVisibility(medicationButtonVisibility);
            noButton.setVisibility(dietButtonVisibility);
            optionsGroup.setVisibility(dietOptionsVisibility);
            extraChipGroup.setVisibility(medicationOptionsVisibility);
            footerGroup.setVisibility(footerVisibility);
            descriptionText.setVisibility(descriptionVisibility);
        }

        if ((dirtyFlagsSnapshot & 0x18100L) != 0) {
            // The chip pairs mirror one boolean. Chips A and B are checked exactly when C and D
            // are not.
            CompoundButtonBindingAdapter.setChecked(optionChipA, isNoChecked);
            CompoundButtonBindingAdapter.setChecked(optionChipB, isNoChecked);
            CompoundButtonBindingAdapter.setChecked(optionChipC, isYesChecked);
            CompoundButtonBindingAdapter.setChecked(optionChipD, isYesChecked);
        }

        if ((dirtyFlagsSnapshot & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(optionChipA, optionLeftLabel);
            TextViewBindingAdapter.setText(optionChipB, optionLeftLabel);
        }

        if ((dirtyFlagsSnapshot & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(optionChipC, optionRightDescription);
            TextViewBindingAdapter.setText(optionChipD, optionRightDescription);
        }

        if ((dirtyFlagsSnapshot & 0x18001L) != 0) {
            answerInput.setHint(hintText);
        }

        if ((dirtyFlagsSnapshot & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(answerInput, inputText);
        }

        if ((dirtyFlagsSnapshot & 0x12000L) != 0) {
            answerInput.setTextColor(textColorInt);
            questionText.setTextColor(textColorInt);
            titleText.setTextColor(textColorInt);
            descriptionText.setTextColor(textColorInt);
        }

        if ((dirtyFlagsSnapshot & 0x18002L) != 0) {
            detailsGroup.setVisibility(optionDetailsVisibility);
        }

        if ((dirtyFlagsSnapshot & 0x18040L) != 0) {
            // iconRes is still null when there is no view model or icon field, and that null is
            // passed on to UiBinderKt.setImageResourceIfNotNull.
            UiBinderKt.setImageResourceIfNotNull(iconImage, iconRes);
        }

        if ((dirtyFlagsSnapshot & 0x18800L) != 0) {
            // The full name is needed because the simple name UiBinderKt is already imported from
            // com.solreren.base.util.
            com.solreren.tracking.UiBinderKt.setError(answerLayout, errorMessage);
        }

        if ((dirtyFlagsSnapshot & 0x18400L) != 0) {
            TextViewBindingAdapter.setText(questionText, subtitleValue);
        }

        if ((dirtyFlagsSnapshot & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(titleText, titleValue);
        }

        if ((dirtyFlagsSnapshot & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, descriptionValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The value starts at -1 and is then reset by invalidateAll in the constructor, so it is
        // pending until the first pass clears it.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private FragmentPolarQuestionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 13 is the number of observed field slots, local indexes 0 to 12, used by
        // updateRegistration and onFieldChange. Each cast takes the view from its mapped array
        // slot.
        super(component, view, 13, (MaterialButton) bindings[14], (MaterialButton) bindings[15],
                (Chip) bindings[6], (Chip) bindings[9], (Chip) bindings[5], (Chip) bindings[8],
                (TextInputEditText) bindings[12], (Group) bindings[13], (Guideline) bindings[17],
                (Guideline) bindings[18], (ImageView) bindings[1], (TextInputLayout) bindings[11],
                (Barrier) bindings[20], (Barrier) bindings[19], (ChipGroup) bindings[4], (ChipGroup) bindings[7],
                (Group) bindings[16], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[2],
                (View) bindings[21], (View) bindings[22]);
        // The tags cleared here are the ones mapBindings used to place each view in the array.
        yesButton.setTag(null);
        noButton.setTag(null);
        optionChipA.setTag(null);
        optionChipB.setTag(null);
        optionChipC.setTag(null);
        optionChipD.setTag(null);
        answerInput.setTag(null);
        detailsGroup.setTag(null);
        iconImage.setTag(null);
        answerLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        optionsGroup.setTag(null);
        extraChipGroup.setTag(null);
        footerGroup.setTag(null);
        questionText.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        // The root view is tagged so this binding can be found from the view.
        setRootTag(view);
        // The keys 1 to 6 chosen here decide which branch of _internalCallbackOnClick each
        // listener reaches.
        yesOptionClickListener = new OnClickListener(this, 3);
        submitClickListener = new OnClickListener(this, 6);
        noActionClickListener = new OnClickListener(this, 4);
        skipClickListener = new OnClickListener(this, 5);
        yesActionClickListener = new OnClickListener(this, 1);
        noOptionClickListener = new OnClickListener(this, 2);
        // This runs last, after every view field and listener is assigned, because the first pass
        // installs those listeners.
        invalidateAll();
    }
}
