/*
 * Declares the view references and the view-model variable of a stories screen: image and
 * thumbnail views, a video player view, an animation view, a progress bar and a progress
 * indicator, two plain tap views, a container, a swipe-refresh layout and layout guidelines. The
 * implementing class supplies each view through the constructor and adds the view-model setter.
 * The view model's loading state drives the container's visibility.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solreren.story.progress.StoriesProgressView;
import com.solreren.story.viewmodel.StoriesViewViewModel;

public abstract class FragmentStoriesBinding extends ViewDataBinding {
  /**
   * Read on each binding pass; a null view model leaves the container GONE.
   */
  protected StoriesViewViewModel mViewModel;

  public final Guideline bottomGuideline;

  public final ImageView storyImage;

  public final ImageView storyThumbnail;

  public final ImageView actionButton;

  public final PlayerView playerView;

  public final FrameLayout container;

  public final ProgressBar progress;

  /**
   * Typed as plain View, so callers get only View methods, such as click handling, on this view
   * and on forwardView.
   */
  public final View crossView;

  public final LottieAnimationView lottieView;

  public final View forwardView;

  public final Guideline storiesHeader;

  public final StoriesProgressView storiesProgressView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments must match, in order, the casts in the implementing class's super call; each field
   * is final and is set only here.
   */
  protected FragmentStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, ImageView storyImage, ImageView storyThumbnail,
      ImageView actionButton, PlayerView playerView, FrameLayout container, ProgressBar progress,
      View crossView, LottieAnimationView lottieView, View forwardView, Guideline storiesHeader,
      StoriesProgressView storiesProgressView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.storyImage = storyImage;
    this.storyThumbnail = storyThumbnail;
    this.actionButton = actionButton;
    this.playerView = playerView;
    this.container = container;
    this.progress = progress;
    this.crossView = crossView;
    this.lottieView = lottieView;
    this.forwardView = forwardView;
    this.storiesHeader = storiesHeader;
    this.storiesProgressView = storiesProgressView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
