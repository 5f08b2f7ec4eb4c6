/*
 * Declares the category list row: a title, an icon and an arrow view, plus three variables, which
 * are a click listener, the category model and a text color. The setters are abstract so the
 * subclass can mark its own dirty bits and request a rebind; the getters return the stored values.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.exercise.models.ExerciseCategoryModel;
import com.solreren.tracking.exercise.adaper.ExerciseListListener;

@SuppressWarnings("unchecked")
public abstract class ExerciseCategoryListItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public final ImageView arrowView;

  protected ExerciseListListener mListener;

  protected ExerciseCategoryModel mCategory;

  protected Integer mTextColor;

  /**
   * _localFieldCount counts the watched observables; the subclass passes 1, for the category's
   * selected flag.
   */
  protected ExerciseCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, ImageView iconView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.arrowView = arrowView;
  }

  public abstract void setListener(ExerciseListListener listener);

  public abstract void setCategory(ExerciseCategoryModel category);

  public abstract void setTextColor(Integer textColor);

  public ExerciseListListener getListener() {
    return mListener;
  }

  public ExerciseCategoryModel getCategory() {
    return mCategory;
  }

  public Integer getTextColor() {
    return mTextColor;
  }
}
