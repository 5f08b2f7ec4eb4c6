/*
 * Holds a learn-more help item: final references to thirteen views (a card, a web view, a button,
 * six icons and four text views) and two bindable inputs, a LearnMoreClickListener and a
 * HelpDataModel. A subclass supplies the setters. The getters return whatever was last stored,
 * null included.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solreren.base.ui.help.HelpDataModel;
import com.solreren.base.ui.help.LearnMoreClickListener;

public abstract class LearnMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView linkText;

  /**
   * Nullable; a subclass's setClickListener must store into this field for getClickListener to
   * return it.
   */
  @Bindable
  protected LearnMoreClickListener mClickListener;

  /**
   * Nullable; getHelpData returns exactly what a subclass's setHelpData put here.
   */
  @Bindable
  protected HelpDataModel mHelpData;

  /**
   * The views must already exist and are stored in constructor order; the local field count is
   * passed straight to ViewDataBinding.
   */
  protected LearnMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton learnMoreButton, ImageView leftIcon, ImageView arrowIcon, ImageView bookIcon,
      ImageView linkIcon, ImageView shareIcon, ImageView playIcon, MaterialCardView cardView,
      WebView webView, TextView titleText, TextView subtitleText, TextView bodyText,
      TextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMoreButton = learnMoreButton;
    this.leftIcon = leftIcon;
    this.arrowIcon = arrowIcon;
    this.bookIcon = bookIcon;
    this.linkIcon = linkIcon;
    this.shareIcon = shareIcon;
    this.playIcon = playIcon;
    this.cardView = cardView;
    this.webView = webView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.linkText = linkText;
  }

  /**
   * An implementation must write mClickListener, since getClickListener reads only that field.
   */
  public abstract void setClickListener(@Nullable LearnMoreClickListener clickListener);

  /**
   * An implementation must write mHelpData, since getHelpData reads only that field.
   */
  public abstract void setHelpData(@Nullable HelpDataModel helpData);

  @Nullable
  public LearnMoreClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public HelpDataModel getHelpData() {
    return mHelpData;
  }
}
