package animation;

import androidx.compose.animation.core.Animation;

public abstract class AnimationChecks {
    public static boolean isFinishedAt(Animation animation, long playTimeMillis) {
        // A play time exactly equal to e() already counts as finished.
        return playTimeMillis >= animation.e();
    }
}
