/*
 * A FrameLayout that inflates its own layout containing a background view and a progress view, and
 * holds a duration and an optional Callback that are set from outside.
 */
package com.solreren.story.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solreren.story.R

class PausableProgressBar(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var backgroundView: View
    private lateinit var progressView: View

    private var duration: Long = 2000

    private var callback: Callback? = null

    constructor(context: Context) : this(context, null)

    init {
        // Inflating with this as the parent attaches the layout as a child, so the two lookups
        // below must come after it to find both views.
        LayoutInflater.from(context).inflate(R.layout.layout_pausable_progress_bar, this)
        backgroundView = findViewById(R.id.background_view)
        progressView = findViewById(R.id.progress_view)
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback

    companion object
}
