/*
 * Holds the view references and the prescription variable for the prescription bottom sheet; a
 * subclass supplies the views from its bindings array and fills them from mPrescription.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel;

public abstract class BottomSheetPrescriptionBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final TextView titleText;

  public final Guideline startGuideline;

  public final ImageView avatarImage;

  public final ImageView iconImage;

  public final RecyclerView schedulerList;

  public final Guideline bottomGuideline;

  public final TextView nameText;

  public final TextView updatedAtText;

  public final TextView qualificationsText;

  /**
   * The current prescription. It is read once in each binding pass and may be null, in which case
   * every text derived from it is null.
   */
  protected InsulinPrescriptionModel mPrescription;

  /**
   * Stores the views passed in by the subclass; _localFieldCount goes on to ViewDataBinding and is
   * 0 from the shown subclass, which tracks no observable field.
   */
  protected BottomSheetPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView titleText, Guideline startGuideline, ImageView avatarImage,
      ImageView iconImage, RecyclerView schedulerList, Guideline bottomGuideline, TextView nameText,
      TextView updatedAtText, TextView qualificationsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.schedulerList = schedulerList;
    this.bottomGuideline = bottomGuideline;
    this.nameText = nameText;
    this.updatedAtText = updatedAtText;
    this.qualificationsText = qualificationsText;
  }
}
