/*
 * Abstract binding for one exercise sub-category row, holding the row's title text view and icon
 * image view plus three bound variables: a text color, a click listener and the sub-category
 * model. Subclasses implement the three setters; the getters only return the protected fields.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel;
import com.solreren.tracking.exercise.adaper.ExerciseSubCategoryListListener;

public abstract class ExerciseSubCategoryListItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  protected Integer mColor;

  protected ExerciseSubCategoryListListener mListener;

  protected ExerciseSubCategoryModel mModel;

  public final TextView titleView;

  /**
   * The two views arrive already located by the subclass and are assigned once, so they stay fixed
   * for the binding's lifetime.
   */
  protected ExerciseSubCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setColor(Integer color);

  public abstract void setListener(ExerciseSubCategoryListListener listener);

  public abstract void setModel(ExerciseSubCategoryModel model);

  public Integer getColor() {
    return mColor;
  }

  public ExerciseSubCategoryListListener getListener() {
    return mListener;
  }

  public ExerciseSubCategoryModel getModel() {
    return mModel;
  }
}
