/*
 * Declares the views of a smaller dialog and two variables, a ZenDialogFragmentSleep.EventHandler
 * and a ZenDialogModel. The views are two guidelines, a close button, an image, a title and a
 * subtitle. A subclass implements both setters, and each getter returns the last value stored, or
 * null before any set.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep;
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel;

public abstract class FragmentZenDialogWithCallbackBinding extends ViewDataBinding {

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The subclass reads this at click time rather than binding it to a view, so replacing it
     * needs no view update.
     */
    protected ZenDialogFragmentSleep.EventHandler mEventHandler;

    protected ZenDialogModel mModel;

    /**
     * The parameter order fixes which resolved view lands in which field. The two Guideline and
     * two TextView parameters can be swapped without a compile error.
     */
    protected FragmentZenDialogWithCallbackBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline topGuideline, Guideline bottomGuideline, ImageButton closeButton, ImageView icon,
            TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Implementations store the handler and schedule a rebind.
     */
    public abstract void setEventHandler(ZenDialogFragmentSleep.EventHandler eventHandler);

    /**
     * Implementations store the model and schedule a rebind that pushes its image, texts and
     * colours to the views.
     */
    public abstract void setModel(ZenDialogModel model);

  @Nullable
  public ZenDialogFragmentSleep.EventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public ZenDialogModel getModel() {
    return mModel;
  }
}
