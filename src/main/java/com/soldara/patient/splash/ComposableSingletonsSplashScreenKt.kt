package com.soldara.patient.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Composable lambdas used by the splash screen layout.
object ComposableSingletonsSplashScreenKt {
    // Logo centred horizontally across the full width, with space below it.
    val logoColumn: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A raw integer resource id: it resolves only against the resource table of the build
            // it came from, so it can point elsewhere after resources are regenerated.
            Image(
                painter = painterResource(2131231840),
                contentDescription = "logo",
                modifier = Modifier.padding(bottom = 22.dp)
            )
        }
    }

    // Logo centred in the area left inside the given padding.
    val logoContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The second fillMaxSize fills what is left inside innerPadding, so the logo is
            // centred in the padded area rather than the whole screen.
            Image(
                painter = painterResource(2131231472),
                contentDescription = "logo"
            )
        }
    }
}
