package com.solreren.theme.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.theme.R
import com.solreren.theme.footerSubtitleColor
import com.solreren.theme.footerTextColor
import java.util.Calendar

/**
 * Footer logo banner with company branding and copyright line.
 *
 * @param subtitle Optional subtitle text displayed below the logo.
 */
@Composable
fun MegaLogo(subtitle: String? = null) {
    // The year is read from the device's default calendar and time zone on every composition of
    // this function. No remember is used, so the value is fetched again each time.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.r),
            contentDescription = stringResource(R.string.n),
            modifier = Modifier.padding(bottom = 12.dp)
        )

        // The texts and the image in between are centered vertically against each other, with 8dp
        // of space below the row.
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            textRobotoRegular12(
                text = stringResource(R.string.n),
                color = footerTextColor()
            )
            // This image reuses R.string.n as its description, the same string used by the logo
            // and by the preceding text.
            Image(
                painter = painterResource(R.drawable.m),
                contentDescription = stringResource(R.string.n),
                modifier = Modifier.padding(start = 4.dp, end = 4.dp)
            )
            textRobotoRegular12(
                text = stringResource(R.string.e),
                color = footerTextColor()
            )
        }

        // Copyright text
        textRobotoRegular12(
            text = "\u00a9 $currentYear - Example Health Co.",
            modifier = Modifier.padding(bottom = 20.dp),
            color = footerTextColor()
        )

        // Optional subtitle text
        subtitle?.let {
            // The 11.sp font size overrides the size from bodyLarge. A null subtitle skips this
            // Text entirely, along with its 18dp bottom padding.
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 18.dp),
                style = MaterialTheme.typography.bodyLarge,
                color = footerSubtitleColor(),
                fontSize = 11.sp
            )
        }
    }
}
