/*
 * Holds the delete-message icon and label composables as object-level lambdas, so each use shares
 * the same two instances.
 */
package com.solreren.chat.message.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.solreren.chat.R
import com.solreren.theme.ui.kit.textRobotoMedium14

internal object MessageListScreenSingletons {

    /**
     * Unlike the dialog's icon, this image has a content description, so accessibility services
     * announce it.
     */
    val iconLambda = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = stringResource(R.string.delete_message)
        )
    }

    /**
     * Uses the same string as the icon's description.
     */
    val textLambda = @Composable {
        textRobotoMedium14(stringResource(R.string.delete_message))
    }
}
