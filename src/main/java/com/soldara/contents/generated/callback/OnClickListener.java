/*
 * Adapts View.OnClickListener to a single Listener method, forwarding each click with the id fixed
 * at construction so one Listener can tell its callbacks apart.
 */
package com.soldara.contents.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    final int clickId;
    final Listener listener;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.clickId = id;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(clickId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int clickId, View view);
    }
}
