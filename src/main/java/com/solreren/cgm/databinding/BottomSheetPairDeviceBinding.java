/*
 * Holds typed references to every view of the pair-device bottom sheet, plus the event handler
 * those views report clicks to. The constructor receives each view already located by
 * BottomSheetPairDeviceBindingImpl and stores it in a final field, so the references stay fixed
 * for the binding's life. Assigning the handler is abstract: the implementation stores it in
 * mEventHandler, and its click callbacks read that field each time a bound view is tapped, so the
 * views and the handler can be set up independently.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet;

public abstract class BottomSheetPairDeviceBinding extends ViewDataBinding {
  /**
   * Taps reach the handler through callback id 4, which calls onRescanClick.
   */
  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Taps go through callback id 5, which also calls onRescanClick.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Taps go through callback id 3, which calls onStartPairingClick.
   */
  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * The implementation attaches no listener or data to any of the nine step layouts; they are
   * located by view id only, and the binding's own update pass never changes them.
   */
  @NonNull
  public final ConstraintLayout layoutStep1;

  @NonNull
  public final ConstraintLayout layoutStep2;

  @NonNull
  public final ConstraintLayout layoutStep3;

  @NonNull
  public final ConstraintLayout layoutStep4;

  @NonNull
  public final ConstraintLayout layoutStep5;

  @NonNull
  public final ConstraintLayout layoutStep6;

  @NonNull
  public final ConstraintLayout layoutStep7;

  @NonNull
  public final ConstraintLayout layoutStep8;

  @NonNull
  public final ConstraintLayout layoutStep9;

  /**
   * Title, description and hint text have no binding expressions, so the binding's update pass
   * never writes them.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView statusText;

  /**
   * The twelve step icons, like the three Lottie animations below, are located by id and never
   * touched by the binding's own update pass.
   */
  @NonNull
  public final ImageView iconStep1;

  @NonNull
  public final ImageView iconStep2;

  @NonNull
  public final ImageView iconStep3;

  @NonNull
  public final ImageView iconStep4;

  @NonNull
  public final ImageView iconStep5;

  @NonNull
  public final ImageView iconStep6;

  @NonNull
  public final ImageView iconStep7;

  @NonNull
  public final ImageView iconStep8;

  @NonNull
  public final ImageView iconStep9;

  @NonNull
  public final ImageView iconStep10;

  @NonNull
  public final ImageView iconStep11;

  @NonNull
  public final ImageView iconStep12;

  @NonNull
  public final LottieAnimationView animationStep1;

  @NonNull
  public final LottieAnimationView animationStep2;

  @NonNull
  public final LottieAnimationView animationStep3;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Located by id only; the binding sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Of the twenty labels, only textLabel3 receives a click listener; the rest are plain
   * references.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  /**
   * Taps go through callback id 1, which calls onCloseClick on the handler.
   */
  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final TextView textLabel13;

  @NonNull
  public final TextView textLabel14;

  @NonNull
  public final TextView textLabel15;

  @NonNull
  public final TextView textLabel16;

  @NonNull
  public final TextView textLabel17;

  @NonNull
  public final TextView textLabel18;

  @NonNull
  public final TextView textLabel19;

  @NonNull
  public final TextView textLabel20;

  @NonNull
  public final View footerDivider;

  /**
   * Protected so the implementation can assign it. It is null until a handler is set, and while it
   * is null every tap on a bound view is ignored.
   */
  protected PairDeviceBottomSheet.EventHandler mEventHandler;

  /**
   * Takes the views in a fixed positional order that the private constructor of
   * BottomSheetPairDeviceBindingImpl matches slot by slot, so adding or reordering a parameter has
   * to be mirrored there. _localFieldCount is the number of observable fields the binding tracks;
   * the implementation passes 0.
   */
  protected BottomSheetPairDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton,
      MaterialButton tertiaryButton, ConstraintLayout layoutStep1, ConstraintLayout layoutStep2,
      ConstraintLayout layoutStep3, ConstraintLayout layoutStep4, ConstraintLayout layoutStep5,
      ConstraintLayout layoutStep6, ConstraintLayout layoutStep7, ConstraintLayout layoutStep8,
      ConstraintLayout layoutStep9, TextView titleText, TextView descriptionText, TextView hintText,
      View divider, Guideline startGuideline, Group contentGroup, TextView statusText,
      ImageView iconStep1, ImageView iconStep2, ImageView iconStep3, ImageView iconStep4,
      ImageView iconStep5, ImageView iconStep6, ImageView iconStep7, ImageView iconStep8,
      ImageView iconStep9, ImageView iconStep10, ImageView iconStep11, ImageView iconStep12,
      LottieAnimationView animationStep1, LottieAnimationView animationStep2,
      LottieAnimationView animationStep3, NestedScrollView scrollContainer,
      RecyclerView recyclerList, Guideline endGuideline, TextView textLabel1, TextView textLabel2,
      TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6,
      TextView textLabel7, TextView textLabel8, TextView textLabel9, TextView textLabel10,
      TextView textLabel11, TextView textLabel12, TextView textLabel13, TextView textLabel14,
      TextView textLabel15, TextView textLabel16, TextView textLabel17, TextView textLabel18,
      TextView textLabel19, TextView textLabel20, View footerDivider) {
    // Hands the root and the field count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.layoutStep5 = layoutStep5;
    this.layoutStep6 = layoutStep6;
    this.layoutStep7 = layoutStep7;
    this.layoutStep8 = layoutStep8;
    this.layoutStep9 = layoutStep9;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.divider = divider;
    this.startGuideline = startGuideline;
    this.contentGroup = contentGroup;
    this.statusText = statusText;
    this.iconStep1 = iconStep1;
    this.iconStep2 = iconStep2;
    this.iconStep3 = iconStep3;
    this.iconStep4 = iconStep4;
    this.iconStep5 = iconStep5;
    this.iconStep6 = iconStep6;
    this.iconStep7 = iconStep7;
    this.iconStep8 = iconStep8;
    this.iconStep9 = iconStep9;
    this.iconStep10 = iconStep10;
    this.iconStep11 = iconStep11;
    this.iconStep12 = iconStep12;
    this.animationStep1 = animationStep1;
    this.animationStep2 = animationStep2;
    this.animationStep3 = animationStep3;
    this.scrollContainer = scrollContainer;
    this.recyclerList = recyclerList;
    this.endGuideline = endGuideline;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel13 = textLabel13;
    this.textLabel14 = textLabel14;
    this.textLabel15 = textLabel15;
    this.textLabel16 = textLabel16;
    this.textLabel17 = textLabel17;
    this.textLabel18 = textLabel18;
    this.textLabel19 = textLabel19;
    this.textLabel20 = textLabel20;
    this.footerDivider = footerDivider;
  }

  /**
   * Implemented by storing the handler, setting flag 0x8, notifying BR.eventHandler and requesting
   * a rebind. No listener is rewired, because taps read the field at the moment they happen.
   */
  public abstract void setEventHandler(PairDeviceBottomSheet.EventHandler eventHandler);

    /**
     * Returns null until setEventHandler has been called.
     */
    @androidx.annotation.Nullable
    public PairDeviceBottomSheet.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
