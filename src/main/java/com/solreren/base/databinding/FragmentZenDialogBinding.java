/*
 * Declares the views of a dialog and two variables, a ZenDialogFragment.EventHandler and a
 * ZenDialogModel. The views are a dim overlay, a close button, three images, two inner layouts, a
 * divider and six text views. A subclass fills the view fields through the constructor and
 * implements both setters. Each getter returns the last value stored in its field, or null before
 * any set.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.bottomsheet.zendialog.ZenDialogFragment;
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel;

public abstract class FragmentZenDialogBinding extends ViewDataBinding {

    @NonNull
    public final View dimOverlay;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final View divider;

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

    @NonNull
    public final TextView text4;

    /**
     * The subclass reads this at click time rather than binding it to a view. A handler set later
     * still receives the next click.
     */
    protected ZenDialogFragment.EventHandler mEventHandler;

    /**
     * The subclass takes every text, colour, image and visibility from this model during a rebind.
     * When it is null, nulls and zeros are bound instead.
     */
    protected ZenDialogModel mModel;

    /**
     * The parameter order fixes which resolved view lands in which field. The subclass passes its
     * array slots in exactly this order.
     */
    protected FragmentZenDialogBinding(Object bindingComponent, View root, int localFieldCount,
            View dimOverlay, Guideline topGuideline, Guideline bottomGuideline, ImageButton closeButton,
            ImageView icon, ImageView icon2, ImageView icon3, ConstraintLayout layout,
            ConstraintLayout layout2, View divider, TextView title, TextView subtitle, TextView text1,
            TextView text2, TextView text3, TextView text4) {
        super(bindingComponent, root, localFieldCount);
        this.dimOverlay = dimOverlay;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.layout = layout;
        this.layout2 = layout2;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    /**
     * Implementations store the handler in mEventHandler and schedule a rebind.
     */
    public abstract void setEventHandler(ZenDialogFragment.EventHandler eventHandler);

    /**
     * Implementations store the model in mModel and schedule a rebind that pushes its values to
     * the views.
     */
    public abstract void setModel(ZenDialogModel model);

  @Nullable
  public ZenDialogFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public ZenDialogModel getModel() {
    return mModel;
  }
}
