package com.soldara.patient.splash

import androidx.compose.runtime.Composable
import com.solreren.theme.providerTheme

// Composable lambdas used as the splash fragment's content.
object ComposableSingletonsSplashFragmentKt {
    /**
     * Held as one lambda so the theme receives the same content instance on every recomposition.
     */
    private val splashScreenContent: @Composable () -> Unit = {
        SplashScreen()
    }

    // The splash screen wrapped in the app theme.
    val themedSplashScreen: @Composable () -> Unit = {
        providerTheme(content = splashScreenContent)
    }
}
