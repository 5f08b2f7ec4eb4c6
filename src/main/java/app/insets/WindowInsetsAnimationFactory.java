/*
 * Creates a platform WindowInsetsAnimation from a type mask, an interpolator and a duration in
 * milliseconds, passing all three unchanged.
 */
package app.insets;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {

    public static WindowInsetsAnimation createAnimation(int types, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }
}
