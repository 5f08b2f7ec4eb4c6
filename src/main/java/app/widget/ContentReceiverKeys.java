package app.widget;

import androidx.glance.appwidget.ContentReceiver;

import kotlin.coroutines.CoroutineContext;

public abstract class ContentReceiverKeys {
    /**
     * Always returns the static ContentReceiver.Key; obj is never read.
     */
    public static CoroutineContext.Key getKey(ContentReceiver obj) {
        return ContentReceiver.Key;
    }
}
