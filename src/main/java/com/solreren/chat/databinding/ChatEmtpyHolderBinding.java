/*
 * Abstract binding base for the empty chat row, exposing no views or variables beyond
 * ViewDataBinding itself.
 */
package com.solreren.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatEmtpyHolderBinding extends ViewDataBinding {

    protected ChatEmtpyHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
