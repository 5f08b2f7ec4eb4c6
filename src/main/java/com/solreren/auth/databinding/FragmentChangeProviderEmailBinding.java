/*
 * Declares the change-provider-email screen binding: eight final view fields passed in once by the
 * concrete subclass, plus nullable view model and event handler slots written only through the
 * abstract setters. The getters return the last stored value, or null until one is set. The
 * subclass decides which setters schedule a rebind and which views the view model drives.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.auth.profile.email.ChangeProviderEmailFragment;
import com.solreren.auth.profile.email.ChangeProviderEmailViewModel;

public abstract class FragmentChangeProviderEmailBinding extends ViewDataBinding {
  /**
   * Views are assigned in parameter order, and the subclass maps bindings array slots to these
   * positions, so the two must change together.
   */
  protected FragmentChangeProviderEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, ComposeView composeView,
      Guideline endGuideline, LinearLayout giftConfirmationContent, ProgressBar loadingIndicator,
      Guideline middleGuideline, Guideline startGuideline, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.composeView = composeView;
    this.endGuideline = endGuideline;
    this.giftConfirmationContent = giftConfirmationContent;
    this.loadingIndicator = loadingIndicator;
    this.middleGuideline = middleGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  public abstract void setViewModel(@Nullable ChangeProviderEmailViewModel viewModel);

  public abstract void setEventHandler(@Nullable ChangeProviderEmailFragment.EventHandler eventHandler);

  public final ImageButton backButton;

  public final ComposeView composeView;

  public final Guideline endGuideline;

  /**
   * The subclass shows or hides this view from the view model's success flag.
   */
  public final LinearLayout giftConfirmationContent;

  public final ProgressBar loadingIndicator;

  public final Guideline middleGuideline;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  @Nullable
  protected ChangeProviderEmailViewModel viewModel;

  @Nullable
  protected ChangeProviderEmailFragment.EventHandler eventHandler;

  @Nullable
  public ChangeProviderEmailViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public ChangeProviderEmailFragment.EventHandler getEventHandler() {
    return eventHandler;
  }
}
