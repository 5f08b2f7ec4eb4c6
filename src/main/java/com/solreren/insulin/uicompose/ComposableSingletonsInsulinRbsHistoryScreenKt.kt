/*
 * Keeps three composable lambdas as fields of one object, so each is built once and passed
 * wherever a content slot is expected. They are a 48dp header image, an Add icon and the body of
 * an info card. The card body has a ColumnScope receiver, so it can only be called from inside a
 * Column-like parent.
 */
package com.solreren.insulin.uicompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.theme.CardDescriptionColor
import com.solreren.theme.CardTitleColor
import com.solreren.theme.ui.kit.SubtitleText
import com.solreren.theme.ui.kit.CardTitleText

object ComposableSingletonsInsulinRbsHistoryScreenKt {
  /**
   * Both sides are fixed at 48dp, and FillWidth scales the drawable to that width while keeping
   * its aspect ratio.
   */
  val headerImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_header),
        contentDescription = stringResource(R.string.header_icon_description),
        modifier = Modifier.width(48.dp).height(48.dp),
        contentScale = ContentScale.FillWidth,
    )
  }

  /**
   * Uses the Material Add vector, with the literal "Add" as its accessibility label.
   */
  val addIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Add, contentDescription = "Add")
  }

  // Card content: leading image, text column and trailing image in one row
  val infoCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Padding comes before size, so the row reserves 52dp here: 40dp of image plus a 12dp gap
      // before the text.
      Image(
          painter = painterResource(R.drawable.ic_card),
          contentDescription = stringResource(R.string.card_icon_description),
          modifier = Modifier.padding(end = 12.dp).size(40.dp),
          contentScale = ContentScale.FillWidth,
      )
      // Weight 1f gives this column whatever width the two images leave, so the texts shrink or
      // wrap instead of pushing the trailing image out.
      Column(modifier = Modifier.weight(1f)) {
        // RbsHistoryScreen is composed inside this column ahead of the title, so it shares the
        // column's width.
        RbsHistoryScreen()
        CardTitleText(
            stringResource(R.string.card_title),
            Modifier.padding(top = 3.dp),
            CardTitleColor,
        )
        SubtitleText(
            stringResource(R.string.card_description),
            Modifier.padding(top = 4.dp),
            CardDescriptionColor,
        )
      }
      // With no modifier, this image keeps its painter's intrinsic size.
      Image(
          painter = painterResource(R.drawable.ic_card_end),
          contentDescription = stringResource(R.string.card_icon_description),
          contentScale = ContentScale.FillWidth,
      )
    }
  }
}
