package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.journal.model.IntakeWeekModel;

/**
 * Binding for one day of the journal week header (layout_activity_week_day_detail): the day's date
 * and its status icon, read from the week model at the day index.
 */
public abstract class LayoutActivityWeekDayDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView dayIcon;

  @Nullable
  protected IntakeWeekModel mWeekModel;

  @Nullable
  protected Integer mDayIndex;

  protected LayoutActivityWeekDayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayText, ImageView dayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.dayIcon = dayIcon;
  }

  public abstract void setWeekModel(@Nullable IntakeWeekModel weekModel);

  @Nullable
  public IntakeWeekModel getWeekModel() {
    return mWeekModel;
  }

  public abstract void setDayIndex(@Nullable Integer dayIndex);

  @Nullable
  public Integer getDayIndex() {
    return mDayIndex;
  }
}
