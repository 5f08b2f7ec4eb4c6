/*
 * Holds ready-made composable lambdas that fill three button rows, an icon slot and a card column
 * with fixed image and string resources in theme colours. Each value is built once, on first use
 * of the object, and is passed as content to a composable that provides the matching receiver:
 * RowScope for the button bodies, ColumnScope for the card row and none for the icon. Labels use
 * onPrimary, while the card text uses infoTextColor.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.theme.infoTextColor
import com.solreren.theme.onPrimary
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.textRobotoMedium14

object ComposableSingletonsDashBoardUtilsKt {
  /** Button content: an image followed by a label. */
  public val imageThenTextRow: @Composable RowScope.() -> Unit = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(2131231711), stringResource(2132018340))
        // The 8.dp start padding on the label makes the gap after the image; textThenImageRow puts
        // the same gap on the image instead.
        textRobotoMedium14(stringResource(2132018111), Modifier.padding(start = 8.dp), onPrimary())
      }
  }

  /** Button content: a label followed by an image. */
  public val textThenImageRow: @Composable RowScope.() -> Unit = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        textRobotoMedium14(stringResource(2132017754), color = onPrimary())
        // The image reuses the label's string as its content description, so accessibility
        // services read both the same way.
        Image(painterResource(2131231537), stringResource(2132017754), Modifier.padding(start = 8.dp))
      }
  }

  /** Icon tinted with the on-primary colour. */
  public val icon: @Composable () -> Unit = {
      Icon(painterResource(2131231433), stringResource(2132017444), tint = onPrimary())
  }

  /** Button content: a single label. */
  public val buttonLabelText: @Composable RowScope.() -> Unit = {
      textRobotoMedium14(stringResource(2132018133), color = onPrimary())
  }

  /** Card content: an image followed by an info text, filling the width. */
  public val cardInfoRow: @Composable ColumnScope.() -> Unit = {
      Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 18.dp)) {
        Image(painterResource(2131231367), stringResource(2132017978))
        BodyText(stringResource(2132017812), Modifier.padding(start = 8.dp), infoTextColor())
      }
  }
}
