/*
 * Holds references to the close button, backdrop view and zoomable photo view of a full-screen
 * image dialog.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class DialogFullScreenImageLayoutBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final View backgroundView;

  public final PhotoView photoView;

  /**
   * The subclass passes these from its lookup array: the close button from slot 2, the backdrop
   * from slot 3 and the photo view from slot 1.
   */
  protected DialogFullScreenImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, View backgroundView, PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.backgroundView = backgroundView;
    this.photoView = photoView;
  }
}
