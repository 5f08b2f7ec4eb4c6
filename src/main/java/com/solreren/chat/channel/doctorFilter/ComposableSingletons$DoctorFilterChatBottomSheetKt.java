/*
 * Holds three composable lambdas for the doctor filter bottom sheet as static fields, so each is
 * created once and the same instance is handed out on every call. Each field wraps a
 * composableLambdaInstance around a private static body, and the getters return those fields. One
 * body draws nothing, one draws the localized filter title through textRobotoRegular14, and one
 * draws the default Search icon. Every body follows the same pattern: run only when the composer
 * says it must, wrap the work in optional trace events, and otherwise skip to the group end.
 */
package com.solreren.chat.channel.doctorFilter;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.solreren.healthvault.R;
import com.solreren.theme.ui.kit.CustomTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: DoctorFilterChatBottomSheet.kt */
public final class ComposableSingletons$DoctorFilterChatBottomSheetKt {
    public static final ComposableSingletons$DoctorFilterChatBottomSheetKt INSTANCE = new ComposableSingletons$DoctorFilterChatBottomSheetKt();
    /**
     * The integer is the lambda's key and reappears in its traceEventStart call; false passes the
     * tracked argument as off.
     */
    private static Function2 emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(1968096474, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$DoctorFilterChatBottomSheetKt.emptyContentLambda$lambda$3((Composer) composer, ((Integer) changed).intValue());
        }
    });
    private static Function2 titleTextLambda = ComposableLambdaKt.composableLambdaInstance(-1172098726, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$DoctorFilterChatBottomSheetKt.titleTextLambda$lambda$5((Composer) composer, ((Integer) changed).intValue());
        }
    });
    private static Function2 searchIconLambda = ComposableLambdaKt.composableLambdaInstance(1059946136, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$DoctorFilterChatBottomSheetKt.searchIconLambda$lambda$6((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Emits no UI; when executed it only opens and closes a trace event, giving callers a valid
     * but empty content slot.
     */
    private static final Unit emptyContentLambda$lambda$3(Composer composer, int i) {
        // The low two bits of i equal 2 when the caller reports no change, in which case
        // shouldExecute may let the composer skip this body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1968096474, i, -1, "com.solreren.chat.channel.doctorFilter.ComposableSingletons$DoctorFilterChatBottomSheetKt.lambda$1968096474.<anonymous> (DoctorFilterChatBottomSheet.kt:107)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps this group's previously emitted content in place instead of
            // re-running the body.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit titleTextLambda$lambda$5(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1172098726, i, -1, "com.solreren.chat.channel.doctorFilter.ComposableSingletons$DoctorFilterChatBottomSheetKt.lambda$-1172098726.<anonymous> (DoctorFilterChatBottomSheet.kt:141)");
            }
            // The title string is looked up through the composer, so it follows the current locale
            // and configuration.
            CustomTextsKt.textRobotoRegular14(StringResources_androidKt.stringResource(R.string.doctor_filter_title, composer, 0), null, 0L, 0, 0, 0, composer, 0, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit searchIconLambda$lambda$6(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1059946136, i, -1, "com.solreren.chat.channel.doctorFilter.ComposableSingletons$DoctorFilterChatBottomSheetKt.lambda$1059946136.<anonymous> (DoctorFilterChatBottomSheet.kt:143)");
            }
            // With a null content description, accessibility services get no label for this icon.
            IconKt.Icon(SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the same stored instance on every call; nothing here creates a new
     * lambda.
     */
    public final Function2 getTitleTextLambda() {
        return titleTextLambda;
    }

    public final Function2 getSearchIconLambda() {
        return searchIconLambda;
    }

    public final Function2 getEmptyContentLambda() {
        return emptyContentLambda;
    }
}
