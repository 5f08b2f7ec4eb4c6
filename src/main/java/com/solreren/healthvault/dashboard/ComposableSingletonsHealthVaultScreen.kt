/*
 * Keeps two composable lambdas as vals on an internal object, so each lambda instance is created
 * once and shared by every caller in the module. One lambda renders HealthVaultAnimatedContent as
 * the body of an AnimatedVisibility scope. The other lays out a padded, full-width card row
 * holding an icon followed by a themed text.
 */
package com.solreren.healthvault.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.p3
import com.solreren.theme.ui.kit.textRobotoRegular14

internal object ComposableSingletonsHealthVaultScreenKt {
  // Content shown inside the dashboard's AnimatedVisibility
  val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    HealthVaultAnimatedContent()
  }

  // Card content: an icon followed by a text in one row
  val cardContent: @Composable ColumnScope.() -> Unit = {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    ) {
      // Modifier order matters here. Because size comes before padding, the 8 dp end padding is
      // taken from inside the 24 dp box, which leaves 16 dp of width for the image itself.
      Image(
        painter = painterResource(id = R.drawable.k2),
        contentDescription = stringResource(id = R.string.B2),
        modifier = Modifier.alignBy(FirstBaseline).size(24.dp).padding(end = 8.dp)
      )
      // The string resource and the theme color share the name p3, but they are separate values.
      textRobotoRegular14(stringResource(id = R.string.p3), color = p3)
    }
  }
}
