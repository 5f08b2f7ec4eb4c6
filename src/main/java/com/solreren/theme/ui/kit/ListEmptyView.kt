/*
 * Renders a centered empty-state screen and maps numeric icon codes to drawables.
 * ListEmptyViewScreen first resolves the title resource through getTitleRes, letting type 5
 * substitute a caller's resource. It then stacks the icon, title, message and caller-supplied
 * action in a column centered inside a full-size box. The icon comes from getEmptyStateIcon, which
 * sends any code outside 0 to 14 to a fallback drawable. The title and message are each optional:
 * hideTitle suppresses the first, and a null message suppresses the second.
 */
package com.solreren.theme.ui.kit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.theme.R
import com.solreren.theme.emptyMessageColor
import com.solreren.theme.emptyTitleColor

/**
 * Shared base UI for empty states: icon, optional title, optional message and an action slot.
 */
@Composable
fun ListEmptyViewScreen(
    emptyType: Int?,
    message: String?,
    customTitleRes: Int? = null,
    iconType: Int,
    action: @Composable () -> Unit = {},
    hideTitle: Boolean = false
) {
    // Type 5 may override the title with a custom resource
    val titleRes = when (emptyType) {
        // When emptyType is 5 but customTitleRes is null, this falls back to getTitleRes(5), the
        // same result as every other type.
        5 -> customTitleRes ?: getTitleRes(emptyType)
        else -> getTitleRes(emptyType)
    }

    // The Box fills all available space, so the column is centered both vertically and
    // horizontally in whatever area the caller gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val iconRes = getEmptyStateIcon(iconType)

            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.s),
                modifier = Modifier.padding(bottom = 50.dp)
            )

            // titleRes is still resolved above even when the title is hidden, so getTitleRes runs
            // for every emptyType.
            if (!hideTitle) {
                // The explicit 20.sp overrides the font size from titleLarge while keeping the
                // rest of that style.
                Text(
                    text = stringResource(titleRes),
                    style = MaterialTheme.typography.titleLarge,
                    color = emptyTitleColor(),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            }

            // Only null skips the message; an empty string still produces a Text with its 32dp and
            // 12dp padding.
            if (message != null) {
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyLarge,
                    color = emptyMessageColor(),
                    modifier = Modifier.padding(
                        horizontal = 32.dp,
                        vertical = 12.dp
                    ),
                    textAlign = TextAlign.Center
                )
            }

            // The action composes last, below the message; the default empty lambda adds nothing.
            action()
        }
    }
}

/**
 * Gets the drawable resource ID for the icon type.
 */
@DrawableRes
fun getEmptyStateIcon(iconType: Int?): Int {
    // A null iconType, or any value outside 0 to 14, reaches the else branch.
    return when (iconType) {
        0 -> R.drawable.s
        1 -> R.drawable.j
        2 -> R.drawable.l
        3 -> R.drawable.A
        4 -> R.drawable.o
        5 -> R.drawable.x
        6 -> R.drawable.q
        7 -> R.drawable.p
        8 -> R.drawable.z
        9 -> R.drawable.a
        10 -> R.drawable.B
        11 -> R.drawable.A
        12 -> R.drawable.h
        13 -> R.drawable.i
        14 -> R.drawable.c
        else -> R.drawable.q // Default icon
    }
}
