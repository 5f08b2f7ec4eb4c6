/*
 * Declares the duration list row, with two variables, a click listener and a DurationListModel,
 * and no typed view fields. The model is kept in mDurationModel, which getModel returns.
 */
package com.solreren.tracking.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.exercise.models.DurationListModel;
import com.solreren.tracking.exercise.adaper.ExerciseDurationListListener;

@SuppressWarnings("unchecked")
public abstract class ExerciseDurationListItemBinding extends ViewDataBinding {
  protected ExerciseDurationListListener mListener;

  protected DurationListModel mDurationModel;

  protected ExerciseDurationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(ExerciseDurationListListener listener);

  public abstract void setModel(DurationListModel model);

  public ExerciseDurationListListener getListener() {
    return mListener;
  }

  public DurationListModel getModel() {
    return mDurationModel;
  }
}
