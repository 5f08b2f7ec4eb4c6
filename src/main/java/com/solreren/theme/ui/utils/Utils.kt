/*
 * Formats a string resource through the shared app context, giving an empty string when there is
 * no context.
 */
package com.solreren.theme.ui.utils

import com.solreren.base.helper.AppContextProvider

fun getFormattedString(id: Int, vararg formatArgs: Any): String =
    AppContextProvider.getInstance().appContext?.getString(id, *formatArgs).orEmpty()
