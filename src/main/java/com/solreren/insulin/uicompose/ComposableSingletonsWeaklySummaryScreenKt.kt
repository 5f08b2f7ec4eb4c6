/*
 * Supplies the weekly summary card's content as one composable lambda with a ColumnScope receiver.
 * It stacks two centered, full-width rows: a 24dp summary icon, then a body chosen by
 * AccountSession.isPatient() each time the lambda composes.
 */
package com.solreren.insulin.uicompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.session.AccountSession
import com.solreren.insulin.R
import com.solreren.theme.SummaryMessageColor

object ComposableSingletonsWeaklySummaryScreenKt {
  val summaryCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
      // This icon is alone in the first row, so Arrangement.Center places it in the middle, inside
      // the row's 16dp padding on all sides.
      Image(
          painter = painterResource(R.drawable.ic_summary),
          contentDescription = stringResource(R.string.summary_icon_description),
          modifier = Modifier.size(24.dp),
      )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
      // Patients see their summary, other accounts a message instead
      if (AccountSession.isPatient()) {
        PatientSummaryContent()
      }
      else {
        // The explicit color and 14.sp size take precedence over the headlineMedium style, which
        // supplies the remaining text attributes. Leaving out top padding keeps the message close
        // to the icon row.
        Text(
            text = stringResource(R.string.summary_message),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = SummaryMessageColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
      }
    }
  }
}
