/*
 * Holds the views of one programme grid cell and three bindable variables (a click listener, a
 * media content item and its position) that a concrete subclass applies to those views. The
 * constructor only stores the view references. Each setter is abstract, so the subclass must store
 * the value in its protected field and refresh the views; each getter just reads that field.
 */
package com.soldara.contents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.adapter.ProgrammeClickListener;
import com.solreren.repository.contents.MediaContentData;

public abstract class ProgrammeGridItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView titleView;

  /**
   * Stays null until setClickListener stores a listener, and getClickListener reads it back from
   * here.
   */
  @Bindable
  protected ProgrammeClickListener clickListener;

  @Bindable
  protected MediaContentData item;

  /**
   * Boxed, so the position can be null before any value is set.
   */
  @Bindable
  protected Integer position;

  protected ProgrammeGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView thumbnail, ImageView overlayIcon, ProgressBar progressBar,
      ImageView typeIcon, TextView titleView) {
    // The base class gets the root view and the count of observed local fields before the six view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.overlayIcon = overlayIcon;
    this.progressBar = progressBar;
    this.typeIcon = typeIcon;
    this.titleView = titleView;
  }

  public abstract void setClickListener(@Nullable ProgrammeClickListener clickListener);

  @Nullable
  public ProgrammeClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setItem(@Nullable MediaContentData item);

  @Nullable
  public MediaContentData getItem() {
    return item;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }
}
