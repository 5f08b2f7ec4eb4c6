/*
 * Declares the views of a help list item and two variables, a LearnMoreClickListener and a
 * HelpDataModel. The views are a card, a learn-more button, five images and five text views. A
 * subclass supplies the resolved views through the constructor and implements both setters. Each
 * getter returns the last value stored in its field, or null before any set.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solreren.base.ui.help.HelpDataModel;
import com.solreren.base.ui.help.LearnMoreClickListener;

public abstract class HelpItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton learnMoreButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    protected LearnMoreClickListener mLearnMoreListener;

    protected HelpDataModel mModel;

    /**
     * The parameter order fixes which resolved view lands in which field. The five ImageView and
     * four TextView parameters can be passed out of order without a compile error, which silently
     * mixes up the views.
     */
    protected HelpItemBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton learnMoreButton, ImageView icon, ImageView icon2, ImageView icon3,
            ImageView icon4, ImageView icon5, MaterialCardView card, TextView title, TextView subtitle,
            TextView text1, TextView text2, TextView text3) {
        super(bindingComponent, root, localFieldCount);
        this.learnMoreButton = learnMoreButton;
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

  /**
   * Returns the field as it stands, which is null until an implementation of setLearnMoreListener
   * stores a value.
   */
  @Nullable
  public LearnMoreClickListener getLearnMoreListener() {
    return mLearnMoreListener;
  }

  /**
   * Returns the field as it stands, which is null until an implementation of setModel stores a
   * value.
   */
  @Nullable
  public HelpDataModel getModel() {
    return mModel;
  }

  /**
   * Both setters accept null. Implementations decide how a new listener or model reaches the
   * views.
   */
  public abstract void setLearnMoreListener(@Nullable LearnMoreClickListener learnMoreListener);

  public abstract void setModel(@Nullable HelpDataModel model);
}
