/*
 * Declares the abstract binding for the fragment_content_details layout. It holds final references
 * to 28 of its views, among them a media3 PlayerView and two ConstraintLayout Groups, plus two
 * bindable variables typed as VideoDetailsFragment.EventHandler and VideoDetailsViewModel. The
 * protected constructor stores each view passed to it once, in its own parameter order, and a
 * subclass implements the two setters. The inflate methods inflate the layout and cast the result
 * to this type.
 */
package com.soldara.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.soldara.contents.R;
import com.soldara.contents.fragments.VideoDetailsFragment;
import com.soldara.contents.viewmodels.VideoDetailsViewModel;

public abstract class FragmentContentDetailsBinding extends ViewDataBinding {

    public final TextView authorText;

    public final WebView webContentView;

    public final ImageButton backButton;

    public final Barrier contentBarrier;

    public final Guideline contentGuideline;

    public final TextView commentText;

    public final ImageView closeButton;

    public final ImageView bookmarkButton;

    public final ImageView coverImage;

    public final TextView durationText;

    public final LottieAnimationView downloadAnimation;

    public final ImageView downloadButton;

    public final View dividerView;

    public final WebView descriptionWebView;

    public final TextView likeCountText;

    public final LottieAnimationView likeAnimation;

    public final ImageView likeButton;

    public final ImageView playButton;

    public final ConstraintLayout overlayLayout;

    public final TextView shareCountText;

    public final ImageView shareButton;

    public final TextView titleText;

    public final WebView transcriptWebView;

    public final ImageView thumbnailImage;

    /**
     * Only stored here; nothing in this class attaches a player to it.
     */
    public final PlayerView playerView;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references; this class
     * only stores the two groups.
     */
    public final Group detailsGroup;

    public final Group controlsGroup;

    public final ConstraintLayout rootLayout;

    /**
     * Null until setEventHandler runs; its type comes from VideoDetailsFragment.
     */
    protected com.soldara.contents.fragments.VideoDetailsFragment.EventHandler eventHandler;

    /**
     * Null until setViewModel runs.
     */
    protected com.soldara.contents.viewmodels.VideoDetailsViewModel viewModel;

    /**
     * A subclass must pass the 28 views in exactly this order, which differs from the field order
     * above. The constructor body stores each argument one-to-one.
     */
    protected FragmentContentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authorText
        , ImageButton backButton
        , Barrier contentBarrier
        , WebView webContentView
        , ConstraintLayout rootLayout
        , Group detailsGroup
        , PlayerView playerView
        , TextView durationText
        , ImageView shareButton
        , ImageView likeButton
        , ImageView downloadButton
        , LottieAnimationView likeAnimation
        , ImageView playButton
        , Group controlsGroup
        , ImageView bookmarkButton
        , WebView transcriptWebView
        , ImageView thumbnailImage
        , TextView likeCountText
        , LottieAnimationView downloadAnimation
        , TextView titleText
        , Guideline contentGuideline
        , View dividerView
        , TextView commentText
        , TextView shareCountText
        , ImageView coverImage
        , ImageView closeButton
        , ConstraintLayout overlayLayout
        , WebView descriptionWebView
    ) { super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.backButton = backButton;
        this.contentBarrier = contentBarrier;
        this.webContentView = webContentView;
        this.rootLayout = rootLayout;
        this.detailsGroup = detailsGroup;
        this.playerView = playerView;
        this.durationText = durationText;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.downloadButton = downloadButton;
        this.likeAnimation = likeAnimation;
        this.playButton = playButton;
        this.controlsGroup = controlsGroup;
        this.bookmarkButton = bookmarkButton;
        this.transcriptWebView = transcriptWebView;
        this.thumbnailImage = thumbnailImage;
        this.likeCountText = likeCountText;
        this.downloadAnimation = downloadAnimation;
        this.titleText = titleText;
        this.contentGuideline = contentGuideline;
        this.dividerView = dividerView;
        this.commentText = commentText;
        this.shareCountText = shareCountText;
        this.coverImage = coverImage;
        this.closeButton = closeButton;
        this.overlayLayout = overlayLayout;
        this.descriptionWebView = descriptionWebView;
    }

    /**
     * Uses the app's default binding component. The layout is inflated without a parent and is
     * not attached, so the caller adds the root view itself.
     */
    public static FragmentContentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Casts the inflated result. The cast relies on DataBinderMapperImpl building a
     * FragmentContentDetailsBindingImpl when the root's tag is
     * "layout/fragment_content_details_0", and any other tag throws there.
     */
    public static FragmentContentDetailsBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (FragmentContentDetailsBinding)inflateInternal(inflater, R.layout.fragment_content_details, null, false, _bindingComponent);
    }

    /**
     * Abstract, so storing the handler, marking it dirty and rebinding are all left to the
     * subclass.
     */
    public abstract void setEventHandler(VideoDetailsFragment.EventHandler eventHandler);

    /**
     * The subclass decides how a new view model is stored and when it is rebound.
     */
    public abstract void setViewModel(VideoDetailsViewModel viewModel);


}
