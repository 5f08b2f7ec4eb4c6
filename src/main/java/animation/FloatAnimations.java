package animation;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public abstract class FloatAnimations {
    public static float getFloatVelocity(FloatAnimationSpec spec, float initialValue, float targetValue, float initialVelocity) {
        // The duration from spec.getDurationNanos is passed as the first argument to
        // spec.getVelocityFromNanos, together with the same
        // three floats.
        return spec.getVelocityFromNanos(spec.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    public static VectorizedFloatAnimationSpec toVectorizedFloatSpec(FloatAnimationSpec spec, TwoWayConverter converter) {
        // The converter is ignored; only spec is wrapped.
        return new VectorizedFloatAnimationSpec<>(spec);
    }

    public static VectorizedAnimationSpec toVectorizedSpec(FloatAnimationSpec spec, TwoWayConverter converter) {
        // Unlike toVectorizedFloatSpec, this passes the converter on to spec.vectorize.
        return spec.vectorize(converter);
    }
}
