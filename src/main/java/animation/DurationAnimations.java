package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public abstract class DurationAnimations {
    public static long getDurationNanos(VectorizedDurationBasedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocityVector) {
        // Adds the delay and the duration, then scales by 1,000,000; for example, 300 + 50 gives 350,000,000. The
        // vector arguments are ignored.
        return (spec.getDelayMillis() + spec.getDurationMillis()) * 1_000_000L;
    }
}
