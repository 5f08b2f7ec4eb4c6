/*
 * Declares the journal binding's shape: the included result-message binding, plus a
 * JournalViewModel that subclasses store through setViewModel and read when they rebind.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.healthvault.journal.JournalViewModel;

public abstract class FragmentJournalBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; the subclass reads it without taking the lock when
   * executing bindings.
   */
  protected JournalViewModel mViewModel;

  @NonNull
  public final LayoutResultMessageBinding resultMessage;

  protected FragmentJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutResultMessageBinding resultMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultMessage = resultMessage;
  }

  public abstract void setViewModel(@Nullable JournalViewModel viewModel);
}
