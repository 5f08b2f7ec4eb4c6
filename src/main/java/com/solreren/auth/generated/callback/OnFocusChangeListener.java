/*
 * Relays each focus gain or loss to a Listener with the sourceId fixed at construction, the view
 * and its new focus state, so one handler can serve several views.
 */
package com.solreren.auth.generated.callback;

import android.view.View;

public final class OnFocusChangeListener implements View.OnFocusChangeListener {
    final Listener listener;
    final int sourceId;

    public interface Listener {
        void onViewFocusChanged(int sourceId, View view, boolean hasFocus);
    }

    public OnFocusChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.listener.onViewFocusChanged(this.sourceId, view, hasFocus);
    }
}
