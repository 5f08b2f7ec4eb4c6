/*
 * Base binding for a country-code dropdown that holds only its arrow ImageView and countryCode
 * TextView; it declares no bindable variables and simply gives typed access to those two views.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCountryCodeDropdownBinding extends ViewDataBinding {

    public final ImageView arrow;

    public final TextView countryCode;

    protected LayoutCountryCodeDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , TextView countryCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.countryCode = countryCode;
    }
}
