/*
 * Turns header lists, expand state, content type and bookmark state into text, visibility and
 * drawable choices. Each get form returns a value and the matching set form applies the same
 * choice to a view, so a pair must be changed together to stay in agreement.
 */
package com.soldara.contents.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.soldara.contents.R
import com.solreren.repository.contents.HeaderType

fun setHeaderText(view: TextView, list: List<HeaderType>?) {
    // Only the first header's text is used; a null or empty list gives an empty string.
    view.text = if (list?.isNotEmpty() == true) list[0].text else ""
}

fun getHeaderText(list: List<HeaderType>?) : String {
    return if (list?.isNotEmpty() == true) list[0].text else ""
}

fun setTitleText(view: TextView, list: List<HeaderType>?) {
    view.text = if (list?.isNotEmpty() == true) list[0].text else ""
}

fun updateContainerVisibility(view: ConstraintLayout, hasData: Boolean, isExpanded: Boolean) {
    // The container is hidden only when there is data and it is collapsed; with no data it stays
    // visible. shouldShow gives the same result as a Boolean.
    when {
        !hasData -> view.setVisibility(View.VISIBLE)
        hasData && !isExpanded -> view.setVisibility(View.GONE)
        hasData && isExpanded -> view.setVisibility(View.VISIBLE)
    }
}

fun shouldShow(hasData: Boolean, isExpanded: Boolean): Boolean = when {
    !hasData -> true
    hasData && !isExpanded -> false
    hasData && isExpanded -> true
    else -> false
}

@DrawableRes
fun getToggleIconRes(isExpanded: Boolean): Int {
    return if (isExpanded) R.drawable.h else R.drawable.i
}

fun setToggleIcon(view: ImageView, isExpanded: Boolean) {
    view.setImageResource(if (!isExpanded) R.drawable.i else R.drawable.h)
}

@DrawableRes
fun getContentTypeIconRes(type: String?): Int? {
    // Matching is exact and case-sensitive; any other type, or null, gives null.
    return when (type) {
        "Audio" -> R.drawable.c
        "Video" -> R.drawable.q
        "Article" -> R.drawable.b
        "Programme" -> R.drawable.k
        else -> null
    }
}

fun setContentTypeIcon(view: ImageView, type: String?) {
    // For an unknown or null type the view keeps whatever image it already had.
    when (type) {
        "Audio" -> view.setImageResource(R.drawable.c)
        "Video" -> view.setImageResource(R.drawable.q)
        "Article" -> view.setImageResource(R.drawable.b)
        "Programme" -> view.setImageResource(R.drawable.k)
    }
}

@DrawableRes
fun getBookmarkIconRes(isBookmarked: Boolean): Int {
    return if (isBookmarked) R.drawable.m else R.drawable.n
}

fun setBookmarkIcon(view: ImageView, isBookmarked: Boolean) {
    view.setImageResource(if (isBookmarked) R.drawable.m else R.drawable.n)
}
