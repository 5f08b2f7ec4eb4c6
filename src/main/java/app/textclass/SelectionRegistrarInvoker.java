/*
 * Wraps a static SelectionRegistrarKt call in a no-argument Kotlin function that returns null once
 * the call completes.
 */
package app.textclass;

import androidx.compose.foundation.text.selection.SelectionRegistrarKt;

import kotlin.jvm.functions.Function0;

public final class SelectionRegistrarInvoker implements Function0 {

    @Override
    public final Object invoke() {
        SelectionRegistrarKt.a();
        return null;
    }
}
