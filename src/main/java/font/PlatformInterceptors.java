/*
 * Pass-through defaults for the interceptor hooks. Style, family, synthesis and weight each come
 * back unchanged, and the interceptor argument is never read.
 */
package font;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public abstract class PlatformInterceptors {
    public static int interceptStyle(PlatformResolveInterceptor interceptor, int style) {
        return style;
    }

    public static FontFamily interceptFamily(PlatformResolveInterceptor interceptor, FontFamily fontFamily) {
        return fontFamily;
    }

    public static int interceptSynthesis(PlatformResolveInterceptor interceptor, int synthesis) {
        return synthesis;
    }

    public static FontWeight interceptWeight(PlatformResolveInterceptor interceptor, FontWeight fontWeight) {
        return fontWeight;
    }
}
