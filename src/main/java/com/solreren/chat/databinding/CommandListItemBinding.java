/*
 * Holds the title and subtitle views of a command list row, along with the command, label and
 * listener that the subclass binds or reads on a tap.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solreren.chat.listener.CommandListListener;
import com.solreren.chat.model.Command;

public abstract class CommandListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Supplies the command string for the title and the message text for the subtitle.
   */
  protected Command command;

  protected String label;

  protected CommandListListener listener;

  protected CommandListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
