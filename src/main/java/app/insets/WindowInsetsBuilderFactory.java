/*
 * Starts a WindowInsets builder seeded with the given insets as its base.
 */
package app.insets;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFactory {

    public static WindowInsets.Builder createBuilder(WindowInsets base) {
        return new WindowInsets.Builder(base);
    }
}
