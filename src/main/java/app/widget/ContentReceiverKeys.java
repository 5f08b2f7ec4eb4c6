package app.widget;

import androidx.glance.appwidget.ContentReceiver;

import kotlin.coroutines.CoroutineContext;

public abstract class ContentReceiverKeys {
    /**
     * Always returns the static ContentReceiver.Key; receiver is never read.
     */
    public static CoroutineContext.Key getKey(ContentReceiver receiver) {
        return ContentReceiver.Key;
    }
}
