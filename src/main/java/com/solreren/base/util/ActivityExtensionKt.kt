package com.solreren.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/**
 * Utility for Activity
 */
fun Activity.getContentView(): View = findViewById(android.R.id.content)

fun Activity.isKeyboardVisible(): Boolean {
    val rect = Rect()
    getContentView().getWindowVisibleDisplayFrame(rect)

    return getContentView().height - rect.height() > dpToPx(50f).roundToInt()
}
