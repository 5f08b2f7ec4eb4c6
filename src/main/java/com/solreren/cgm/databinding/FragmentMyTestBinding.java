/*
 * Holds typed references to the views of the my-test layout, among them a back button, a TabLayout
 * and a content FrameLayout, plus the single event handler variable. The inflate methods build it
 * from R.layout.fragment_my_test, and the subclass fills the fields and implements
 * setEventHandler.
 */
package com.solreren.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solreren.cgm.R;
import com.solreren.cgm.ui.fragment.MyTestFragment;

public abstract class FragmentMyTestBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final Guideline topGuideline;

  public final TextView titleText;

  public final Guideline bottomGuideline;

  public final TabLayout tabLayout;

  public final View divider;

  public final FrameLayout contentFrame;

  public final Guideline sideGuideline;

  /**
   * The last handler passed to setEventHandler. It is null until then, and the click callback then
   * does nothing.
   */
  protected MyTestFragment.EventHandler mEventHandler;

  protected FragmentMyTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Guideline topGuideline, TextView titleText,
      Guideline bottomGuideline, TabLayout tabLayout, View divider, FrameLayout contentFrame,
      Guideline sideGuideline) {
    // The subclass passes 0 for _localFieldCount, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.topGuideline = topGuideline;
    this.titleText = titleText;
    this.bottomGuideline = bottomGuideline;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.sideGuideline = sideGuideline;
  }

  public abstract void setEventHandler(MyTestFragment.EventHandler eventHandler);

  public static FragmentMyTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_my_test through the data binding runtime, which creates the
    // binding class for that layout; root is the parent passed to the inflater and gets the view
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_test, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public MyTestFragment.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
