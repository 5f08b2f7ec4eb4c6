/*
 * Builds WindowInsetsAnimation bounds by handing the lower and upper insets unchanged to the
 * platform Bounds constructor.
 */
package app.insets;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class InsetsBoundsFactory {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
