/*
 * Abstract base for the yes-or-no question screen binding. It holds public, final references to
 * the layout's 22 views: two answer buttons, four option chips in a chip group, another chip
 * group, a text input and its layout, two groups, two guidelines, two barriers, an icon, three
 * texts and two dividers. It also holds three bindable variables: a text colour, a view model and
 * a click handler. The constructor stores each view as given; subclasses supply the setters, and
 * the getters return the stored values.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentPolarQuestionBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only in the constructor, so it refers to the same view for
     * the binding's whole life.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton yesButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton noButton;
    @NonNull
    public final com.google.android.material.chip.Chip optionChipA;
    @NonNull
    public final com.google.android.material.chip.Chip optionChipB;
    @NonNull
    public final com.google.android.material.chip.Chip optionChipC;
    @NonNull
    public final com.google.android.material.chip.Chip optionChipD;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText answerInput;
    /**
     * Group and Barrier fields refer to ConstraintLayout helper objects that act on other views,
     * not to content views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group detailsGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout answerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier topBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier bottomBarrier;
    @NonNull
    public final com.google.android.material.chip.ChipGroup optionsGroup;
    @NonNull
    public final com.google.android.material.chip.ChipGroup extraChipGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group footerGroup;
    @NonNull
    public final android.widget.TextView questionText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    /**
     * A boxed Integer, so it stays null until setTextColor is called.
     */
    @Bindable
    protected Integer mTextColor;
    /**
     * Bindable fields are protected so that the subclass's setters can write them directly.
     */
    @Bindable
    protected com.solreren.tracking.yesornoquestion.PolarQuestionViewModel mViewModel;
    @Bindable
    protected com.solreren.tracking.yesornoquestion.PolarQuestionFragment.EventHandler mEventHandler;

    /**
     * The 22 view parameters must arrive in this exact order, because the subclass passes typed
     * array slots by position.
     */
    protected FragmentPolarQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton yesButton
        , MaterialButton noButton
        , Chip optionChipA
        , Chip optionChipB
        , Chip optionChipC
        , Chip optionChipD
        , TextInputEditText answerInput
        , Group detailsGroup
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView iconImage
        , TextInputLayout answerLayout
        , Barrier topBarrier
        , Barrier bottomBarrier
        , ChipGroup optionsGroup
        , ChipGroup extraChipGroup
        , Group footerGroup
        , TextView questionText
        , TextView titleText
        , TextView descriptionText
        , View dividerTop
        , View dividerBottom
    ) {
        // _localFieldCount tells the base class how many observable fields this binding can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.optionChipA = optionChipA;
        this.optionChipB = optionChipB;
        this.optionChipC = optionChipC;
        this.optionChipD = optionChipD;
        this.answerInput = answerInput;
        this.detailsGroup = detailsGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.answerLayout = answerLayout;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.optionsGroup = optionsGroup;
        this.extraChipGroup = extraChipGroup;
        this.footerGroup = footerGroup;
        this.questionText = questionText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * The setters are abstract here, so setting a variable has no effect on the views until a
     * subclass implements them.
     */
    public abstract void setTextColor(@Nullable Integer textColor);
    public abstract void setEventHandler(@Nullable com.solreren.tracking.yesornoquestion.PolarQuestionFragment.EventHandler eventHandler);
    public abstract void setViewModel(@Nullable com.solreren.tracking.yesornoquestion.PolarQuestionViewModel viewModel);

  /**
   * Returns the stored value directly; it is null before the matching setter has been called.
   */
  public Integer getTextColor() {
    return mTextColor;
  }

  public com.solreren.tracking.yesornoquestion.PolarQuestionFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  public com.solreren.tracking.yesornoquestion.PolarQuestionViewModel getViewModel() {
    return mViewModel;
  }
}
