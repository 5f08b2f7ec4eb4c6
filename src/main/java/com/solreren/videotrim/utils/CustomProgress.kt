/*
 * Tints the bar once, at construction, with the colour TrimmerUtils returns for R.color.a; only
 * the XML-inflation constructor exists.
 */
package com.solreren.videotrim.utils

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar
import com.solreren.videotrim.R

/**
 * Progress bar whose indeterminate drawable is tinted with the module's colour.
 */
class CustomProgress : ProgressBar {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setTintColor(context)
  }

  private fun setTintColor(context: Context) {
    // MULTIPLY scales each drawable pixel by the tint, so opaque areas take the colour and
    // transparent areas stay clear.
    this.indeterminateDrawable.setColorFilter(
      TrimmerUtils.getColor(context, R.color.a),
      PorterDuff.Mode.MULTIPLY,
    )
  }
}
