/*
 * Moves and shrinks a TextView as an AppBarLayout scrolls off inside a CoordinatorLayout. The
 * target position, text size bounds and minY come from XML attributes when the behaviour is built.
 * On the first dependency change, the view's starting position and the app bar height are
 * captured. On each change, the app bar's visible bottom edge is turned into a 0–100 percentage.
 * That percentage then moves the view linearly from its original x and y toward the target and
 * scales the text from max toward min.
 */
package com.solreren.base.viewbehaviour

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import styleables.StyleableIds

class TextViewBehaviour(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<TextView>() {

    private var originalX: Int = 0
    private var originalY: Int = 0
    private var childHeight: Int = 0
    private var dependencyHeight: Int = 0
    private var initialized = false
    private var scrollRange: Float = 0f
    private var sizeDelta: Float = 0f
    private var xOffsetRange: Float = 0f
    private var yOffsetRange: Float = 0f
    private var targetX: Float = 0f
    private var targetY: Float = 0f
    private var minTextSize: Float = 0f
    private var maxTextSize: Float = 0f
    private var minY: Float = 0f

    /**
     * Any attribute left unset, or a null attrs, leaves the matching value at 0.
     */
    init {
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.TextViewBehaviour)
            targetX = styledAttributes.getDimension(StyleableIds.TextViewBehaviour_targetX, 0f)
            targetY = styledAttributes.getDimension(StyleableIds.TextViewBehaviour_targetY, 0f)
            minTextSize = styledAttributes.getDimension(StyleableIds.TextViewBehaviour_minTextSize, 0f)
            maxTextSize = styledAttributes.getDimension(StyleableIds.TextViewBehaviour_maxTextSize, 0f)
            minY = styledAttributes.getDimension(StyleableIds.TextViewBehaviour_minY, 0f)
            styledAttributes.recycle()
        }
    }

    /**
     * Runs only once, on the first dependency change. Later calls return early, so the captured
     * starting x, y and heights are never replaced by positions this behaviour has already moved.
     */
    private fun initialize(
        child: TextView,
        dependency: View
    ) {
        if (initialized) return
        childHeight = child.height
        originalX = child.x.toInt()
        originalY = child.y.toInt()
        dependencyHeight = dependency.height
        scrollRange = dependencyHeight - minY
        sizeDelta = maxTextSize - minTextSize
        xOffsetRange = originalX - targetX
        yOffsetRange = originalY - targetY
        // Text size is set in raw pixels because the bounds were read as dimensions in pixels.
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        initialized = true
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: TextView,
        dependency: View
    ): Boolean {
        // Only an AppBarLayout sibling triggers onDependentViewChanged.
        return dependency is AppBarLayout

    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        initialize(child, dependency)
        // Y position and distance between 0-100%
        var distance = dependency.y + dependencyHeight
        // Clamping to minY caps the percentage at 100 once the bar's bottom edge reaches minY.
        if (distance < minY) distance = minY
        distance = dependencyHeight - distance
        // For example, with a bar height of 200 and minY 50, scrollRange is 150. A bar y of -60
        // gives a bottom edge of 140 and a distance of 60, which is 40%.
        var percentage = distance * 100 / scrollRange
        // With a max size of 30 and a min of 20, 40% takes off 4, so the text becomes 26.
        val sizeDist = (sizeDelta * percentage) / 100
        val lp = child.layoutParams
        child.layoutParams = lp as CoordinatorLayout.LayoutParams
        val xDist = (xOffsetRange * percentage) / 100
        val yDist = (yOffsetRange * percentage) / 100
        child.x = originalX - xDist
        child.y = originalY - yDist
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize - sizeDist)
        // Returning true tells the CoordinatorLayout that the child's position or size changed.
        return true
    }
}
