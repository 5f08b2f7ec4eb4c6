/*
 * Holds two shared composable lambdas for a question bottom sheet, each drawing medium 14 text in
 * the bittersweet color from the question_im_committed or question_im_in_control string resource.
 * Each is created once in a static field at class load around a private render method, and its
 * getter on INSTANCE returns it unchanged. The render methods run their body only when the
 * composer says so, wrap it in trace events while tracing is on, and otherwise skip to the group
 * end.
 */
package com.solreren.healthvault.abnormality.input.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.solreren.healthvault.R;
import com.solreren.theme.ColorKt;
import com.solreren.theme.ui.kit.CustomTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CommonQuestionBottomSheetCompose.kt */
public final class ComposableSingletons$CommonQuestionBottomSheetComposeKt {
    public static final ComposableSingletons$CommonQuestionBottomSheetComposeKt INSTANCE = new ComposableSingletons$CommonQuestionBottomSheetComposeKt();

    /**
     * The key given here matches the one passed to traceEventStart in renderCommittedText; keep
     * them in step.
     */
    private static Function2 committedTextContent = ComposableLambdaKt.composableLambdaInstance(1350992006, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderCommittedText(composer, changed));

    private static Function2 inControlTextContent = ComposableLambdaKt.composableLambdaInstance(982728623, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> renderInControlText(composer, changed));

    private static Unit renderCommittedText(Composer $composer, int $changed) {
        // A value of 2 in the low two bits of $changed lets the composer skip; any other value,
        // such as 0 or 1, forces the text to be drawn.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1350992006, $changed, -1, "com.solreren.healthvault.abnormality.input.question.ComposableSingletons$CommonQuestionBottomSheetComposeKt.lambda$1350992006.<anonymous> (CommonQuestionBottomSheetCompose.kt:198)");
            }
            // Looks up the string through the composer and draws it in the bittersweet color
            // rather than the heading color used on the input screen.
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.question_im_committed, $composer, 0), null, ColorKt.get_bittersweet(), 0L, 0, 0, $composer, 0, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as renderCommittedText, with its own key and string resource.
     */
    private static Unit renderInControlText(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(982728623, $changed, -1, "com.solreren.healthvault.abnormality.input.question.ComposableSingletons$CommonQuestionBottomSheetComposeKt.lambda$982728623.<anonymous> (CommonQuestionBottomSheetCompose.kt:216)");
            }
            CustomTextsKt.textRobotoMedium14(StringResources_androidKt.stringResource(R.string.question_im_in_control, $composer, 0), null, ColorKt.get_bittersweet(), 0L, 0, 0, $composer, 0, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously drawn text in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Both getters return the stored lambda, so callers always receive the same instance.
     */
    public final Function2 getCommittedTextContent() {
        return committedTextContent;
    }

    public final Function2 getInControlTextContent() {
        return inControlTextContent;
    }
}
