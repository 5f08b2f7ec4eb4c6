package animation;

import androidx.compose.animation.core.Animation;

import java.util.concurrent.TimeUnit;

public abstract class AnimationChecks {
    public static boolean isFinishedAt(Animation animation, long playTimeMillis) {
        // A play time exactly equal to the duration already counts as finished.
        return TimeUnit.MILLISECONDS.toNanos(playTimeMillis) >= animation.getDurationNanos();
    }
}
