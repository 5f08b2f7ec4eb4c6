package gestures;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;

import kotlin.coroutines.Continuation;

public abstract class FlingBehaviors {
    public static Object fling(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope, float initialVelocity, Continuation<? super Float> ctx) {
        // Forwards with all arguments unchanged.
        return flingTargeted(targetedFlingBehavior, scrollScope, initialVelocity, ctx);
    }

    public static Object flingTargeted(TargetedFlingBehavior spec, ScrollScope scrollScope, float initialVelocity, Continuation<? super Float> ctx) {
        // Passes TargetedFlingBehaviorKt.c() as the third argument, so callers cannot supply their
        // own value there.
        return spec.b(scrollScope, initialVelocity, TargetedFlingBehaviorKt.c(), ctx);
    }
}
