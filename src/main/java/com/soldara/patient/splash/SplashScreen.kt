package com.soldara.patient.splash

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.solreren.theme.splashBackgroundColor

/**
 * The splash screen: the bottom logo column and the centred logo on the splash background.
 * Compiled from the same layout as SplashScreenKt.java, whose Scaffold call only the other
 * build's obfuscated names could reach.
 */
@Composable
fun SplashScreen() {
    Scaffold(
        bottomBar = ComposableSingletonsSplashScreenKt.logoColumn,
        containerColor = splashBackgroundColor,
        content = ComposableSingletonsSplashScreenKt.logoContent
    )
}
