/*
 * Shows long-duration toasts through the application context from AppContextProvider, one from a
 * string resource id and one from literal text.
 */
package com.solreren.theme.ui.kit

import androidx.annotation.StringRes
import com.solreren.base.helper.AppContextProvider

fun showToastFromResource(@StringRes resId: Int) {
    android.widget.Toast.makeText(
        AppContextProvider.getInstance().appContext,
        resId,
        android.widget.Toast.LENGTH_LONG
    ).show()
}

fun showToastMessage(message: String) {
    android.widget.Toast.makeText(
        AppContextProvider.getInstance().appContext,
        message,
        android.widget.Toast.LENGTH_LONG
    ).show()
}
