/*
 * Turns a View click into a Listener.onItemClick call carrying the position fixed at construction,
 * so one Listener can serve many views and tell them apart by that number.
 */
package com.soldara.patient.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int position;

    public interface Listener {
        void onItemClick(int i, View view);
    }

    public OnClickListener(Listener listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
