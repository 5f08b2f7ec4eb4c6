/*
 * Exposes the views of the mood tracking bottom sheet layout as public final fields, set once by
 * the constructor from references a subclass supplies, plus a nullable mViewModel. The fields
 * cover chips, a ChipGroup, ConstraintLayout Groups and Guidelines, image and material buttons,
 * text views, dividers, a calendar, a progress bar and a NestedScrollView. The abstract
 * setViewModel is the one entry point for data; a subclass implements it and writes mViewModel.
 * Callers read views through the fields and pass the view model through the setter, never
 * assigning mViewModel themselves.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMoodTrackingBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.Chip chipFirst;
    @NonNull
    public final com.google.android.material.chip.Chip chipSecond;
    @NonNull
    public final android.widget.ImageButton closeButton;
    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so hiding
     * groupPrimary hides all of its members together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPrimary;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupSecondary;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupTertiary;
    /**
     * prevButton and nextButton are separate ImageButtons; which of them is enabled or when is
     * decided by code that uses this binding.
     */
    @NonNull
    public final android.widget.ImageButton prevButton;
    @NonNull
    public final android.widget.ImageButton nextButton;
    @NonNull
    public final android.widget.ImageButton shareButton;
    /**
     * saveButton, cancelButton and confirmButton are MaterialButtons, while the other buttons are
     * plain ImageButtons.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton saveButton;
    @NonNull
    public final android.widget.ImageButton editButton;
    @NonNull
    public final android.widget.ImageButton deleteButton;
    /**
     * A MaterialCalendarView from the prolificinteractive library, a third-party widget rather
     * than a platform one.
     */
    @NonNull
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    @NonNull
    public final com.google.android.material.chip.Chip chipMood;
    /**
     * A ChipGroup container; which of the Chip fields sit inside it is set by the layout, not by
     * this class.
     */
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final com.google.android.material.chip.Chip chipTag;
    /**
     * Guidelines are invisible anchors used only to position other views, so changing their
     * percent or offset moves the views constrained to them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final com.google.android.material.chip.Chip chipSymptom;
    @NonNull
    public final com.google.android.material.chip.Chip chipActivity;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageButton infoButton;
    @NonNull
    public final android.widget.ImageButton helpButton;
    /**
     * Just the ConstraintLayout passed in this slot; the binding root is the separate root
     * argument of the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.chip.Chip chipEmotion;
    /**
     * The only ImageView field, apart from the ImageButtons.
     */
    @NonNull
    public final android.widget.ImageView moodIcon;
    @NonNull
    public final com.google.android.material.chip.Chip chipEnergy;
    @NonNull
    public final com.google.android.material.chip.Chip chipSleep;
    @NonNull
    public final android.view.View dividerOne;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.view.View dividerTwo;
    @NonNull
    public final com.google.android.material.chip.Chip chipNote;
    @NonNull
    public final android.widget.LinearLayout buttonRow;
    /**
     * Shown or hidden by whatever code uses this binding; nothing in this class changes its state.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
    /**
     * A NestedScrollView, which takes part in nested scrolling with scrolling parents such as a
     * bottom sheet.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @NonNull
    public final com.google.android.material.chip.Chip chipWeather;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    @NonNull
    public final android.widget.ImageButton pickerButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;
    @NonNull
    public final android.view.View dividerThree;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final com.google.android.material.chip.Chip chipLocation;
    /**
     * Protected so the subclass's setViewModel can write it; it stays null until that setter is
     * called.
     */
    @Nullable
    protected com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel mViewModel;

    /**
     * Parameters come in the same order as the fields. There are nine ImageButton, ten TextView
     * and twelve Chip parameters, so two swapped arguments of the same type still compile and
     * silently cross the fields.
     */
    protected FragmentMoodTrackingBottomSheetBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.google.android.material.chip.Chip chipFirst, @NonNull com.google.android.material.chip.Chip chipSecond
        , @NonNull android.widget.ImageButton closeButton, @NonNull androidx.constraintlayout.widget.Group groupPrimary
        , @NonNull androidx.constraintlayout.widget.Group groupSecondary, @NonNull androidx.constraintlayout.widget.Group groupTertiary
        , @NonNull android.widget.ImageButton prevButton, @NonNull android.widget.ImageButton nextButton, @NonNull android.widget.ImageButton shareButton
        , @NonNull com.google.android.material.button.MaterialButton saveButton, @NonNull android.widget.ImageButton editButton
        , @NonNull android.widget.ImageButton deleteButton, @NonNull com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView
        , @NonNull com.google.android.material.chip.Chip chipMood, @NonNull com.google.android.material.chip.ChipGroup chipGroup
        , @NonNull com.google.android.material.chip.Chip chipTag, @NonNull androidx.constraintlayout.widget.Guideline guidelineStart
        , @NonNull androidx.constraintlayout.widget.Guideline guidelineEnd, @NonNull com.google.android.material.chip.Chip chipSymptom
        , @NonNull com.google.android.material.chip.Chip chipActivity, @NonNull android.widget.LinearLayout contentLayout
        , @NonNull android.widget.TextView titleText, @NonNull android.widget.ImageButton infoButton, @NonNull android.widget.ImageButton helpButton
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull com.google.android.material.chip.Chip chipEmotion
        , @NonNull android.widget.ImageView moodIcon, @NonNull com.google.android.material.chip.Chip chipEnergy
        , @NonNull com.google.android.material.chip.Chip chipSleep, @NonNull android.view.View dividerOne, @NonNull android.widget.TextView dateText
        , @NonNull android.widget.TextView timeText, @NonNull android.view.View dividerTwo, @NonNull com.google.android.material.chip.Chip chipNote
        , @NonNull android.widget.LinearLayout buttonRow, @NonNull android.widget.ProgressBar progressBar
        , @NonNull com.google.android.material.button.MaterialButton cancelButton, @NonNull androidx.core.widget.NestedScrollView scrollContainer
        , @NonNull androidx.constraintlayout.widget.Guideline guidelineTop, @NonNull androidx.constraintlayout.widget.Guideline guidelineBottom
        , @NonNull com.google.android.material.chip.Chip chipWeather, @NonNull com.google.android.material.button.MaterialButton confirmButton
        , @NonNull android.widget.ImageButton pickerButton, @NonNull androidx.constraintlayout.widget.Guideline guidelineMiddle
        , @NonNull android.view.View dividerThree, @NonNull android.widget.TextView headerText, @NonNull android.widget.TextView subtitleText
        , @NonNull android.widget.TextView valueText, @NonNull android.widget.TextView statusText, @NonNull android.widget.TextView summaryText
        , @NonNull android.widget.TextView footerText, @NonNull android.widget.TextView hintText, @NonNull com.google.android.material.chip.Chip chipLocation) {
        // Forwards the observable-field count to ViewDataBinding before any view field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one constructor argument to its final field; after the
        // constructor, the fields cannot be changed.
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.closeButton = closeButton;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.groupTertiary = groupTertiary;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.calendarView = calendarView;
        this.chipMood = chipMood;
        this.chipGroup = chipGroup;
        this.chipTag = chipTag;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.chipSymptom = chipSymptom;
        this.chipActivity = chipActivity;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.infoButton = infoButton;
        this.helpButton = helpButton;
        this.rootLayout = rootLayout;
        this.chipEmotion = chipEmotion;
        this.moodIcon = moodIcon;
        this.chipEnergy = chipEnergy;
        this.chipSleep = chipSleep;
        this.dividerOne = dividerOne;
        this.dateText = dateText;
        this.timeText = timeText;
        this.dividerTwo = dividerTwo;
        this.chipNote = chipNote;
        this.buttonRow = buttonRow;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.scrollContainer = scrollContainer;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.chipWeather = chipWeather;
        this.confirmButton = confirmButton;
        this.pickerButton = pickerButton;
        this.guidelineMiddle = guidelineMiddle;
        this.dividerThree = dividerThree;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.chipLocation = chipLocation;
    }

    /**
     * Implemented by a subclass, which stores the value in mViewModel; null is allowed, as the
     * annotation says.
     */
    public abstract void setViewModel(@Nullable com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel ViewModel);
}
