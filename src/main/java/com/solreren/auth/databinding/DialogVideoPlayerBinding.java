/*
 * Declares the video player dialog's binding contract: two view fields fixed at construction, plus
 * nullable event handler and view model slots that only the concrete subclass writes through the
 * abstract setters. The getters return whatever was stored last, or null before any value is set.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.solreren.auth.dialog.VideoPlayerDialog;
import com.solreren.auth.dialog.VideoPlayerDialogViewModel;

public abstract class DialogVideoPlayerBinding extends ViewDataBinding {
  protected DialogVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posterImage, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.playerView = playerView;
  }

  public abstract void setEventHandler(@Nullable VideoPlayerDialog.EventHandler eventHandler);

  public abstract void setViewModel(@Nullable VideoPlayerDialogViewModel viewModel);

  public final ImageView posterImage;

  public final PlayerView playerView;

  @Nullable
  protected VideoPlayerDialog.EventHandler eventHandler;

  @Nullable
  protected VideoPlayerDialogViewModel viewModel;

  @Nullable
  public VideoPlayerDialog.EventHandler getEventHandler() {
    return eventHandler;
  }

  @Nullable
  public VideoPlayerDialogViewModel getViewModel() {
    return viewModel;
  }
}
