package animation;

import androidx.compose.animation.core.Animation;

public abstract class AnimationChecks {
    public static boolean isFinishedAt(Animation animation, long playTimeMillis) {
        // A play time exactly equal to the duration already counts as finished.
        return playTimeMillis >= animation.getDurationNanos();
    }
}
