/*
 * Declares the rail item binding shared by inflation code and HomePageRailItemBindingImpl: the
 * thumbnail and title views, plus three bindable variables (click listener, item, position). The
 * subclass implements their setters, and the getters return the last value set. inflate builds the
 * home_page_rail_item layout and returns its binding.
 */
package com.soldara.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldara.contents.R;
import com.soldara.contents.adapter.HomeContentClickListener;
import com.solreren.repository.contents.MediaContentData;

public abstract class HomePageRailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleView;

  /**
   * Bindable variables stay null until set; the getters hand them back exactly as stored.
   */
  @Bindable
  protected HomeContentClickListener mClickListener;

  @Bindable
  protected MediaContentData mItem;

  @Bindable
  protected Integer mPosition;

  /**
   * Stores the views the subclass pulled out of the layout; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected HomePageRailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleView = titleView;
  }

  public abstract void setClickListener(@Nullable HomeContentClickListener clickListener);

  @Nullable
  public HomeContentClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable MediaContentData item);

  @Nullable
  public MediaContentData getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static HomePageRailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageRailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned is whatever the data-binding mapper provides for
    // home_page_rail_item.
    return ViewDataBinding.<HomePageRailItemBinding>inflateInternal(inflater, R.layout.home_page_rail_item, root, attachToRoot, component);
  }
}
