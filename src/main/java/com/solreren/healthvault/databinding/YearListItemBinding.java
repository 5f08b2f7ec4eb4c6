/*
 * Abstract base for a year row binding with one text view and three variables: a selected flag, a
 * year string and a YearListListener, whose setters the generated implementation supplies.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.sleep.adapter.YearListListener;

public abstract class YearListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView yearText;
    // variable values
    protected Boolean selected;
    protected String year;
    /**
     * Read when the row is tapped, so it can change without a rebind.
     */
    protected YearListListener listener;

    protected YearListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
                                  , @NonNull TextView yearText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yearText = yearText;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setYear(@Nullable String year);

    public abstract void setListener(@Nullable YearListListener listener);
}
