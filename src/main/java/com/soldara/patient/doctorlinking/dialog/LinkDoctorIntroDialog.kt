/*
 * Shows a modal card that asks the user to link with a doctor: a close button, an illustration, a
 * title, an explanatory line and a scan button. LinkDoctorIntroDialog wraps IntroContent in a
 * Compose Dialog and passes the same onDismissRequest to both. An outside tap, a back press or the
 * close icon therefore all end in one callback. The dialog never hides itself, so the caller must
 * stop composing it when that callback runs. onScanNowClick goes only to the button and does not
 * dismiss anything.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.soldara.patient.R
import com.solreren.theme.bodyTextColor
import com.solreren.theme.disabledButtonColor
import com.solreren.theme.onPrimaryColor
import com.solreren.theme.primaryColor
import com.solreren.theme.titleTextColor

@Composable
fun LinkDoctorIntroDialog(
  onDismissRequest: () -> Unit,
  onScanNowClick: (() -> Unit),
) {
  Dialog(onDismissRequest = onDismissRequest) {
    IntroContent(onScanNowClick = onScanNowClick, onDismissRequest = onDismissRequest)
  }
}

@Composable
private fun IntroContent(onScanNowClick: (() -> Unit), onDismissRequest: () -> Unit) {

  // Clip comes before background so the white fill is cut to the 20 dp rounded corners. With the
  // order swapped, the fill would paint a square behind the clipped content.
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(20.dp))
      .background(Color.White),
    contentAlignment = Alignment.Center
  ) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // This full-width box centres the close icon horizontally above the illustration rather than
      // pinning it to a corner. wrapContentHeight keeps the box only as tall as the icon button.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(Alignment.Top),
        contentAlignment = Alignment.Center
      ) {
        IconButton(onClick = onDismissRequest) {
          // A null content description gives screen readers no label for this close button.
          Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
      }

      // The size modifier forces a 150 dp square whatever the vector's own dimensions, so the
      // layout height does not depend on the drawable.
      Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.doc_int_img),
        contentDescription = null,
        modifier = Modifier.size(150.dp)
      )

      // The explicit 18 sp replaces only the font size from titleLarge; the rest of that style
      // still applies. The same holds for 14 sp over bodyMedium below.
      Text(
        stringResource(R.string.want_to_link_with_doctor),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        color = titleTextColor(),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
      )

      Text(
        stringResource(R.string.scan_this_qrcode),
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        color = bodyTextColor(),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
      )

      // The content colour is the same on-primary shade in both states, so only the container
      // switches to the disabled shade.
      val buttonColors = ButtonDefaults.buttonColors(
        containerColor = primaryColor,
        contentColor = onPrimaryColor(),
        disabledContainerColor = disabledButtonColor(),
        disabledContentColor = onPrimaryColor()
      )
      Button(
        onClick = { onScanNowClick() },
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        colors = buttonColors
      ) {
        Text(text = stringResource(R.string.scan_now))
      }
    }
  }
}
