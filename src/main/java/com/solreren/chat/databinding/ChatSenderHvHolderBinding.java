/*
 * Holds the views of a sent message row that can be selected and tapped, together with the values
 * and the click listener the subclass binds to them. The constructor stores each located view by
 * position.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solreren.chat.message.listener.MessageListListener;
import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatSenderHvHolderBinding extends ViewDataBinding {
  @NonNull
  public final View actionView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View bubbleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View footerView;

  protected WeCareMessage message;

  /**
   * Consulted only when the row is tapped, not during a refresh.
   */
  protected MessageListListener listener;

  @NonNull
  public final TextView nameView;

  /**
   * Shown in timeView; when empty, the time, bubble and footer views are hidden.
   */
  protected String statusText;

  protected Boolean selected;

  /**
   * Shown in nameView.
   */
  protected String titleText;

  @NonNull
  public final TextView timeView;

  protected ChatSenderHvHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView contentView, TextView timeView, View bubbleView, View footerView,
      View actionView, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.contentView = contentView;
    this.timeView = timeView;
    this.bubbleView = bubbleView;
    this.footerView = footerView;
    this.actionView = actionView;
    this.avatarImage = avatarImage;
  }
}
