/*
 * Adapts a three-argument Kotlin function to a static BufferedChannel call. The element and
 * channel are captured at construction and supplied again with each invocation's arguments.
 */
package app.channel;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class BufferedChannelSelectFunction implements Function3 {

    public final Object element;

    public final BufferedChannel channel;

    public BufferedChannelSelectFunction(
            Object element,
            BufferedChannel channel,
            SelectInstance select
    ) {
        this.element = element;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object cause, Object state, Object context) {
        // The first argument is cast to Throwable and the third to CoroutineContext, so arguments
        // of other types fail with ClassCastException.
        return BufferedChannel.c(
            this.element,
            this.channel,
            null,
            (Throwable) cause,
            state,
            (CoroutineContext) context
        );
    }
}
