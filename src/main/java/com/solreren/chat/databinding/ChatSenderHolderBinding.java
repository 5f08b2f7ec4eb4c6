/*
 * Holds the views of a sent text message row and the values bound to them. The constructor stores
 * each located view by position, and the subclass reads the protected values when it refreshes the
 * row.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatSenderHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bubbleView;

  @NonNull
  public final TextView contentView;

  /**
   * Written to contentView, whose colour is chosen separately from the message's deleted state.
   */
  protected String contentText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameView;

  /**
   * An empty name leaves nameView invisible rather than gone.
   */
  protected String nameText;

  @NonNull
  public final View footerView;

  /**
   * Also decides whether the time, bubble and footer views are shown.
   */
  protected String timeText;

  @NonNull
  public final ImageView statusIcon;

  protected WeCareMessage message;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Views arrive in a fixed positional order that the subclass must follow.
   */
  protected ChatSenderHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView contentView, TextView timeView, Guideline guideline,
      Barrier barrier, ImageView avatarImage, View bubbleView, View footerView,
      ImageView statusIcon, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.contentView = contentView;
    this.timeView = timeView;
    this.guideline = guideline;
    this.barrier = barrier;
    this.avatarImage = avatarImage;
    this.bubbleView = bubbleView;
    this.footerView = footerView;
    this.statusIcon = statusIcon;
    this.rootLayout = rootLayout;
  }
}
