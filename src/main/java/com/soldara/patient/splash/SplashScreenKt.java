/*
 * Composes the splash screen with the Compose runtime: inside a restart group it passes two
 * lambdas from the generated singletons object and the splash background color to a ScaffoldKt
 * call. It then registers a callback so the runtime can rerun just this function later.
 */
package com.soldara.patient.splash;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.solreren.theme.ColorKt;

import kotlin.Unit;

public abstract class SplashScreenKt
{

    public static final void SplashScreenContent(Composer composer, int i)
    {
        composer = composer.startRestartGroup(933932676);
        // When shouldExecute returns false the body is skipped and the earlier output stays in
        // place; the tracing calls only run while a trace is active.
        if (composer.shouldExecute(i != 0, i & 1))
        {
            if (ComposerKt.isTraceInProgress())
            {
                ComposerKt.traceEventStart(933932676, i, -1, "com.soldara.patient.splash.SplashScreen (SplashScreen.kt:19)");
            }
            ComposableSingletons$SplashScreenKt singletons = ComposableSingletons$SplashScreenKt.INSTANCE;
            ScaffoldKt.a(null, null, singletons.getLambda$1083777508$app_release(), null, null, 0, ColorKt.getSplashBackgroundColor(), 0L, null, singletons.m117getLambda$852371014$app_release(), composer, 805306752, 443);
            if (ComposerKt.isTraceInProgress())
            {
                ComposerKt.traceEventEnd();
            }
        } else
        {
            composer.K();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null)
        {
            scope.updateScope((composer1, changed) -> recomposeSplashScreen(i, composer1, (int) changed));
        }
    }

    private static final Unit recomposeSplashScreen(int i, Composer composer, int j)
    {
        // ORing in the low bit marks the restarted call as forced, so its body runs instead of
        // skipping.
        SplashScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
