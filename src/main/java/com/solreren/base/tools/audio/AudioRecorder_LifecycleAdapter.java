/*
 * Forwards only the ON_STOP lifecycle event to AudioRecorder.onStop; all other events, and any
 * call with onAny set, do nothing. When a MethodCallsLogger is supplied, onStop runs only if the
 * logger approves the "onStop" name, and without a logger it always runs.
 */
package com.solreren.base.tools.audio;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AudioRecorder_LifecycleAdapter implements GeneratedAdapter {
    final AudioRecorder recorder;

    AudioRecorder_LifecycleAdapter(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event != Lifecycle.Event.ON_STOP) {
        } else {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.recorder.onStop();
            }
        }
    }
}
