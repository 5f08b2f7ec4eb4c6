/*
 * Forwards a View click to a Listener callback, passing the position fixed at construction as
 * sourceId along with the clicked view, so one listener can tell several click sources apart.
 */
package com.solreren.healthvault.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    final Listener listener;
    final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(position, view);
    }
}
