/*
 * Provides one cached Glance composable lambda that draws the glucose_day_widget_header_image
 * drawable with a fixed "Glucometer image" description. The static field holds a Function2 whose
 * invoke unpacks the Composer and the Integer flags and calls imageContent. That method draws only
 * when the composer asks for it and records trace events while tracing is active.
 */
package com.soldara.patient.glucosedaywidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.ImageKt;

import com.soldara.patient.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$GlucoseDayGlanceWidgetKt {
    public static final ComposableSingletons$GlucoseDayGlanceWidgetKt instance = new ComposableSingletons$GlucoseDayGlanceWidgetKt();
    private static Function2 imageLambda = ComposableLambdaKt.composableLambdaInstance(656067267, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            Unit imageContent;
            imageContent = ComposableSingletons$GlucoseDayGlanceWidgetKt.imageContent((Composer) obj, ((Integer) obj2).intValue());
            return imageContent;
        }
    });

    public final Function2 getImageLambda() {
        return imageLambda;
    }

    private static final Unit imageContent(Composer composer, int i) {
        // If the composer reports that nothing needs redoing, skipToGroupEnd keeps the earlier
        // image instead of drawing it again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(656067267, i, -1, "com.soldara.patient.glucosedaywidget.ComposableSingletons$GlucoseDayGlanceWidgetKt.lambda$656067267.<anonymous> (GlucoseDayGlanceWidget.kt:119)");
            }
            // This Glance Image takes an ImageProvider built from the resource id rather than a
            // painter. Its description is a literal string, not a localized resource, so it stays
            // the same in every language.
            ImageKt.Image(ImageKt.ImageProvider(R.drawable.glucose_day_widget_header_image), "Glucometer image", null, 0, null, composer, 48, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
