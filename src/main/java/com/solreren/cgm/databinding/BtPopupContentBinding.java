/*
 * Holds the one view of the popup content layout, messageText, which a subclass passes in through
 * the constructor; there are no binding variables.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BtPopupContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    protected BtPopupContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
