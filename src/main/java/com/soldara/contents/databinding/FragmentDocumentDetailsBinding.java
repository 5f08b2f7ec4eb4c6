/*
 * Declares the typed view references and bindable variables for the document details layout, plus
 * the static inflate methods that create its binding. inflate hands
 * R.layout.fragment_document_details to ViewDataBinding.inflateInternal and casts the result, so
 * the binding produced for that layout must extend this class. A concrete subclass fills the view
 * fields through the protected constructor and supplies the abstract variable setters.
 */
package com.soldara.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.soldara.contents.R;
import com.soldara.contents.fragments.DocumentDetailsFragment;
import com.soldara.contents.viewmodels.DocumentDetailsViewModel;
import com.solreren.repository.contents.MediaContent;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentDocumentDetailsBinding extends androidx.databinding.ViewDataBinding {

    // Every view field is final and @NonNull, and each is assigned exactly once in the
    // constructor, so a subclass must supply a real view for every parameter.
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final MaterialCardView headerCard;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final View dividerView;

    @NonNull
    public final Guideline guideGuideline;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LottieAnimationView emptyAnimation;

    @NonNull
    public final MaterialCardView actionCard;

    @NonNull
    public final View separatorView;

    @NonNull
    public final WebView contentWebView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final MaterialCardView thumbnailCard;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final WebView secondWebView;

    @NonNull
    public final ImageView iconSeven;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final ImageView iconEight;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final ImageView iconNine;

    @NonNull
    public final WebView thirdWebView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final PlayerView mediaPlayer;

    @NonNull
    public final TextView subtitleText;

    // Bindable variables are protected so subclass setters can store them, and @Bindable lets
    // notifyPropertyChanged report each one by its BR id; each stays null until its setter runs.
    @Bindable
    protected DocumentDetailsFragment.EventHandler eventHandler;

    // flagOne and flagTwo are boxed Boolean rather than boolean, so null can be passed to their
    // setters and must be handled wherever they are read.
    @Bindable
    protected Boolean flagOne;

    @Bindable
    protected Boolean flagTwo;

    @Bindable
    protected DocumentDetailsViewModel documentViewModel;

    @Bindable
    protected MediaContent mediaContent;

    // Parameter order differs from field declaration order and must match the arguments the
    // subclass passes. Same-typed views in adjacent slots, such as labelOne and labelTwo, would
    // still compile if swapped, but would bind to the wrong fields.
    protected FragmentDocumentDetailsBinding(
            Object component,
            View view,
            int localFieldCount,
            MaterialCardView headerCard,
            ConstraintLayout contentLayout,
            TextView titleText,
            ImageButton closeButton,
            Barrier contentBarrier,
            View dividerView,
            TextView subtitleText,
            TextView descriptionText,
            ConstraintLayout bodyLayout,
            MaterialCardView actionCard,
            View separatorView,
            WebView contentWebView,
            ConstraintLayout footerLayout,
            PlayerView mediaPlayer,
            TextView durationText,
            MaterialCardView thumbnailCard,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            LottieAnimationView loadingAnimation,
            ImageView iconFive,
            ImageView iconSix,
            RecyclerView recyclerList,
            WebView secondWebView,
            ImageView iconSeven,
            TextView statusText,
            LottieAnimationView emptyAnimation,
            View topDivider,
            TextView captionText,
            Guideline guideGuideline,
            View bottomDivider,
            TextView labelOne,
            TextView labelTwo,
            ImageView iconEight,
            TextView labelThree,
            ImageView iconNine,
            WebView thirdWebView
    ) {
        // localFieldCount is handed to ViewDataBinding, which reserves that many slots for
        // observed fields; the view fields are assigned only after super returns.
        super(component, view, localFieldCount);
        this.headerCard = headerCard;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.contentBarrier = contentBarrier;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.bodyLayout = bodyLayout;
        this.actionCard = actionCard;
        this.separatorView = separatorView;
        this.contentWebView = contentWebView;
        this.footerLayout = footerLayout;
        this.mediaPlayer = mediaPlayer;
        this.durationText = durationText;
        this.thumbnailCard = thumbnailCard;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.loadingAnimation = loadingAnimation;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.recyclerList = recyclerList;
        this.secondWebView = secondWebView;
        this.iconSeven = iconSeven;
        this.statusText = statusText;
        this.emptyAnimation = emptyAnimation;
        this.topDivider = topDivider;
        this.captionText = captionText;
        this.guideGuideline = guideGuideline;
        this.bottomDivider = bottomDivider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.iconEight = iconEight;
        this.labelThree = labelThree;
        this.iconNine = iconNine;
        this.thirdWebView = thirdWebView;
    }

    // root may be null; with attachToRoot false it only supplies layout parameters, following
    // LayoutInflater's rules.
    @NonNull
    public static FragmentDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload passes the default component to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // The cast assumes the binding created for this layout extends this class; component is passed
    // on unchanged to inflateInternal.
    @NonNull
    public static FragmentDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentDocumentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document_details, root, attachToRoot, component);
    }


    // Abstract setters for the five bindable variables; each parameter is @Nullable, so callers
    // may pass null, and the concrete binding decides how a value reaches the views.
    public abstract void setEventHandler(@Nullable DocumentDetailsFragment.EventHandler eventHandler);
    public abstract void setFlagOne(@Nullable Boolean flagOne);
    public abstract void setFlagTwo(@Nullable Boolean flagTwo);
    public abstract void setMediaContent(@Nullable MediaContent mediaContent);
    public abstract void setViewModel(@Nullable DocumentDetailsViewModel viewModel);
}
