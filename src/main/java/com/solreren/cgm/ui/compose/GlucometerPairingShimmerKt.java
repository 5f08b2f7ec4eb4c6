/*
 * Draws one fixed card that takes no inputs, so every call draws the same thing. The card has a
 * 16dp rounded shape and a container colour from ColorKt.getW3(). Its content comes from
 * ComposableSingletons$GlucometerPairingShimmerKt. Its modifier chain starts at Modifier.Companion
 * and passes 160dp to PaddingKt, 72dp to SizeKt, and 2dp to ShadowKt.
 */
package com.solreren.cgm.ui.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.unit.Dp;

import com.solreren.theme.ColorKt;

import kotlin.Unit;

public abstract class GlucometerPairingShimmerKt {
    public static final void GlucometerPairingShimmer(Composer composer, int $changed) {
        Composer $composer2 = composer.g(-1310950841);
        // The body runs only when shouldExecute allows it. A non-zero $changed is passed as the
        // changed flag, and its low bit is passed as the second argument.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.L()) {
                ComposerKt.traceEventStart(-1310950841, $changed, -1, "com.solreren.cgm.ui.compose.GlucometerPairingShimmer (GlucometerPairingShimmer.kt:25)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.l((float) 16));
            CardColors cardColors = CardDefaults.INSTANCE.b(ColorKt.getW3(), 0L, 0L, 0L, $composer2, CardDefaults.$stable << 12, 14);
            // The 16dp corner radius is built twice, once for the shadow outline and once for the
            // card's own shape; keep them equal so the shadow follows the card.
            CardKt.a(ShadowKt.b(SizeKt.i(PaddingKt.r(Modifier.Companion, 0.0f, Dp.l((float) 160), 0.0f, 0.0f, 13, null), Dp.l((float) 72)), Dp.l((float) 2), RoundedCornerShapeKt.c(Dp.l((float) 16)), false, 0L, 0L, 28, null), shape, cardColors, null, null, ComposableSingletons$GlucometerPairingShimmerKt.INSTANCE.getLambda1$app_devRelease(), $composer2, 196608, 24);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        } else {
            $composer2.K();
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.j();
        if (scopeUpdateScope != null) {
            // The registered block calls this function again with the same $changed and its low
            // bit set, so the scope can re-run this card on its own.
            scopeUpdateScope.updateScope(($composer3, force) -> GlucometerPairingShimmer$lambda$0($changed, $composer3, (int) force));
        }
    }

    private static final Unit GlucometerPairingShimmer$lambda$0(int $changed, Composer $composer, int it) {
        GlucometerPairingShimmer($composer, RecomposeScopeImplKt.a($changed | 1));
        return Unit.INSTANCE;
    }
}
