/*
 * Reports every finite vectorized animation spec as not infinite by always returning false.
 */
package animation;

import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class FiniteAnimations {
    public static boolean isInfinite(VectorizedFiniteAnimationSpec spec) {
        return false;
    }
}
