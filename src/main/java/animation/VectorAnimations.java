package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class VectorAnimations {
    public static AnimationVector getVelocity(VectorizedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocityVector) {
        // The result of spec.f is passed as the first argument to spec.e, together with the same
        // three vectors.
        return spec.e(spec.f(initialValue, targetValue, initialVelocityVector), initialValue, targetValue, initialVelocityVector);
    }
}
