/*
 * Turns a View click into a call on Listener that also passes a fixed callbackId, so one listener
 * can serve many views and tell them apart by id.
 */
package com.solreren.insulin.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;
    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }
    @Override
    public void onClick(View view) {
        listener.onViewClicked(callbackId, view);
    }
    public interface Listener { void onViewClicked(int callbackId, View view); }
}
