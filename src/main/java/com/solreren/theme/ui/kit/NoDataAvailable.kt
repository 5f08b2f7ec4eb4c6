/*
 * Renders a centered empty-state screen whose icon, title and optional message are chosen from an
 * integer type code. NoDataAvailable resolves all three up front through getIconRes, getTitleRes
 * and getMessage, then stacks them in a column. Codes 3, 8 and 6 each have their own icon, title
 * and message. Codes 4 and 5 share a no-data title and an icon that depends on a flag. Any other
 * or null code gets the generic icon and title with no default message.
 */
package com.solreren.theme.ui.kit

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.res.ResourceUtil
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.R
import com.solreren.theme.SecondaryTextColor

@Composable
fun NoDataAvailable(
    type: Int?,
    message: String?,
    hasAction: Boolean? = false,
    titleOverride: Int? = null
) {
    // hasAction defaults to false here, while getIconRes defaults to true, so types 4 and 5 get
    // the plain no-data icon unless the caller passes true; no key is passed, so the drawable map
    // lookup is never reached from this screen.
    val iconRes = getIconRes(type, hasAction)
    // A non-empty caller message wins; without one, only types 3, 8 and 6 produce text, so type 5
    // with a null message yields null.
    val statusMessage = getMessage(type, message)
    // the title override only applies to type 5
    val titleRes = if (type == 5 && titleOverride != null) titleOverride
    else getTitleRes(type)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.no_data_available),
                modifier = Modifier
            )
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = PrimaryTextColor,
                fontSize = 20.sp,
                style = MaterialTheme.typography.titleLarge
            )
            // Null when neither the caller nor the type supplies text, or when the app context is
            // unavailable; the column then shows only the icon and title.
            if (statusMessage != null) {
                Text(
                    text = statusMessage,
                    color = SecondaryTextColor,  // secondary text color
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

fun getIconRes(type: Int?, flag: Boolean? = true, key: String? = null): Int {
    return when (type) {
        3 -> R.drawable.ic_no_internet
        8 -> R.drawable.ic_under_maintenance
        6 -> R.drawable.ic_search_empty
        5, 4 ->
            if (flag == true) R.drawable.ic_no_data_action
            else if (!key.isNullOrEmpty()) {
                // a drawable registered under the given key takes precedence
                val drawableRes = ResourceUtil.getDrawableMap()[key]
                // A missing or non-positive map entry falls back to the generic icon, so a key
                // mapped to 0 behaves like no key.
                if ((drawableRes ?: 0) > 0) drawableRes!! else R.drawable.ic_no_data
            } else R.drawable.ic_no_data
        else -> R.drawable.ic_no_data
    }
}

fun getMessage(type: Int?, statusMessage: String?): String? {
    return statusMessage.takeIf { !it.isNullOrEmpty() } ?: run {
        type?.takeIf { it > 0 }?.let {
            when (it) {
                3 -> AppContextProvider.getInstance().appContext?.getString(R.string.no_internet_message)
                8 -> AppContextProvider.getInstance().appContext?.getString(R.string.under_maintenance_message)
                6 -> AppContextProvider.getInstance().appContext?.getString(R.string.search_empty_message)
                else -> null
            }
        }
    }
}

fun getTitleRes(type: Int?): Int {
    // Null, zero and negative codes get the same generic title as unknown codes and type 6.
    return type?.takeIf { it > 0 }?.let {
        when (it) {
            3 -> R.string.no_internet_title
            8 -> R.string.under_maintenance_title
            6 -> R.string.empty_state_title
            5, 4 -> R.string.no_data_available
            else -> R.string.empty_state_title
        }
    } ?: R.string.empty_state_title
}
