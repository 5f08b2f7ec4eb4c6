/*
 * Declares the binding for a home banner card with author and title texts, a thumbnail and an
 * icon. Three variables (position, item and click listener) are kept for the subclass, which binds
 * text from item and forwards clicks to the listener with position and item. No setters for them
 * are declared in this class.
 */
package com.soldara.contents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.soldara.contents.adapter.HomeContentClickListener;
import com.solreren.repository.contents.MediaContentData;

public abstract class HomePageBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * Boxed, so the subclass passes it to the listener as is, including null.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected MediaContentData item;

  @Bindable
  protected HomeContentClickListener clickListener;

  protected HomePageBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, MaterialCardView cardView, ImageView thumbnailView, ImageView iconView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.cardView = cardView;
    this.thumbnailView = thumbnailView;
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
