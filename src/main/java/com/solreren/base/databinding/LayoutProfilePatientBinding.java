/*
 * Holds a patient profile card: final references to its seventeen views and three bindable inputs,
 * patient, showHeader and isExpanded, whose setters LayoutProfilePatientBindingImpl supplies.
 * Callers reach views through the public fields and read inputs through the getters, which return
 * whatever the setter last stored, null included. The Impl decides each view's visibility and
 * content from those three inputs.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solreren.base.model.provider.Patient;

public abstract class LayoutProfilePatientBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final View divider;

  /**
   * In the Impl its visibility follows isExpanded: VISIBLE when expanded, GONE otherwise, with
   * null counted as false.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView usernameText;

  /**
   * The Impl shows it only when header and expansion are on, the patient is not referred and the
   * follow-up list is non-empty.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Its visibility is the opposite of detailsGroup: VISIBLE while collapsed and GONE while
   * expanded.
   */
  @NonNull
  public final View footerDivider;

  /**
   * A null patient makes the Impl hide cardView and clear the username text.
   */
  @Bindable
  protected Patient mPatient;

  /**
   * Boxed and nullable; the Impl unboxes null as false, which hides the follow-up status and the
   * add button.
   */
  @Bindable
  protected Boolean mShowHeader;

  @Bindable
  protected Boolean mIsExpanded;

  /**
   * Every view must already exist. The Impl passes them from its mapBindings array in this
   * parameter order, with a local field count of 0.
   */
  protected LayoutProfilePatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addButton, Barrier topBarrier, ImageButton callButton, View divider,
      Group detailsGroup, ImageButton editButton, MaterialCardView cardView, Barrier bottomBarrier,
      MaterialButton actionButton, Barrier middleBarrier, TextView phoneText, TextView emailText,
      TextView addressText, TextView birthText, TextView usernameText, TextView statusText,
      View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.topBarrier = topBarrier;
    this.callButton = callButton;
    this.divider = divider;
    this.detailsGroup = detailsGroup;
    this.editButton = editButton;
    this.cardView = cardView;
    this.bottomBarrier = bottomBarrier;
    this.actionButton = actionButton;
    this.middleBarrier = middleBarrier;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.birthText = birthText;
    this.usernameText = usernameText;
    this.statusText = statusText;
    this.footerDivider = footerDivider;
  }

  public abstract void setPatient(@Nullable Patient patient);

  @Nullable
  public Patient getPatient() {
    return mPatient;
  }

  @Nullable
  public Boolean getShowHeader() {
    return mShowHeader;
  }

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  /**
   * The Impl's version triggers a rebind of the whole card, not just the header-dependent views.
   */
  public abstract void setShowHeader(@Nullable Boolean showHeader);

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);
}
