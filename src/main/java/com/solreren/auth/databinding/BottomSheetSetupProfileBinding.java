/*
 * Declares typed handles for every widget in the setup-profile bottom sheet, plus a slot for the
 * SetupProfileBottomSheetViewModel that drives them. The constructor receives views that were
 * already resolved from the inflated layout and stores each in a public final field, so callers
 * reach widgets directly without lookups. The view model reference is not set here; the
 * implementing subclass assigns it through setVariable and then rebinds every widget from it.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.onboard.viewmodels.SetupProfileBottomSheetViewModel;

/** Binding abstraction for the setup-profile bottom sheet. */
public abstract class BottomSheetSetupProfileBinding extends ViewDataBinding {
    /**
     * Left null by this constructor and written by the subclass's setVariable, which then
     * schedules a full rebind. The inverse text listeners in the subclass also read it, and they
     * drop edits while it is null.
     */
    protected SetupProfileBottomSheetViewModel viewModel;
    /**
     * Each handle is final and assigned exactly once in the constructor, so a binding never
     * switches to another widget. Text and input fields are separate from their TextInputLayout
     * wrappers because the subclass writes values to the fields and error text to the layouts.
     */
    public final TextInputEditText firstNameField;
    public final TextInputLayout firstNameLayout;
    public final ConstraintLayout sheetContainer;
    public final ConstraintLayout contentContainer;
    public final MaterialButton saveButton;
    public final TextInputEditText lastNameField;
    public final TextInputLayout lastNameLayout;
    public final ImageButton clearFirstButton;
    public final TextInputEditText phoneField;
    public final TextInputLayout phoneLayout;
    public final ImageButton clearEmailButton;
    public final ImageButton clearPhoneButton;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final TextInputEditText birthdateField;
    public final TextInputLayout birthdateLayout;
    public final ImageButton clearBirthdateButton;
    public final MaterialCardView avatarCard;
    public final TextInputEditText noteField;
    public final TextInputLayout noteLayout;
    public final ImageView avatarImage;
    public final LinearLayout optionsContainer;
    public final ProgressBar progressBar;
    public final TextView skipButton;
    public final TextView cancelButton;
    public final TextView backButton;

    /**
     * Creates the binding wrapper for the setup-profile bottom sheet.
     */
    protected BottomSheetSetupProfileBinding(
            Object obj,
            View root,
            int localFieldCount,
            TextInputEditText firstNameField,
            TextInputLayout firstNameLayout,
            ConstraintLayout sheetContainer,
            ConstraintLayout contentContainer,
            MaterialButton saveButton,
            TextInputEditText lastNameField,
            TextInputLayout lastNameLayout,
            ImageButton clearFirstButton,
            TextInputEditText phoneField,
            TextInputLayout phoneLayout,
            ImageButton clearEmailButton,
            ImageButton clearPhoneButton,
            TextInputEditText emailField,
            TextInputLayout emailLayout,
            TextInputEditText birthdateField,
            TextInputLayout birthdateLayout,
            ImageButton clearBirthdateButton,
            MaterialCardView avatarCard,
            TextInputEditText noteField,
            TextInputLayout noteLayout,
            ImageView avatarImage,
            LinearLayout optionsContainer,
            ProgressBar progressBar,
            TextView skipButton,
            TextView cancelButton,
            TextView backButton
    ) {
        // localFieldCount is the number of observable properties the subclass tracks; the subclass
        // passes 17, matching its local field ids 0 to 16.
        super(obj, root, localFieldCount);
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.sheetContainer = sheetContainer;
        this.contentContainer = contentContainer;
        this.saveButton = saveButton;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.clearFirstButton = clearFirstButton;
        this.phoneField = phoneField;
        this.phoneLayout = phoneLayout;
        this.clearEmailButton = clearEmailButton;
        this.clearPhoneButton = clearPhoneButton;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.birthdateField = birthdateField;
        this.birthdateLayout = birthdateLayout;
        this.clearBirthdateButton = clearBirthdateButton;
        this.avatarCard = avatarCard;
        this.noteField = noteField;
        this.noteLayout = noteLayout;
        this.avatarImage = avatarImage;
        this.optionsContainer = optionsContainer;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.cancelButton = cancelButton;
        this.backButton = backButton;
    }
}
