package gestures;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStates {
    /**
     * Always true, whatever the state.
     */
    public static boolean canConsumeScroll(ScrollableState scrollableState) {
        return true;
    }

    public static Object scroll(ScrollableState scrollableState, MutatePriority priority, Function2 function, Continuation ctx, int mask, Object handler) {
        // A non-null handler throws before the state is touched.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Bit 0x1 of mask replaces priority with MutatePriority.Default; other bits are ignored.
        if ((mask & 0x1) != 0) {
            priority = MutatePriority.Default;
        }
        return scrollableState.scroll(priority, function, ctx);
    }

    /**
     * Always true, whatever the state.
     */
    public static boolean canConsumeFling(ScrollableState scrollableState) {
        return true;
    }
}
