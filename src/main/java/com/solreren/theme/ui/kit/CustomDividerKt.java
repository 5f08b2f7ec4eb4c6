package com.solreren.theme.ui.kit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.solreren.theme.ColorKt;

import kotlin.Unit;

/**
 * Divider whose modifier, thickness and colour are optional. In changedDefaults, bits 1, 2 and 4
 * mark each of them as omitted.
 */
public abstract class CustomDividerKt {

    public static final void customDivider(
            Modifier modifier,
            float thickness,
            long color,
            Composer composer,
            int changed,
            int changedDefaults
    ) {
        Composer $composer = composer.g(222607623);
        int dirty = changed;

        // For each parameter, an omitted argument sets both its flag bits. Otherwise, if the
        // caller left its bits unset, the value check marks it as changed (4, 32, 256) or
        // unchanged (2, 16, 128).
        if ((changedDefaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= ($composer.T(modifier) ? 4 : 2);
        }

        if ((changedDefaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= ($composer.changed(thickness) ? 32 : 16);
        }

        if ((changedDefaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= ($composer.changed(color) ? 256 : 128);
        }

        Modifier resolvedModifier = modifier;
        float resolvedThickness = thickness;
        long resolvedColor = color;

        // dirty & 147 equals 146 only when bits 2, 16 and 128 are set and bit 1 is clear. When the
        // check fails, the else branch runs and the values stay as passed in.
        if (($composer.o((dirty & 147) != 146, dirty & 1))) {
            // Defaults replace only the omitted arguments, so an explicit value is never
            // overridden.
            if ((changedDefaults & 1) != 0) {
                resolvedModifier = SizeKt.h(Modifier.Companion, 0.0f, 1, null);
            }

            if ((changedDefaults & 2) != 0) {
                resolvedThickness = Dp.l(1);
            }

            if ((changedDefaults & 4) != 0) {
                resolvedColor = ColorKt.Y();
            }

            if (ComposerKt.L()) {
                ComposerKt.traceEventStart(222607623, dirty, -1, "com.solreren.theme.ui.kit.CustomDivider (CustomDivider.kt:18)");
            }

            // dirty & 1022 keeps bits 1 to 9, the flags for the three parameters. The inner
            // divider takes them in the same order, so this argument order must not change.
            DividerKt.a(
                    resolvedModifier,
                    resolvedThickness,
                    resolvedColor,
                    $composer,
                    dirty & 1022,
                    0);

            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            $composer.K();
        }

        // The rerun captures the values after defaults were resolved, while changedDefaults is
        // forwarded as given.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            Modifier finalResolvedModifier = resolvedModifier;
            float finalResolvedThickness = resolvedThickness;
            long finalResolvedColor = resolvedColor;

            // Re-runs the divider with the original arguments on recomposition
            scope.updateScope((composer2, i) ->
                    CustomDividerKt.recomposeCustomDivider(
                            finalResolvedModifier,
                            finalResolvedThickness,
                            finalResolvedColor,
                            changed,
                            changedDefaults,
                            composer2,
                            i));
        }
    }

    /**
     * Target of the restart lambda. It returns Unit because the scope expects a Kotlin function
     * result.
     */
    private static final Unit recomposeCustomDivider(
            Modifier modifier,
            float thickness,
            long color,
            int changed,
            int changedDefaults,
            Composer composer,
            int i) {
        customDivider(
                modifier,
                thickness,
                color,
                composer,
                RecomposeScopeImplKt.a(changed | 1),
                changedDefaults);
        return Unit.INSTANCE;
    }
}
