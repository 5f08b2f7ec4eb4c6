/*
 * Holds the single Compose host view of the medication edit screen, set once through the
 * constructor by the implementing class.
 */
package com.soldara.patient.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMedicationEditBinding extends ViewDataBinding {
  public final ComposeView composeView;

  protected FragmentMedicationEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
