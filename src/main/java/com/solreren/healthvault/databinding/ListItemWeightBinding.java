/*
 * Declares the binding contract for one weight list entry. It holds nine views plus five bindable
 * inputs: click listener, note, weight model, updated flag and unit. Subclasses apply the inputs
 * to the views through the abstract setters.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.weight.adapter.WeightListAdapter;
import com.solreren.repository.patient.model.Weight;

/**
 * Public view fields are final and assigned once in the constructor, so callers can reach them
 * directly after inflation.
 */
public abstract class ListItemWeightBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView weightValueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View infoDivider;

  /**
   * Read when the entry is clicked, not while binding, so a listener set at any time takes effect
   * on the next click.
   */
  @Bindable
  protected WeightListAdapter.WeightClickListener mClickListener;

  @Bindable
  protected String mNote;

  @Bindable
  protected Weight mWeightModel;

  /**
   * Boxed, so it may be null. Implementations have to treat null as a value and cannot assume it
   * is true or false.
   */
  @Bindable
  protected Boolean mUpdated;

  @Bindable
  protected String mUnit;

  /**
   * _localFieldCount is the number of observable fields that the implementation watches, and it is
   * passed on unchanged to the superclass.
   */
  protected ListItemWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView icon, TextView titleText, TextView valueText, TextView noteText,
      TextView weightValueText, TextView dateText, TextView unitText, View infoDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.weightValueText = weightValueText;
    this.dateText = dateText;
    this.unitText = unitText;
    this.infoDivider = infoDivider;
  }

  public abstract void setClickListener(
      @Nullable WeightListAdapter.WeightClickListener clickListener);

  public abstract void setNote(@Nullable String note);

  public abstract void setWeightModel(@Nullable Weight weightModel);

  public abstract void setUpdated(@Nullable Boolean updated);

  public abstract void setUnit(@Nullable String unit);
}
