/*
 * Adapts the data binding after-text-changed callback to a shared Listener. Each call is tagged
 * with the sourceId fixed at construction, so one listener can tell which bound field changed.
 */
package com.solreren.auth.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener listener;
    final int sourceId;

    public interface Listener {
        void onTextEdited(int sourceId, Editable s);
    }

    public AfterTextChanged(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.listener.onTextEdited(this.sourceId, s);
    }
}
