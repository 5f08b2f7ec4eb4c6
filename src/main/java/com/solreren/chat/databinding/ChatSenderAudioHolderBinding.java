/*
 * Declares the view handles and bound values for a sent audio message row. The constructor
 * receives each view already located in the inflated layout and stores it in a public final field.
 * The protected fields hold the values that a subclass reads when it refreshes those views.
 * Subclasses must pass the views in the constructor's fixed parameter order, which differs from
 * the field order.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatSenderAudioHolderBinding extends ViewDataBinding {
  @NonNull
  public final View bubbleLeft;

  @NonNull
  public final View bubbleRight;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView contentView;

  /**
   * Read by the subclass during a rebind and written to contentView as its text.
   */
  protected String contentText;

  protected String captionText;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View footerView;

  /**
   * Controls only whether timeText is shown; the text itself comes from the message's time.
   */
  protected String timeLabel;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final View playbackContainer;

  /**
   * A null value is treated as not playing when unboxed.
   */
  protected Boolean playing;

  @NonNull
  public final ProgressBar progressBar;

  protected WeCareMessage message;

  @NonNull
  public final ImageButton retryButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters are matched by position, so swapping two views of the same type would compile but
   * bind the wrong widget.
   */
  protected ChatSenderAudioHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, ImageButton playButton, View playbackContainer, View footerView,
      TextView timeText, TextView captionView, ImageView avatarImage, ImageView statusIcon,
      View bubbleLeft, View bubbleRight, ProgressBar progressBar, ImageButton retryButton,
      ImageView errorIcon, ConstraintLayout rootLayout, SeekBar seekBar, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.playButton = playButton;
    this.playbackContainer = playbackContainer;
    this.footerView = footerView;
    this.timeText = timeText;
    this.captionView = captionView;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.errorIcon = errorIcon;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.overlayView = overlayView;
  }
}
