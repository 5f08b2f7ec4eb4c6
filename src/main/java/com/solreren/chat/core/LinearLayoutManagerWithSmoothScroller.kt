/*
 * Gives a LinearLayoutManager a smooth scroll that brings the target item into view aligned to the
 * end edge rather than the default alignment.
 */
package com.solreren.chat.core

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    constructor(context: Context) : this(context, RecyclerView.VERTICAL, false)

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The base call starts a default smooth scroll. startSmoothScroll then stops that running
        // scroller and replaces it with the end-snapping one.
        super.smoothScrollToPosition(recyclerView, state, position)
        val smoothScroller: RecyclerView.SmoothScroller = PointSmoothScroller(recyclerView?.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Vertical scrolls finish with the item's bottom aligned to the RecyclerView's bottom.
     */
    private class PointSmoothScroller internal constructor(private val context: Context?) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_END
        }

        /**
         * Returns a direction only when the attached layout manager can compute one. Otherwise it
         * returns null.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider)?.computeScrollVectorForPosition(
                targetPosition
            )
        }
    }
}
