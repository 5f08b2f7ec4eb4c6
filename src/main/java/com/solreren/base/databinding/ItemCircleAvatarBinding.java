/*
 * Base binding for a circular avatar item: it exposes the avatar ImageView and a spacer view and
 * holds the Provider to show. setProvider is left abstract so the implementation can schedule a
 * rebind.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.provider.Provider;

public abstract class ItemCircleAvatarBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final View spacer;

    protected Provider mProvider;

    protected ItemCircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , View spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.spacer = spacer;
    }

  @Nullable
  public Provider getProvider() {
    return mProvider;
  }

  public abstract void setProvider(@Nullable Provider provider);
}
