/*
 * Holds three prebuilt composable lambdas, each wrapping an empty-list screen in providerTheme so
 * the screen gets the app theme; two show the no-recent-calls message and one shows the
 * no-call-history message.
 */
package com.soldara.patient.contents

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldara.patient.R
import com.solreren.theme.providerTheme
import com.solreren.theme.ui.kit.ListEmptyViewScreen

internal object ComposableSingletonsContentHomeFragment {

    val themedEmptyViewPrimary: @Composable () -> Unit = {
        providerTheme {
            ListEmptyViewScreen(5, stringResource(R.string.no_recent_calls), iconType = 5)
        }
    }

    /**
     * This lambda differs from the other two only in the string resource it shows.
     */
    val themedEmptyViewSecondary: @Composable () -> Unit = {
        providerTheme {
            ListEmptyViewScreen(5, stringResource(R.string.no_call_history), iconType = 5)
        }
    }

    val themedEmptyViewTertiary: @Composable () -> Unit = {
        providerTheme {
            ListEmptyViewScreen(5, stringResource(R.string.no_recent_calls), iconType = 5)
        }
    }
}
