/*
 * Forwards each view click to a Listener along with the sourceId fixed in the constructor, so one
 * handler can serve many views and branch on that id.
 */
package com.solreren.auth.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener{
    final Listener listener;
    final int sourceId;

    public interface Listener {
        void onViewClicked(int sourceId, View view);
    }

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onViewClicked(this.sourceId, view);
    }
}
