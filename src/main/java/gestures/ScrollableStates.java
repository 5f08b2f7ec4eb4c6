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

    public static Object scroll(ScrollableState scrollableState, MutatePriority src, Function2 function, Continuation ctx, int i, Object obj) {
        // A non-null obj throws before the state is touched.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Bit 0x1 of i replaces src with MutatePriority.Default; other bits are ignored.
        if ((i & 0x1) != 0) {
            src = MutatePriority.Default;
        }
        return scrollableState.scroll(src, function, ctx);
    }

    /**
     * Always true, whatever the state.
     */
    public static boolean canConsumeFling(ScrollableState scrollableState) {
        return true;
    }
}
