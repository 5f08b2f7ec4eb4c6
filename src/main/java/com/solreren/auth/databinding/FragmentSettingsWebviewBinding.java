/*
 * Declares the view references and the single bindable variable for a settings screen that shows a
 * web page beneath a title, with an action button and a progress bar. A concrete subclass supplies
 * the views and implements setEventHandlers, which stores the variable that the getter returns.
 */
package com.solreren.auth.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solreren.auth.webview.SettingsWebViewFragment;

public abstract class FragmentSettingsWebviewBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected SettingsWebViewFragment.EventHandlers eventHandlers;


    // views
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final WebView webView;

    // setters
    public abstract void setEventHandlers(@Nullable SettingsWebViewFragment.EventHandlers vieweventHandlers);


    /**
     * The views arrive already located and cast; _localFieldCount tells the superclass how many
     * observable slots the subclass tracks.
     */
    protected FragmentSettingsWebviewBinding(@NonNull Object _bindingComponent,
            @NonNull View _root, int _localFieldCount,
            @NonNull ImageButton actionButton, @NonNull Guideline startGuideline, @NonNull TextView titleView,
            @NonNull ProgressBar progressBar, @NonNull Guideline endGuideline, @NonNull Guideline bottomGuideline,
            @NonNull WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.webView = webView;
    }

  /**
   * Returns whatever setEventHandlers last stored, which may be null.
   */
  @Nullable
  public SettingsWebViewFragment.EventHandlers getEventHandlers() {
    return eventHandlers;
  }
}
