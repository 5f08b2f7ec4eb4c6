/*
 * Holds typed references to the views of the meter pairing layout plus the two variables it binds,
 * a view model and an event handler. The static inflate methods build an instance from
 * R.layout.fragment_meter_pairing, and the concrete subclass supplies the view lookups and the
 * variable setters. Callers inflate first, then set the event handler and view model. The getters
 * return whatever was last set, or null before that.
 */
package com.solreren.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.solreren.cgm.R;
import com.solreren.cgm.ui.fragment.MeterPairingFragment;
import com.solreren.cgm.ui.viewmodel.MeterPairingViewModel;

/**
 * Each public view field is final and assigned once in the constructor, so it refers to the same
 * view for the binding's whole life.
 */
public abstract class FragmentMeterPairingBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ConstraintLayout layout;

  public final ConstraintLayout pairingLayout;

  public final MaterialButton pairButton;

  public final View divider;

  public final Guideline startGuideline;

  public final TextView titleText;

  public final RecyclerView deviceList;

  public final ImageView statusIcon;

  public final ImageView signalIcon;

  public final ImageView bluetoothIcon;

  public final LottieAnimationView searchAnimation;

  public final LottieAnimationView connectAnimation;

  public final LottieAnimationView successAnimation;

  public final RecyclerView resultList;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final TextView hintText;

  public final TextView statusText;

  public final TextView descriptionText;

  public final TextView footerText;

  /**
   * The last view model given to setViewModel; it stays null until one is set.
   */
  protected MeterPairingViewModel mViewModel;

  /**
   * The last event handler given to setEventHandler. The subclass's click callbacks read this
   * field at click time, so a later set takes effect without re-attaching listeners.
   */
  protected MeterPairingFragment.EventHandler mEventHandler;

  protected FragmentMeterPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout layout, ConstraintLayout pairingLayout,
      MaterialButton pairButton, View divider, Guideline startGuideline,
      TextView titleText, RecyclerView deviceList, ImageView statusIcon, ImageView signalIcon,
      ImageView bluetoothIcon, LottieAnimationView searchAnimation,
      LottieAnimationView connectAnimation, LottieAnimationView successAnimation,
      RecyclerView resultList, Guideline topGuideline, Guideline bottomGuideline, TextView hintText,
      TextView statusText, TextView descriptionText, TextView footerText) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.layout = layout;
    this.pairingLayout = pairingLayout;
    this.pairButton = pairButton;
    this.divider = divider;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.deviceList = deviceList;
    this.statusIcon = statusIcon;
    this.signalIcon = signalIcon;
    this.bluetoothIcon = bluetoothIcon;
    this.searchAnimation = searchAnimation;
    this.connectAnimation = connectAnimation;
    this.successAnimation = successAnimation;
    this.resultList = resultList;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.hintText = hintText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(MeterPairingViewModel viewModel);

  public abstract void setEventHandler(MeterPairingFragment.EventHandler eventHandler);

  public static FragmentMeterPairingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeterPairingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding runtime creates
    // for it, typed as this base class; when attachToRoot is true the inflated view is also added
    // to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_meter_pairing, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public MeterPairingViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public MeterPairingFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
