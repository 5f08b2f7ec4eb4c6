/*
 * Chains two Glance modifiers. When inner is the empty Companion modifier it returns outer
 * unchanged; otherwise it wraps both in a CombinedGlanceModifier.
 */
package app.glance;

import androidx.glance.CombinedGlanceModifier;
import androidx.glance.GlanceModifier;

public abstract class GlanceModifierCombiner {

    public static GlanceModifier combine(GlanceModifier outer, GlanceModifier inner) {
        if (inner == GlanceModifier.Companion) {
            return outer;
        }
        return new CombinedGlanceModifier(outer, inner);
    }
}
