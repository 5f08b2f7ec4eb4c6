@file:JvmName("UIBinderPatientKt")

package com.soldara.patient.core

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solreren.repository.patient.model.ContentCard

/**
 * Binding adapters of the content card layout (FragmentContentCardBindingImpl).
 */

/** Loads the card's first attachment as its banner; a card without attachments keeps the view as is. */
fun loadCardBanner(view: ImageView, card: ContentCard?) {
    val key = card?.attachments?.firstOrNull()?.key ?: return
    Glide.with(view).load(key).into(view)
}

/** Colours the text from a "#RRGGBB" value; a missing or malformed value keeps the current colour. */
fun setTextColorFromHex(view: TextView, hex: String?) {
    if (hex.isNullOrEmpty()) return
    try {
        view.setTextColor(Color.parseColor(hex))
    } catch (e: IllegalArgumentException) {
        // keep the layout's colour
    }
}

/** Shows HTML text (the card's description). */
fun setHtmlText(view: TextView, html: String?) {
    view.text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT)
}
