/*
 * Holds two composable slots for the doctor-link intro dialog. One is a close icon with no
 * receiver, and the other is a RowScope slot that lays out a QR icon beside a scan label. Each
 * field calls a private renderer through one reused lambda. The QR row tints its image and colors
 * its text with the same linkColor() value, so the icon and label appear in one color.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.linkColor
import com.solreren.theme.ui.kit.textRobotoSemiBold14

internal object ComposableSingletonsLinkDoctorIntroDialog {

    @JvmField
    val closeIcon: @Composable() (() -> Unit) = { renderCloseIcon() }

    @JvmField
    val qrRow: @Composable() (RowScope.() -> Unit) = { renderQrRow() }

    @Composable
    private fun renderCloseIcon() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }

    @Composable
    private fun RowScope.renderQrRow() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        )
        {
            // Padding comes before size, so the 16dp image sits inside a 4dp ring, and its
            // footprint is 4 + 16 + 4 = 24dp on each side.
            Image(
                painterResource(R.drawable.ic_qr),
                contentDescription = "qr",
                modifier = Modifier
                    .padding(4.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(linkColor())
            )
            textRobotoSemiBold14(
                text = stringResource(R.string.scan_qr_code),
                color = linkColor()
            )

        }
    }
}
