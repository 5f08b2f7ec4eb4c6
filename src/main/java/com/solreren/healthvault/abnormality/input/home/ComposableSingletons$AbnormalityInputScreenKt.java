/*
 * Holds four shared composable lambdas for an abnormality input screen: an empty slot, plus add,
 * save and cancel labels drawn as medium 14 text in the heading color from string resources. Each
 * lambda is built once into a static field when the class loads, around a private render method. A
 * public getter reached through INSTANCE hands back that same object. Every render method follows
 * one pattern: ask the composer whether to run, bracket the work with optional trace events, and
 * otherwise skip to the group end.
 */
package com.solreren.healthvault.abnormality.input.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.solreren.healthvault.R;
import com.solreren.theme.ColorKt;
import com.solreren.theme.ui.kit.CustomTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: AbnormalityInputScreen.kt */
public final class ComposableSingletons$AbnormalityInputScreenKt {
    /**
     * Single instance through which callers reach the getters; the lambdas live in static fields,
     * so all callers share them.
     */
    public static final ComposableSingletons$AbnormalityInputScreenKt INSTANCE = new ComposableSingletons$AbnormalityInputScreenKt();

    /**
     * Each field pairs a fixed key with one render method, and the same key reappears in that
     * method's traceEventStart call, so changing one means changing the other.
     */
    private static Function2 emptyContent = ComposableLambdaKt.composableLambdaInstance(-1852148398, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderEmptyContent(composer, changed));

    private static Function2 cancelTextContent = ComposableLambdaKt.composableLambdaInstance(-1400850323, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderCancelText(composer, changed));

    private static Function2 saveTextContent = ComposableLambdaKt.composableLambdaInstance(-596435058, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderSaveText(composer, changed));

    private static Function2 addTextContent = ComposableLambdaKt.composableLambdaInstance(1512315621, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderAddText(composer, changed));

    /**
     * Draws nothing, giving a no-op body for a slot that must receive content; it still runs the
     * skip check and trace bracket.
     */
    private static Unit renderEmptyContent(Composer $composer, int $changed) {
        // When ($changed & 3) is 2 the first argument is false and the composer may skip; e.g.
        // $changed = 2 gives 2 & 3 = 2, so false, while $changed = 0 gives true and the body runs;
        // the low bit is passed on as the second argument.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing runs only while a trace is recording, and each start is paired with the end
            // call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1852148398, $changed, -1, "com.solreren.healthvault.abnormality.input.home.ComposableSingletons$AbnormalityInputScreenKt.lambda$-1852148398.<anonymous> (AbnormalityInputScreen.kt:106)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When not executing, the composer keeps the group's earlier output and moves past it.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the add label; same skip and trace pattern as above.
     */
    private static Unit renderAddText(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1512315621, $changed, -1, "com.solreren.healthvault.abnormality.input.home.ComposableSingletons$AbnormalityInputScreenKt.lambda$1512315621.<anonymous> (AbnormalityInputScreen.kt:142)");
            }
            // The label is looked up through the composer from add_abnormality_input and drawn in
            // the heading color.
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.add_abnormality_input, $composer, 0), null, ColorKt.get_heading(), 0L, 0, 0, $composer, 0, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the save label from save_abnormality_input with the same call shape as the add
     * label.
     */
    private static Unit renderSaveText(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-596435058, $changed, -1, "com.solreren.healthvault.abnormality.input.home.ComposableSingletons$AbnormalityInputScreenKt.lambda$-596435058.<anonymous> (AbnormalityInputScreen.kt:155)");
            }
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.save_abnormality_input, $composer, 0), null, ColorKt.get_heading(), 0L, 0, 0, $composer, 0, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the cancel label from cancel_upper, again in the heading color.
     */
    private static Unit renderCancelText(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1400850323, $changed, -1, "com.solreren.healthvault.abnormality.input.home.ComposableSingletons$AbnormalityInputScreenKt.lambda$-1400850323.<anonymous> (AbnormalityInputScreen.kt:168)");
            }
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.cancel_upper, $composer, 0), null, ColorKt.get_heading(), 0L, 0, 0, $composer, 0, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters return the stored instance, so every call yields the same lambda object.
     */
    public final Function2 getEmptyContent() {
        return emptyContent;
    }

    public final Function2 getCancelTextContent() {
        return cancelTextContent;
    }

    public final Function2 getSaveTextContent() {
        return saveTextContent;
    }

    public final Function2 getAddTextContent() {
        return addTextContent;
    }
}
