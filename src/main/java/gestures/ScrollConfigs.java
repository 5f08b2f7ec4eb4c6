/*
 * Fixed answers for a scroll config: it always reports enabled, and no pointer event ever starts a
 * scroll.
 */
package gestures;

import androidx.compose.foundation.gestures.ScrollConfig;
import androidx.compose.ui.input.pointer.PointerEvent;

public abstract class ScrollConfigs {
    public static boolean isEnabled(ScrollConfig config) {
        return true;
    }

    public static boolean shouldStartScroll(ScrollConfig config, PointerEvent pointerEvent) {
        return false;
    }
}
