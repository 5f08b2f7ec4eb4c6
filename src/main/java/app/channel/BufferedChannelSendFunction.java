/*
 * Wraps a BufferedChannel in a three-argument Kotlin function that passes the stored channel, with
 * the element and node arguments, to a static BufferedChannel call.
 */
package app.channel;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;

public final class BufferedChannelSendFunction implements Function3 {

    public final BufferedChannel channel;

    public BufferedChannelSendFunction(BufferedChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object waiter, Object element, Object node) {
        BufferedChannel channel = this.channel;
        android.support.v4.media.session.a.a(waiter);
        return BufferedChannel.d(channel, null, element, node);
    }
}
