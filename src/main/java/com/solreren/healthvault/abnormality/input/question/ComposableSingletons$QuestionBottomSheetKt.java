/*
 * Holds three shared composable lambdas for a question bottom sheet: an empty slot, the sheet's
 * default drag handle, and a filled Done icon sized for a filter chip. Each lambda is made once
 * into a static field when the class loads and wraps a private render method. Callers fetch it
 * through a getter on INSTANCE, which returns the same object each time. Each render method asks
 * the composer whether to execute, emits trace start and end events only while tracing is active,
 * and otherwise skips to the end of its group.
 */
package com.solreren.healthvault.abnormality.input.question;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.FilterChipDefaults;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: QuestionBottomSheet.kt */
public final class ComposableSingletons$QuestionBottomSheetKt {
    public static final ComposableSingletons$QuestionBottomSheetKt INSTANCE = new ComposableSingletons$QuestionBottomSheetKt();

    /**
     * Each key passed here is the same one its render method hands to traceEventStart, so both
     * must change together.
     */
    private static Function2 doneIconContent = ComposableLambdaKt.composableLambdaInstance(-993953087, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderDoneIcon(composer, changed));

    private static Function2 dragHandleContent = ComposableLambdaKt.composableLambdaInstance(-958898637, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderDragHandle(composer, changed));

    private static Function2 emptyContent = ComposableLambdaKt.composableLambdaInstance(552704111, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderEmptyContent(composer, changed));

    /**
     * Emits no UI; it serves where a slot needs a composable but nothing should appear.
     */
    private static Unit renderEmptyContent(Composer $composer, int $changed) {
        // The body runs unless ($changed & 3) is 2 and the composer chooses to skip; e.g. $changed
        // = 2 gives 2 & 3 = 2, a skippable call.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(552704111, $changed, -1, "com.solreren.healthvault.abnormality.input.question.ComposableSingletons$QuestionBottomSheetKt.lambda$552704111.<anonymous> (QuestionBottomSheet.kt:133)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the standard bottom sheet drag handle with its default arguments, passing only the
     * composer along.
     */
    private static Unit renderDragHandle(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-958898637, $changed, -1, "com.solreren.healthvault.abnormality.input.question.ComposableSingletons$QuestionBottomSheetKt.lambda$-958898637.<anonymous> (QuestionBottomSheet.kt:70)");
            }
            // BottomSheetDefaults is reached through its INSTANCE because its members are instance
            // methods on a Kotlin object.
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
     * Draws the filled Done icon with a fixed content description for accessibility.
     */
    private static Unit renderDoneIcon(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-993953087, $changed, -1, "com.solreren.healthvault.abnormality.input.question.ComposableSingletons$QuestionBottomSheetKt.lambda$-993953087.<anonymous> (QuestionBottomSheet.kt:170)");
            }
            // The size modifier uses FilterChipDefaults' icon size, so the icon matches a filter
            // chip's leading icon slot.
            IconKt.Icon(DoneKt.getDone(Icons.Filled.INSTANCE), "Done icon", SizeKt.size(Modifier.Companion, FilterChipDefaults.INSTANCE.getIconSize()), 0L, $composer, 48, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously drawn icon is kept.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters hand back the stored lambdas unchanged, so every caller shares one instance.
     */
    public final Function2 getEmptyContent() {
        return emptyContent;
    }

    public final Function2 getDragHandleContent() {
        return dragHandleContent;
    }

    public final Function2 getDoneIconContent() {
        return doneIconContent;
    }
}
