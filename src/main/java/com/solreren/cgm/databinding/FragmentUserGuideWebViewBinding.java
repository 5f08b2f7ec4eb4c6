/*
 * Holds typed references to the views of the user guide web view layout, including the WebView, a
 * loading ProgressBar and a toolbar, plus the single event handler variable. The inflate methods
 * build it from R.layout.fragment_user_guide_web_view, and the subclass fills the fields in its
 * constructor and implements setEventHandler.
 */
package com.solreren.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.R;
import com.solreren.cgm.ui.fragment.UserGuildWebViewFragment;

public abstract class FragmentUserGuideWebViewBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final Guideline topGuideline;

  public final Guideline startGuideline;

  public final View divider;

  public final Guideline endGuideline;

  public final TextView titleText;

  public final LinearLayout toolbar;

  public final ProgressBar loadingBar;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final WebView webView;

  /**
   * The last handler passed to setEventHandler. It is null until then, and both back clicks in the
   * subclass read it at click time.
   */
  protected UserGuildWebViewFragment.EventHandler mEventHandler;

  protected FragmentUserGuideWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, Guideline topGuideline, Guideline startGuideline,
      View divider, Guideline endGuideline, TextView titleText, LinearLayout toolbar,
      ProgressBar loadingBar, Guideline leftGuideline, Guideline rightGuideline, WebView webView) {
    // The subclass passes 0 for _localFieldCount, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.topGuideline = topGuideline;
    this.startGuideline = startGuideline;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.loadingBar = loadingBar;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.webView = webView;
  }

  public abstract void setEventHandler(UserGuildWebViewFragment.EventHandler eventHandler);

  public static FragmentUserGuideWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUserGuideWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding the runtime creates for this layout, typed as this base class;
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_guide_web_view, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public UserGuildWebViewFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
