/*
 * Forwards lifecycle events from a LifecycleOwner to an AudioPlayer: ON_RESUME calls its onResume
 * and ON_PAUSE its onPause, while every other event lands in the empty branch and is dropped. A
 * call with onAny set returns at once and forwards nothing. When a MethodCallsLogger is supplied,
 * each forward happens only if logger.approveCall approves that method name; without a logger
 * every matching event is forwarded.
 */
package com.solreren.base.tools.audio;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AudioPlayer_LifecycleAdapter implements GeneratedAdapter {
    final AudioPlayer player;

    AudioPlayer_LifecycleAdapter(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.player.onResume();
            }
        } else if (event != Lifecycle.Event.ON_PAUSE) {
        } else {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.player.onPause();
            }
        }
    }
}
