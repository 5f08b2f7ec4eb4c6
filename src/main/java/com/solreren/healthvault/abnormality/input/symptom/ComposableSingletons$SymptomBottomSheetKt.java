/*
 * Holds one shared composable lambda that draws the default bottom sheet drag handle for a symptom
 * sheet. The lambda is built once into a static field at class load and returned by its getter on
 * INSTANCE, so every caller gets the same object. Its render method runs only when the composer
 * allows, traces while tracing is on, and otherwise skips to the group end.
 */
package com.solreren.healthvault.abnormality.input.symptom;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SymptomBottomSheet.kt */
public final class ComposableSingletons$SymptomBottomSheetKt {
    public static final ComposableSingletons$SymptomBottomSheetKt INSTANCE = new ComposableSingletons$SymptomBottomSheetKt();

    private static Function2 dragHandleContent = ComposableLambdaKt.composableLambdaInstance(-43426611, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderDragHandle(composer, changed));

    /**
     * When ($changed & 3) is 2 the composer may skip; otherwise the drag handle is drawn with
     * BottomSheetDefaults' defaults.
     */
    private static Unit renderDragHandle(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-43426611, $changed, -1, "com.solreren.healthvault.abnormality.input.symptom.ComposableSingletons$SymptomBottomSheetKt.lambda$-43426611.<anonymous> (SymptomBottomSheet.kt:49)");
            }
            BottomSheetDefaults.INSTANCE.DragHandle(null, 0.0f, 0.0f, null, 0L, $composer, 196608, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the stored lambda unchanged.
     */
    public final Function2 getDragHandleContent() {
        return dragHandleContent;
    }
}
