package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class VectorAnimations {
    public static AnimationVector getVelocity(VectorizedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocityVector) {
        // The duration from spec.getDurationNanos is passed as the first argument to
        // spec.getVelocityFromNanos, together with the same
        // three vectors.
        return spec.getVelocityFromNanos(spec.getDurationNanos(initialValue, targetValue, initialVelocityVector), initialValue, targetValue, initialVelocityVector);
    }
}
