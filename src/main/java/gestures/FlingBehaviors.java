package gestures;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;

import kotlin.coroutines.Continuation;

public abstract class FlingBehaviors {
    public static Object fling(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope, float initialVelocity, Continuation<? super Float> ctx) {
        // Forwards with all arguments unchanged.
        return flingTargeted(targetedFlingBehavior, scrollScope, initialVelocity, ctx);
    }

    public static Object flingTargeted(TargetedFlingBehavior flingBehavior, ScrollScope scrollScope, float initialVelocity, Continuation<? super Float> ctx) {
        // The three-argument performFling reports the remaining distance to no one, so callers cannot
        // supply their own listener there.
        return flingBehavior.performFling(scrollScope, initialVelocity, ctx);
    }
}
