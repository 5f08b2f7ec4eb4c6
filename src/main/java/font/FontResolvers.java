/*
 * Applies default arguments to a font resolve call. Each bit of default_ replaces one parameter
 * with its default: family, weight, style or synthesis. The four values, whether given or
 * defaulted, then go to resolver.a.
 */
package font;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontResolvers {
    public static State resolve(
            FontFamily.Resolver resolver,
            FontFamily fontFamily,
            FontWeight fontWeight,
            int style,
            int synthesis,
            int default_,
            Object handler
    ) {
        // A non-null handler is rejected before any defaults are applied.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resolve-DPcqOEQ");
        }
        // Each set bit of default_ selects the default value for the matching parameter
        if ((default_ & 0x1) != 0) {
            // Example: default_ 0x6 skips this branch and the 0x8 branch, so the given family and
            // synthesis stay while weight and style take their defaults.
            fontFamily = null;
        }
        if ((default_ & 0x2) != 0) {
            fontWeight = FontWeight.z.c();
        }
        if ((default_ & 0x4) != 0) {
            style = FontStyle.b.b();
        }
        if ((default_ & 0x8) != 0) {
            synthesis = FontSynthesis.b.a();
        }
        return resolver.a(fontFamily, fontWeight, style, synthesis);
    }
}
