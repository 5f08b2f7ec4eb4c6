/*
 * Declares the view references and the event-handler variable for a content screen built around a
 * web view, with a title, close and share buttons, a progress layout and layout guidelines. The
 * implementing class passes each view in through the constructor and supplies setEventHandler.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldara.patient.GoodHealthContentFragment;

public abstract class FragmentGoodHealthContentBinding extends ViewDataBinding {
  /**
   * Read by the implementing class on every click, so it stays null, and clicks do nothing, until
   * setEventHandler runs.
   */
  protected GoodHealthContentFragment.EventHandler mEventHandler;

  public final ImageButton closeButton;

  public final Guideline endGuideline;

  public final WebView webView;

  public final Guideline bottomGuideline;

  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  public final LinearLayout progressLayout;

  public final ProgressBar progressBar;

  public final Guideline startGuideline;

  public final ImageButton shareButton;

  /**
   * Arguments must arrive in this exact order from the implementing class's super call; each view
   * field is final and is set only here.
   */
  protected FragmentGoodHealthContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Guideline endGuideline, WebView webView,
      Guideline bottomGuideline, TextView titleView, ConstraintLayout rootLayout,
      LinearLayout progressLayout, ProgressBar progressBar, Guideline startGuideline,
      ImageButton shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.endGuideline = endGuideline;
    this.webView = webView;
    this.bottomGuideline = bottomGuideline;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.shareButton = shareButton;
  }

  /**
   * Implementations store the handler that the close and share button clicks call.
   */
  public abstract void setEventHandler(GoodHealthContentFragment.EventHandler eventHandler);
}
