/*
 * Adapts a Kotlin no-argument function to a listener call. Invoking it passes the fixed position
 * to the listener and returns the listener's Unit result.
 */
package com.solreren.chat.generated.callback;

public final class Function0 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final Listener listener;
    final int position;
    public Function0(final Listener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public kotlin.Unit invoke() {
        return listener.onAction(position);
    }
    public interface Listener {
        kotlin.Unit onAction(int position);
    }
}
