/*
 * Function1 holding a Density. invoke hands its argument to a.a, then returns
 * PlatformFontVariationSettings_androidKt.a called with the stored density and null, so the
 * argument never shapes the result.
 */
package font;

import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class DensityInterceptor implements Function1 {
    public final Density density;
    public DensityInterceptor(Density density) {
        this.density = density;
    }

    @Override
    public final Object invoke(Object p1) {
        Density density = this.density;
        android.support.v4.media.session.a.a(p1);
        return PlatformFontVariationSettings_androidKt.a(density, null);
    }
}
