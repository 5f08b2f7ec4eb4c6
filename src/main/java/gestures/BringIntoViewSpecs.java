/*
 * Both methods ignore the given spec and delegate to BringIntoViewSpec.a. a.a yields the offset
 * from the container size, child size and child offset, and a.c supplies the animation spec.
 */
package gestures;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public abstract class BringIntoViewSpecs {
    public static float calculateScrollOffset(BringIntoViewSpec spec, float containerSize, float childSize, float childOffset) {
        return BringIntoViewSpec.a.a(containerSize, childSize, childOffset);
    }

    public static AnimationSpec getAnimationSpec(BringIntoViewSpec spec) {
        return BringIntoViewSpec.a.c();
    }
}
