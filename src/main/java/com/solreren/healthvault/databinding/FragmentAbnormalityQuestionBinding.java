/*
 * Declares the typed view references and the three variable holders for the abnormality question
 * layout's binding. A subclass passes the views in from its bindings array through the
 * constructor. It also implements the setters that store mEventHandler, mViewModel and mAnswered
 * and schedule a rebind.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel;
import com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment;

public abstract class FragmentAbnormalityQuestionBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor. Several parameters share a type:
     * three Chips, two ImageButtons, two Guidelines and four TextViews. The caller's argument
     * order must therefore match the parameter order, or the code still compiles but binds the
     * wrong view.
     */
    public final RecyclerView recyclerView;
    public final ImageButton backButton;
    public final Barrier barrier;
    public final ChipGroup chipGroup;
    public final ImageButton closeButton;
    public final View spacer;
    public final Guideline guideline;
    public final Group group;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final Chip mildChip;
    public final Chip moderateChip;
    public final MaterialButton nextButton;
    public final Chip severeChip;
    public final Guideline topGuideline;
    public final TextView noteText;
    public final TextView footerText;
    /**
     * These holders are written by the subclass setters and read both during binding and at click
     * time. Each stays null until its setter runs.
     */
    protected QuestionBottomFragment.EventHandler mEventHandler;
    protected AbnormalityInputViewModel mViewModel;
    /**
     * This is a boxed Boolean, so it may be null. The Impl unboxes it with safeUnbox, which treats
     * null as false.
     */
    protected Boolean mAnswered;
    protected FragmentAbnormalityQuestionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, ImageButton backButton, Barrier barrier,
        ChipGroup chipGroup, ImageButton closeButton, View spacer, Guideline guideline,
        Group group, TextView titleText, TextView subtitleText, ImageView iconView,
        Chip mildChip, Chip moderateChip, MaterialButton nextButton, Chip severeChip,
        Guideline topGuideline, TextView noteText, TextView footerText) {
        // _localFieldCount is the number of observed LiveData slots the base class tracks; the
        // Impl passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.barrier = barrier;
        this.chipGroup = chipGroup;
        this.closeButton = closeButton;
        this.spacer = spacer;
        this.guideline = guideline;
        this.group = group;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.mildChip = mildChip;
        this.moderateChip = moderateChip;
        this.nextButton = nextButton;
        this.severeChip = severeChip;
        this.topGuideline = topGuideline;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    public abstract void setEventHandler(QuestionBottomFragment.EventHandler eventHandler);

    public abstract void setViewModel(AbnormalityInputViewModel viewModel);

    /**
     * The setters are abstract so that the Impl can pair each store with its own dirty bit and a
     * rebind request.
     */
    public abstract void setAnswered(Boolean answered);
}
