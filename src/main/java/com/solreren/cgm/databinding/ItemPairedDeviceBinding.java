/*
 * Typed holder for a paired-device item built around a single Material Chip, with three nullable
 * variables: the BluetoothDevice shown, whether it is connected, and a DevicePairingListListener.
 * Each variable has an abstract setter implemented by the subclass and a getter that returns the
 * stored field. Static inflate and bind resolve the item_paired_device layout, the short overloads
 * using the default binding component.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPairedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.Chip chip;

  /**
   * Supplies the chip's text through its name; null leaves the chip with null text.
   */
  @Nullable
  protected android.bluetooth.BluetoothDevice mDevice;

  /**
   * Boxed so it can be null; a null value leaves the chip unchecked.
   */
  @Nullable
  protected java.lang.Boolean mIsConnected;

  @Nullable
  protected com.solreren.cgm.adapter.DevicePairingListListener mListener;

  protected ItemPairedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.chip.Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setDevice(@Nullable android.bluetooth.BluetoothDevice device);

  @Nullable
  public android.bluetooth.BluetoothDevice getDevice() {
    return mDevice;
  }

  public abstract void setIsConnected(@Nullable java.lang.Boolean isConnected);

  @Nullable
  public java.lang.Boolean getIsConnected() {
    return mIsConnected;
  }

  /**
   * A listener change alone does not rewrite the chip, since its dirty bit lies outside the mask
   * that executeBindings tests.
   */
  public abstract void setListener(@Nullable com.solreren.cgm.adapter.DevicePairingListListener listener);

  @Nullable
  public com.solreren.cgm.adapter.DevicePairingListListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemPairedDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPairedDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPairedDeviceBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.item_paired_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPairedDeviceBinding bind(@NonNull View view) {
    return (ItemPairedDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.item_paired_device);
  }
}
