/*
 * Holds direct references to the views of the fragment_bottom_sheet_weight_tracking layout, found
 * by id and not bound to any data. inflate() creates the layout and hands its root to bind().
 * bind() looks up each required child under that root, then either builds the holder or throws,
 * naming the first id it could not find. The root ConstraintLayout serves as both rootView and
 * contentLayout.
 */
package com.solreren.healthvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.solreren.healthvault.R;

public final class FragmentBottomSheetWeightTrackingBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final Guideline endGuideline;

  public final View headerDivider;

  public final TextView titleText;

  public final Guideline startGuideline;

  public final ImageButton closeButton;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final TextView firstText;

  public final TextView secondText;

  private FragmentBottomSheetWeightTrackingBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, Guideline endGuideline, View headerDivider,
      TextView titleText, Guideline startGuideline, ImageButton closeButton,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.endGuideline = endGuideline;
    this.headerDivider = headerDivider;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.closeButton = closeButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root gets no layout parameters from
   * a parent.
   */
  public static FragmentBottomSheetWeightTrackingBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetWeightTrackingBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind() receives that root. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_weight_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetWeightTrackingBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; the return inside runs only when all
    // ten lookups succeed.
    missingId: {
      // The root itself becomes contentLayout without a lookup; a root of any other type throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.end_guideline;
      // The found view is cast to the variable's type on assignment, so a view under this id of
      // another type fails with ClassCastException rather than being skipped.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FragmentBottomSheetWeightTrackingBinding((ConstraintLayout) rootView, contentLayout,
          endGuideline, headerDivider, titleText, startGuideline, closeButton, firstImage,
          secondImage, thirdImage, firstText, secondText);
    }
    // getResourceName() turns the numeric id into its resource name, so the exception names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
