/*
 * Exposes the sleep tracking layout's views as public final fields, set once by the constructor
 * from references a subclass supplies. It also holds two nullable values, mViewModel and
 * mValueChangeListener. The fields include a calendar, two ComposeViews, a SwipeRefreshLayout,
 * five Guidelines, buttons, a progress container and a nested result message binding. Data enters
 * only through the abstract setViewModel and setValueChangeListener, which a subclass implements
 * by writing the matching protected field.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSleepTrackingBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerView;
    /**
     * A MaterialCalendarView from the prolificinteractive library, not a platform widget.
     */
    @NonNull
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    /**
     * Guidelines only position the views constrained to them; moving one shifts those views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.ImageButton previousButton;
    @NonNull
    public final android.widget.ImageButton nextButton;
    /**
     * A ConstraintLayout held as a field in its own right, separate from the binding root
     * argument.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * A LinearLayout holding progress content, kept apart from progressBar so the whole container
     * can be shown or hidden at once.
     */
    @NonNull
    public final android.widget.LinearLayout progressContainer;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Holds an object of the LayoutResultMessageBinding type rather than a View, so the views of
     * that layout are reached through its own fields.
     */
    @NonNull
    public final com.solreren.base.databinding.LayoutResultMessageBinding resultMessage;
    /**
     * A NestedScrollView, which takes part in nested scrolling with its parent.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    /**
     * composeTop and composeBottom are separate ComposeViews, each hosting its own Compose
     * content.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeTop;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    /**
     * A SwipeRefreshLayout; a pull gesture on it fires whatever refresh listener is set, and its
     * spinner stays on until setRefreshing(false) is called.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * addButton and doneButton are MaterialButtons, while previousButton and nextButton are
     * ImageButtons.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;
    @NonNull
    public final com.google.android.material.button.MaterialButton doneButton;
    /**
     * Protected so the subclass's setViewModel can write it; it stays null until that setter runs.
     */
    @Nullable
    protected com.solreren.healthvault.sleep.SleepTrackingViewModel mViewModel;
    /**
     * Written by setValueChangeListener in the subclass; it stays null until that setter runs.
     */
    @Nullable
    protected com.solreren.base.util.OnValueChangeListener mValueChangeListener;

    /**
     * Parameters come in the same order as the fields; because five are Guidelines and two are
     * ComposeViews, a swapped pair of either still compiles and crosses the fields.
     */
    protected FragmentSleepTrackingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.view.View dividerView, @NonNull com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView
        , @NonNull androidx.constraintlayout.widget.Guideline guidelineStart, @NonNull androidx.constraintlayout.widget.Guideline guidelineEnd
        , @NonNull android.widget.LinearLayout bottomBar, @NonNull android.widget.ImageButton previousButton
        , @NonNull android.widget.ImageButton nextButton, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull android.widget.LinearLayout progressContainer, @NonNull android.widget.ProgressBar progressBar
        , @NonNull com.solreren.base.databinding.LayoutResultMessageBinding resultMessage, @NonNull androidx.core.widget.NestedScrollView scrollContainer
        , @NonNull androidx.compose.ui.platform.ComposeView composeTop, @NonNull androidx.constraintlayout.widget.Guideline guidelineTop
        , @NonNull androidx.constraintlayout.widget.Guideline guidelineBottom, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , @NonNull com.google.android.material.button.MaterialButton addButton, @NonNull androidx.compose.ui.platform.ComposeView composeBottom
        , @NonNull androidx.constraintlayout.widget.Guideline guidelineMiddle, @NonNull com.google.android.material.button.MaterialButton doneButton) {
        // Forwards the observable-field count to ViewDataBinding before the view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.calendarView = calendarView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.bottomBar = bottomBar;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.resultMessage = resultMessage;
        this.scrollContainer = scrollContainer;
        this.composeTop = composeTop;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.refreshLayout = refreshLayout;
        this.addButton = addButton;
        this.composeBottom = composeBottom;
        this.guidelineMiddle = guidelineMiddle;
        this.doneButton = doneButton;
    }

    /**
     * Implemented by a subclass that stores the value in mViewModel; null is allowed.
     */
    public abstract void setViewModel(@Nullable com.solreren.healthvault.sleep.SleepTrackingViewModel ViewModel);

    /**
     * Implemented by a subclass that stores the value in mValueChangeListener; null is allowed.
     */
    public abstract void setValueChangeListener(@Nullable com.solreren.base.util.OnValueChangeListener ValueChangeListener);
}
