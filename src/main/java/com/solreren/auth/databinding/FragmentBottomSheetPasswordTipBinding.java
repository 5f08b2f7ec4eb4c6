/*
 * Holds typed references to the views of the password tip bottom sheet, built either from a
 * LayoutInflater or from a root that is already inflated. inflate always inflates without
 * attaching, adds the root itself when asked, and then hands off to bind. bind looks up each
 * required child by id and fails fast if any is absent. The root ConstraintLayout is stored twice:
 * as the private rootView that getRoot returns, and as the public rootContainer.
 */
package com.solreren.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.solreren.auth.R;

public final class FragmentBottomSheetPasswordTipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView tipImageOne;

  @NonNull
  public final ImageView tipImageTwo;

  @NonNull
  public final ImageView tipImageThree;

  @NonNull
  public final ImageView tipImageFour;

  @NonNull
  public final ImageView tipImageFive;

  @NonNull
  public final TextView tipTextOne;

  @NonNull
  public final TextView tipTextTwo;

  @NonNull
  public final TextView tipTextThree;

  @NonNull
  public final TextView tipTextFour;

  @NonNull
  public final TextView tipTextFive;

  private FragmentBottomSheetPasswordTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull Guideline topGuideline,
      @NonNull View dividerView, @NonNull TextView titleText, @NonNull Guideline bottomGuideline,
      @NonNull ImageButton closeButton, @NonNull ImageView tipImageOne,
      @NonNull ImageView tipImageTwo, @NonNull ImageView tipImageThree,
      @NonNull ImageView tipImageFour, @NonNull ImageView tipImageFive,
      @NonNull TextView tipTextOne, @NonNull TextView tipTextTwo, @NonNull TextView tipTextThree,
      @NonNull TextView tipTextFour, @NonNull TextView tipTextFive) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.topGuideline = topGuideline;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.bottomGuideline = bottomGuideline;
    this.closeButton = closeButton;
    this.tipImageOne = tipImageOne;
    this.tipImageTwo = tipImageTwo;
    this.tipImageThree = tipImageThree;
    this.tipImageFour = tipImageFour;
    this.tipImageFive = tipImageFive;
    this.tipTextOne = tipTextOne;
    this.tipTextTwo = tipTextTwo;
    this.tipTextThree = tipTextThree;
    this.tipTextFour = tipTextFour;
    this.tipTextFive = tipTextFive;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPasswordTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the root XML element are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetPasswordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards lets the parent still supply
    // layout parameters, while the returned root stays the layout's own root. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_password_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPasswordTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the check, so a break out of this block leaves id
    // naming the first missing view for the error message.
    missingId: {
      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException before any child is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The id looked up is headerText, and the result is exposed as titleText.
      id = R.id.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.middleGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tipImageOne;
      ImageView tipImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tipImageOne == null) {
        break missingId;
      }

      id = R.id.tipImageTwo;
      ImageView tipImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipImageTwo == null) {
        break missingId;
      }

      id = R.id.tipImageThree;
      ImageView tipImageThree = ViewBindings.findChildViewById(rootView, id);
      if (tipImageThree == null) {
        break missingId;
      }

      id = R.id.tipImageFour;
      ImageView tipImageFour = ViewBindings.findChildViewById(rootView, id);
      if (tipImageFour == null) {
        break missingId;
      }

      id = R.id.tipImageFive;
      ImageView tipImageFive = ViewBindings.findChildViewById(rootView, id);
      if (tipImageFive == null) {
        break missingId;
      }

      id = R.id.tipTextOne;
      TextView tipTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tipTextOne == null) {
        break missingId;
      }

      id = R.id.tipTextTwo;
      TextView tipTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipTextTwo == null) {
        break missingId;
      }

      id = R.id.tipTextThree;
      TextView tipTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tipTextThree == null) {
        break missingId;
      }

      id = R.id.tipTextFour;
      TextView tipTextFour = ViewBindings.findChildViewById(rootView, id);
      if (tipTextFour == null) {
        break missingId;
      }

      id = R.id.tipTextFive;
      TextView tipTextFive = ViewBindings.findChildViewById(rootView, id);
      if (tipTextFive == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed.
      return new FragmentBottomSheetPasswordTipBinding((ConstraintLayout) rootView, rootContainer,
          topGuideline, dividerView, titleText, bottomGuideline, closeButton, tipImageOne,
          tipImageTwo, tipImageThree, tipImageFour, tipImageFive, tipTextOne, tipTextTwo,
          tipTextThree, tipTextFour, tipTextFive);
    }
    // getResourceName turns the recorded id into a full resource name of the form
    // package:type/name, so the exception tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
