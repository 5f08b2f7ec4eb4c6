/*
 * Holds two cached composable lambdas for use where composable content is expected. One renders
 * the learn_more string in the Roboto Medium 14 text style, and the other draws the ic_arrow_right
 * drawable using that same string as its content description. Each lambda is created once in a
 * static field, and its invoke unpacks the Composer and the Integer flags before calling the
 * matching private static method. Both methods follow the same shape: draw only when the composer
 * says to, wrap the drawing in trace events while tracing is on, and otherwise skip to the end of
 * the group.
 */
package com.soldara.patient.featurevideo;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.soldara.patient.R;
import com.solreren.theme.ui.kit.CustomTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FeatureVideoScreenKt {
    public static final ComposableSingletons$FeatureVideoScreenKt instance = new ComposableSingletons$FeatureVideoScreenKt();
    /**
     * Static, so every caller gets the same lambda instance instead of allocating a new one on
     * each composition.
     */
    private static Function2 textLambda = ComposableLambdaKt.composableLambdaInstance(-769320404, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            Unit textContent;
            textContent = ComposableSingletons$FeatureVideoScreenKt.textContent((Composer) obj, ((Integer) obj2).intValue());
            return textContent;
        }
    });
    private static Function2 imageLambda = ComposableLambdaKt.composableLambdaInstance(-2043519633, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            Unit imageContent;
            imageContent = ComposableSingletons$FeatureVideoScreenKt.imageContent((Composer) obj, ((Integer) obj2).intValue());
            return imageContent;
        }
    });

    public final Function2 getTextLambda() {
        return textLambda;
    }

    public final Function2 getImageLambda() {
        return imageLambda;
    }

    private static final Unit textContent(Composer composer, int i) {
        // When shouldExecute returns false, skipToGroupEnd keeps the text already emitted for this
        // group rather than building it again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-769320404, i, -1, "com.soldara.patient.featurevideo.ComposableSingletons$FeatureVideoScreenKt.lambda$-769320404.<anonymous> (FeatureVideoScreen.kt:402)");
            }
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.learn_more, composer, 6), null, 0L, 0L, 0, 0, composer, 0, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit imageContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2043519633, i, -1, "com.soldara.patient.featurevideo.ComposableSingletons$FeatureVideoScreenKt.lambda$-2043519633.<anonymous> (FeatureVideoScreen.kt:409)");
            }
            // Reusing the learn_more string as the content description gives the arrow an
            // accessible label that matches the text lambda's wording.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_right, composer, 6), StringResources_androidKt.stringResource(R.string.learn_more, composer, 6), null, null, null, 0.0f, null, composer, 0, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
