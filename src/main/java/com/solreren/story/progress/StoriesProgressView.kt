/*
 * A horizontal row of PausableProgressBar children, one per story, with a fixed-width spacer
 * between neighbours. The count comes from the storiesCount XML attribute during construction, or
 * 0 if the attribute is absent, and setStoriesCount replaces it and rebuilds the row.
 * setStoryDuration pushes one duration and an index-specific callback to every existing bar, so it
 * must be called after the count is set, and bars built later get neither.
 */
package com.solreren.story.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solreren.story.R

class StoriesProgressView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var storiesListener: StoriesListener? = null

    /**
     * Every bar shares this: width 0 with weight 1 splits the leftover width evenly, e.g. 3 bars
     * with two 5 px spacers in 310 px get 100 px each.
     */
    private val barParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
    )

    private val spacerParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        5, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Stays -1 only until applyAttributes reads the attribute in init.
     */
    private var storiesCount = -1
    private var currentIndex = -1

    private val bars = mutableListOf<PausableProgressBar>()

    private var isComplete = false

    init {
        applyAttributes(context, attrs)
    }

    fun setStoriesListener(listener: StoriesListener?) {
        this.storiesListener = listener
    }

    fun setComplete(complete: Boolean) {
        this.isComplete = complete
    }

    private fun buildBars() {
        bars.clear()
        removeAllViews()
        var i = 0
        // A spacer is added only between bars, so n bars give n-1 spacers, and a count of 0 or
        // less leaves the row empty.
        while (i < storiesCount) {
            val p = createProgressBar()
            bars.add(p)
            addView(p)
            if (i + 1 < storiesCount) {
                addView(createSpace())
            }
            i++
        }
    }

    private fun createProgressBar(): PausableProgressBar {
        val bar = PausableProgressBar(context)
        bar.layoutParams = barParams
        return bar
    }

    private fun createSpace(): View {
        val v = View(context)
        v.layoutParams = spacerParams
        return v
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView)
        storiesCount = typedArray.getInt(R.styleable.StoriesProgressView_storiesCount, 0)
        typedArray.recycle()
        buildBars()
    }

    fun setStoriesCount(value: Int) {
        storiesCount = value
        buildBars()
    }

    fun setStoryDuration(duration: Long) {
        bars.forEachIndexed { index, pausableProgressBar ->
            pausableProgressBar.setDuration(duration)
            pausableProgressBar.setCallback(createCallback(index))
        }
    }

    private fun createCallback(index: Int): PausableProgressBar.Callback {
        return object : PausableProgressBar.Callback {

        }
    }

    interface StoriesListener

}
