/*
 * Declares the view references and two variables that the exercise screen's data binding exposes,
 * and leaves the variable setters to a subclass. The subclass passes every view, already cast,
 * into the constructor, which stores each one in a public final field. The getters return the
 * protected variable fields, which only a subclass writes.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.base.ui.CustomSeekBar;
import com.solreren.healthvault.exercise.viewmodel.ExerciseViewModel;

/**
 * Extends ViewDataBinding, so observer registration, dirty tracking and rebinding come from the
 * library base and the subclass.
 */
public abstract class FragmentExerciseBinding extends ViewDataBinding {

    /**
     * Backs getViewModel. It holds null until a subclass stores a value.
     */
    protected ExerciseViewModel mExerciseViewModel;
    /**
     * Backs getTintColor. As an Integer it can be null, and unboxing a null value throws
     * NullPointerException.
     */
    protected Integer mTintColor;

    /**
     * Fragments can reach the views directly through these public final references. Each is
     * assigned once in the constructor and never reassigned.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout sectionLayout;
    public final LinearLayout footerLayout;
    public final MaterialButton saveButton;
    public final View topDivider;
    public final View bottomDivider;
    public final View middleDivider;
    public final Guideline startGuideline;
    public final TextView titleText;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ImageView iconImage;
    public final ImageView backgroundImage;
    public final TextInputLayout inputLayout;
    public final ConstraintLayout workoutCard;
    public final ConstraintLayout durationCard;
    public final LinearLayout searchBar;
    public final TextInputEditText inputField;
    public final TextView emptyText;
    public final RecyclerView exerciseList;
    public final RecyclerView selectedList;
    public final RecyclerView historyList;
    public final CustomSeekBar durationSeekBar;
    public final Guideline endGuideline;
    public final TextView caloriesText;
    public final TextView unitText;
    public final Guideline centerGuideline;
    public final View rowView;
    public final Guideline lowerGuideline;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final View bottomDividerView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * register. The view arguments must arrive in exactly this parameter order, since each one is
     * stored into the field at its position.
     */
    protected FragmentExerciseBinding(
            Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout,
            LinearLayout sectionLayout,
            LinearLayout footerLayout,
            MaterialButton saveButton,
            View topDivider,
            View bottomDivider,
            View middleDivider,
            Guideline startGuideline,
            TextView titleText,
            Guideline topGuideline,
            Guideline bottomGuideline,
            ImageView iconImage,
            ImageView backgroundImage,
            TextInputLayout inputLayout,
            ConstraintLayout workoutCard,
            ConstraintLayout durationCard,
            LinearLayout searchBar,
            TextInputEditText inputField,
            TextView emptyText,
            RecyclerView exerciseList,
            RecyclerView selectedList,
            RecyclerView historyList,
            CustomSeekBar durationSeekBar,
            Guideline endGuideline,
            TextView caloriesText,
            TextView unitText,
            Guideline centerGuideline,
            View rowView,
            Guideline lowerGuideline,
            TextView titleLabel,
            TextView subtitleLabel,
            View bottomDividerView) {
        // Java requires the base constructor to run first. The view fields are assigned only after
        // the base binding exists.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.footerLayout = footerLayout;
        this.saveButton = saveButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.middleDivider = middleDivider;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.iconImage = iconImage;
        this.backgroundImage = backgroundImage;
        this.inputLayout = inputLayout;
        this.workoutCard = workoutCard;
        this.durationCard = durationCard;
        this.searchBar = searchBar;
        this.inputField = inputField;
        this.emptyText = emptyText;
        this.exerciseList = exerciseList;
        this.selectedList = selectedList;
        this.historyList = historyList;
        this.durationSeekBar = durationSeekBar;
        this.endGuideline = endGuideline;
        this.caloriesText = caloriesText;
        this.unitText = unitText;
        this.centerGuideline = centerGuideline;
        this.rowView = rowView;
        this.lowerGuideline = lowerGuideline;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.bottomDividerView = bottomDividerView;
    }

    /**
     * Left to the subclass. Nothing in this class stores the argument, so getViewModel reflects
     * only what the subclass writes to mExerciseViewModel.
     */
    public abstract void setViewModel(ExerciseViewModel exerciseViewModel);

    /**
     * Left to the subclass as well. getTintColor returns only what the subclass writes to
     * mTintColor.
     */
    public abstract void setTintColor(Integer tintColor);

  /**
   * Returns the field directly, without running pending bindings or reading from the views.
   */
  public ExerciseViewModel getViewModel() {
    return mExerciseViewModel;
  }

  /**
   * Returns the stored Integer unchanged, including null when no tint color was set.
   */
  public Integer getTintColor() {
    return mTintColor;
  }
}
