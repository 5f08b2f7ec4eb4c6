/*
 * Function1 whose invoke hands its argument to a.a, then returns TransitionKt.g called with null,
 * so the result never depends on the argument.
 */
package animation;

import android.support.v4.media.session.a;

import androidx.compose.animation.core.TransitionKt;

import kotlin.jvm.functions.Function1;

public final class TransitionInvoker implements Function1 {
    public TransitionInvoker() {
    }

    @Override
    public final Object invoke(Object it) {
        a.a(it);
        return TransitionKt.g(null);
    }
}
