/*
 * Provides one cached composable lambda that draws the Material 3 bottom sheet drag handle. The
 * static field's Function2 unpacks the Composer and the Integer flags and forwards them to
 * sheetContent. sheetContent draws only when the composer asks for it and wraps the call in trace
 * events while tracing is on.
 */
package com.soldara.patient.profile.bottomsheet;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$HowToMeasureBottomSheetKt {
    public static final ComposableSingletons$HowToMeasureBottomSheetKt instance = new ComposableSingletons$HowToMeasureBottomSheetKt();
    /**
     * Static, so every use shares one lambda instance rather than creating a new one per
     * composition.
     */
    private static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(-386065661, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            Unit sheetContent;
            sheetContent = ComposableSingletons$HowToMeasureBottomSheetKt.sheetContent((Composer) obj, ((Integer) obj2).intValue());
            return sheetContent;
        }
    });

    public final Function2 getContentLambda() {
        return contentLambda;
    }

    private static final Unit sheetContent(Composer composer, int i) {
        // A false result means the handle from the previous composition still stands, so
        // skipToGroupEnd moves past this group without redrawing.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-386065661, i, -1, "com.soldara.patient.profile.bottomsheet.ComposableSingletons$HowToMeasureBottomSheetKt.lambda$-386065661.<anonymous> (HowToMeasureBottomSheet.kt:49)");
            }
            // Every styling argument is left empty, so DragHandle falls back to its own defaults
            // for size, shape and color.
            BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
