/*
 * Holds the patient list fragment's ComposeView, its bottom navigation bar and three variables:
 * view model, event handler and empty-state flag. Each variable has an abstract setter and a plain
 * getter, and inflate helpers create the binding from R.layout.fragment_insulin_rbs_patient_list.
 */
package com.solreren.insulin.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solreren.insulin.R;
import com.solreren.insulin.fragments.patientupdatelist.InsulinRbsPatientListFragment;
import com.solreren.insulin.viewmodel.InsulinPatientListViewModel;

public abstract class FragmentInsulinRbsPatientListBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final BottomNavigationView bottomNavigation;

  protected InsulinPatientListViewModel mViewModel;

  protected InsulinRbsPatientListFragment.EventHandler mEventHandler;

  /**
   * A boxed Boolean, so besides true and false it may also hold null.
   */
  protected Boolean mShowEmptyState;

  protected FragmentInsulinRbsPatientListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.bottomNavigation = bottomNavigation;
  }

  public abstract void setViewModel(InsulinPatientListViewModel viewModel);

  public InsulinPatientListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(InsulinRbsPatientListFragment.EventHandler eventHandler);

  public InsulinRbsPatientListFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  public abstract void setShowEmptyState(Boolean showEmptyState);

  public Boolean getShowEmptyState() {
    return mShowEmptyState;
  }

  /**
   * The result of DataBindingUtil.getDefaultComponent is not kept; null is passed on as the
   * component.
   */
  public static FragmentInsulinRbsPatientListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() of the
   * returned binding in its hierarchy.
   */
  public static FragmentInsulinRbsPatientListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insulin_rbs_patient_list, null, false, component);
  }
}
