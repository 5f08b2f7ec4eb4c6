/*
 * Exposes the content card screen's eight views as non-null public fields and two layout
 * variables, the event handler and the content card, each with a getter here and an abstract
 * setter. The subclass maps the views and passes them into the protected constructor, which
 * assigns each field once. Both variables stay null until their setters run, and the subclass
 * fills the card's texts and image from mContentCard.
 */
package com.soldara.patient.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.soldara.patient.dashboard.content.ContentCardFragment;
import com.solreren.repository.patient.model.ContentCard;

public abstract class FragmentContentCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass reads this at click time; both close actions call onCloseClick on it.
   */
  protected ContentCardFragment.EventHandler mEventHandler;

  /**
   * Source of the title, category, description, banner and category text color in the subclass's
   * binding pass.
   */
  protected ContentCard mContentCard;

  protected FragmentContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ChipGroup chipGroup, ImageButton actionButton, ImageView iconView,
      NestedScrollView scrollView, TextView categoryText, TextView descriptionText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public abstract void setEventHandler(@Nullable ContentCardFragment.EventHandler eventHandler);

  @Nullable
  public ContentCardFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * The subclass marks the card dirty and requests a rebind, so the views update on the next pass,
   * not at once.
   */
  public abstract void setContentCard(@Nullable ContentCard contentCard);

  @Nullable
  public ContentCard getContentCard() {
    return mContentCard;
  }
}
