/*
 * Small Activity and Context helpers for finding the content view, checking the soft keyboard,
 * converting dp to pixels and checking a permission.
 */
package com.solreren.base.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/**
 * Utility for Activity
 */
fun Activity.getContentView(): View = ActivityCompat.requireViewById(this, android.R.id.content)

/**
 * The keyboard counts as visible when the visible window frame is more than 50dp shorter than the
 * content view. At density 3 the limit is 150px, so a 2000px view with a 1200px frame gives a gap
 * of 800px, which returns true.
 */
fun Activity.isKeyboardVisible(): Boolean {
    val rect = Rect()
    getContentView().getWindowVisibleDisplayFrame(rect)

    return getContentView().height - rect.height() > dpToPx(50f).roundToInt()
}

fun Activity.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * A null context returns false without any permission query.
 */
fun hasPermission(context: Context?, permission: String): Boolean =
    context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
