/*
 * Builds a menu label that draws a drawable in front of the title text and colors the whole label,
 * image slot included, with one color.
 */
package com.solreren.base.util

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan

object OptionMenuLabelUtil {

    fun buildLabel(
        drawable: Drawable,
        title: String,
        color: Int,
        alignBaseline: Boolean = false
    ): CharSequence {
        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The image span replaces the first of the four leading spaces, and the other three keep
        // the title apart from the image.
        val sb = SpannableString("    $title")
        val imageSpan = if (alignBaseline) {
            // alignBaseline picks baseline alignment; otherwise the image sits on the line's
            // bottom.
            ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        } else {
            ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        }
        val colorSpan = ForegroundColorSpan(color)
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(colorSpan, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
