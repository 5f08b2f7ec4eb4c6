/*
 * Declares the typed view references and the event-handler variable for the user-guide bottom
 * sheet layout, and leaves the binding work to a subclass. A subclass constructor passes in the
 * views it found and must implement setEventHandler. getEventHandler returns the value last
 * stored, which is null until a handler is set.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet;

public abstract class BottomSheetUserGuideBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView guideList;
    @NonNull
    public final View handleView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topRow;
    @NonNull
    public final ProgressBar titleIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView footerText;
    /**
     * Written by the subclass's setEventHandler and read by its click callbacks when a view is
     * clicked. It stays null until set.
     */
    protected UserGuideBottomSheet.EventHandler mEventHandler;
    protected BottomSheetUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.recyclerview.widget.RecyclerView guideList, View handleView
        , androidx.constraintlayout.widget.Guideline leftGuideline, TextView titleText, LinearLayout topRow
        , ProgressBar titleIcon, androidx.constraintlayout.widget.Guideline rightGuideline, ImageView closeIcon
        , TextView footerText) {
        // _localFieldCount is the number of observable fields the superclass tracks.
        // BottomSheetUserGuideBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned once here and the field is final, so callers can keep these
        // references for the life of the binding.
        this.contentLayout = contentLayout;
        this.guideList = guideList;
        this.handleView = handleView;
        this.leftGuideline = leftGuideline;
        this.titleText = titleText;
        this.topRow = topRow;
        this.titleIcon = titleIcon;
        this.rightGuideline = rightGuideline;
        this.closeIcon = closeIcon;
        this.footerText = footerText;
    }
    public abstract void setEventHandler(@Nullable UserGuideBottomSheet.EventHandler eventHandler);

    @androidx.annotation.Nullable
    public UserGuideBottomSheet.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
