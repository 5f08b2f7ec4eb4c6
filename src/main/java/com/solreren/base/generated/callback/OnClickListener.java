/*
 * Binds a fixed position to a click handler: each click on the view it is set on calls
 * listener.onItemClick with the position stored at construction and the clicked view.
 */
package com.solreren.base.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        listener.onItemClick(position, view);
    }

    public interface Listener {
        void onItemClick(int position, android.view.View view);
    }
}
