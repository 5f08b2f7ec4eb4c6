/*
 * Declares the abstract binding for the fragment_audio_details layout. It holds a final reference
 * to 23 of the layout's views plus two bindable variables, an event handler and a view model. The
 * protected constructor receives the views in its own parameter order and stores each one once; a
 * subclass supplies them and implements the two setters. The static inflate methods inflate the
 * layout without a parent and cast the result to this type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.soldara.contents.R;
import com.soldara.contents.fragments.AudioDetailsFragment;
import com.soldara.contents.viewmodels.AudioDetailsViewModel;

public abstract class FragmentAudioDetailsBinding extends ViewDataBinding {

    public final TextView authorText;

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

    public final ConstraintLayout rootLayout;

    public final ImageView playButton;

    public final TextView shareCountText;

    public final ImageView shareButton;

    public final TextView titleText;

    public final WebView transcriptWebView;

    public final ImageView thumbnailImage;

    /**
     * Null until setEventHandler runs; FragmentAudioDetailsBindingImpl reads it when a click
     * arrives.
     */
    protected com.soldara.contents.fragments.AudioDetailsFragment.EventHandler eventHandler;

    /**
     * Set only through setViewModel, and null until then.
     */
    protected com.soldara.contents.viewmodels.AudioDetailsViewModel viewModel;

    /**
     * The parameter order differs from the field order above, so a subclass must pass the views in
     * exactly this order. _localFieldCount is the number of observed values the subclass tracks,
     * which is 3 in FragmentAudioDetailsBindingImpl.
     */
    protected FragmentAudioDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView authorText
        , ImageButton backButton
        , Barrier contentBarrier
        , ConstraintLayout rootLayout
        , WebView descriptionWebView
        , TextView durationText
        , ImageView shareButton
        , ImageView likeButton
        , ImageView downloadButton
        , LottieAnimationView likeAnimation
        , ImageView playButton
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
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.backButton = backButton;
        this.contentBarrier = contentBarrier;
        this.rootLayout = rootLayout;
        this.descriptionWebView = descriptionWebView;
        this.durationText = durationText;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.downloadButton = downloadButton;
        this.likeAnimation = likeAnimation;
        this.playButton = playButton;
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
    }

    public static FragmentAudioDetailsBinding inflate(LayoutInflater inflater) {
        // Uses the app's default binding component, which may be null if none is set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Casts the inflated result. The cast holds because DataBinderMapperImpl builds a
     * FragmentAudioDetailsBindingImpl when the root's tag is "layout/fragment_audio_details_0",
     * and any other tag throws there.
     */
    public static FragmentAudioDetailsBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (FragmentAudioDetailsBinding)inflateInternal(inflater, R.layout.fragment_audio_details, null, false, _bindingComponent);
    }

    /**
     * In FragmentAudioDetailsBindingImpl a null handler is accepted, and every click then does
     * nothing, because each click checks for null first.
     */
    public abstract void setEventHandler(AudioDetailsFragment.EventHandler eventHandler);

    /**
     * In FragmentAudioDetailsBindingImpl, setting a view model marks every LiveData-backed value
     * dirty, so all of them are reread on the next bind.
     */
    public abstract void setViewModel(AudioDetailsViewModel viewModel);


}
