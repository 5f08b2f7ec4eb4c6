/*
 * Declares the view fields and the view model slot for an invitation-code screen's binding. The
 * constructor only stores the twenty views that a subclass passes in, and hands bindingComponent,
 * root and the observed-field count to ViewDataBinding; it finds and binds nothing itself. The
 * viewModel field starts null and is left for a subclass to assign.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.signup.invitecode.InvitationViewModel;

/**
 * Abstract, so it is created only through a subclass. The subclass supplies the views already
 * located in the layout and does the binding work.
 */
public abstract class FragmentInvitationCodeNewBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final View bottomSpacer;
    public final ImageButton clearButton;
    public final TextInputEditText codeInput;
    public final Guideline endGuideline;
    public final ImageView errorIcon;
    public final TextView errorText;

    public final TextView headerText;
    public final TextView hintText;
    public final TextInputEditText inputIconField;
    public final TextInputLayout inputLayout;
    public final LinearLayout progressContainer;
    public final ProgressBar progressBar;
    public final ImageButton submitButton;
    public final TextInputLayout secondaryInputLayout;
    public final TextView subtitleText;

    public final Guideline topGuideline;

    public final TextView titleText;
    public final ImageButton helpButton;

    public final Guideline startGuideline;
    /**
     * Protected so that a subclass's setter and click handlers can read and replace it. Nothing in
     * this class reports when it changes.
     */
    protected InvitationViewModel viewModel;

    /**
     * localFieldCount is passed on unchanged and sets how many observed slots the binding has. The
     * parameters come in a different order from the field declarations, so callers must match
     * argument positions and not field order.
     */
    protected FragmentInvitationCodeNewBinding(Object bindingComponent, View root, int localFieldCount, ImageButton clearButton, View bottomSpacer, ImageButton helpButton, TextView titleText, TextInputEditText codeInput, Guideline topGuideline, ImageButton backButton, ImageView errorIcon, TextInputLayout inputLayout, TextInputEditText inputIconField, TextInputLayout secondaryInputLayout, LinearLayout progressContainer, ProgressBar progressBar, Guideline startGuideline, Guideline endGuideline, TextView headerText, TextView subtitleText, TextView errorText, TextView hintText, ImageButton submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.bottomSpacer = bottomSpacer;
        this.helpButton = helpButton;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.topGuideline = topGuideline;
        this.backButton = backButton;
        this.errorIcon = errorIcon;
        this.inputLayout = inputLayout;
        this.inputIconField = inputIconField;
        this.secondaryInputLayout = secondaryInputLayout;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.submitButton = submitButton;
    }
}
