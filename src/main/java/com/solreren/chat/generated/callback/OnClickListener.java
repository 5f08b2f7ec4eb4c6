/*
 * Forwards Android click events to a shared listener along with the position fixed at
 * construction, so one listener can tell its callers apart.
 */
package com.solreren.chat.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int position;
    public OnClickListener(final Listener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(final android.view.View arg0) {
        listener.onViewClick(position, arg0);
    }
    public interface Listener {
        void onViewClick(int position, android.view.View arg0);
    }
}
