/*
 * Supplies two composable lambdas: lambda$1591365224 emits nothing, and lambda$1859517660 passes
 * that empty lambda to providerTheme as its content.
 */
package com.soldara.patient.profile

import androidx.compose.runtime.Composable
import com.solreren.theme.providerTheme

internal object `ComposableSingletons$ProfileEditFragmentKt` {

    var `lambda$1591365224`: @Composable () -> Unit =
        { renderLegacyPlaceholder() }
        private set

    var `lambda$1859517660`: @Composable () -> Unit =
        { renderLegacyThemed() }
        private set

    @Composable
    private fun renderLegacyPlaceholder() = Unit

    @Composable
    private fun renderLegacyThemed() {
        // The property is read when this function runs, so a reassigned value would be picked up
        // at that point.
        providerTheme(content = `lambda$1591365224`)
    }
}
