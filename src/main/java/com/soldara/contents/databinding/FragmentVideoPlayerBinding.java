/*
 * Declares the binding for the video player layout, which holds a player view, a poster image and
 * an overlay view and no variables. A subclass is created through inflateInternal, which inflates
 * the layout and passes the views in through this constructor.
 */
package com.soldara.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.soldara.contents.R;

public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final View overlayView;

  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView videoPlayerView, ImageView posterImage, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayerView = videoPlayerView;
    this.posterImage = posterImage;
    this.overlayView = overlayView;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentVideoPlayerBinding.inflateWithComponent(inflater,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingCmpnt) {
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_video_player, null, false, bindingCmpnt);
  }
}
