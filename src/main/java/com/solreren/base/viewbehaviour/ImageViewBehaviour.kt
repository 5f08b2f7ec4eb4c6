/*
 * Shrinks and slides an ImageView as an AppBarLayout in the same CoordinatorLayout scrolls away.
 * Configured dimensions come from XML. The first dependency change records the starting geometry
 * of the view and the app bar. Every later change maps the app bar's y to a 0–100 progress value,
 * which scales the view's size down toward mMinSize and moves it toward the target point.
 */
package com.solreren.base.viewbehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.solreren.base.R

class ImageViewBehaviour(context: Context, attributeSet: AttributeSet?): CoordinatorLayout.Behavior<ImageView>() {

    private var mOriginalSize = 0
    private var mDepenedencyOriginalSize = 0
    private var mInitialized = false

    private var mDepenedencyResizeRatio: Float = 0f
    private var mResizeRatio: Float = 0f
    private var mTranslationXTriggerThreshold: Float = 0f
    private var mTranslationYTriggerThreshold: Float = 0f
    private var mTop: Int = 0
    private var mLeft: Int = 0
    private var mTranslateToX: Float = 0f
    private var mTranslateToY: Float = 0f
    private var mMinSize: Float = 0f
    private var mShowTextMinDiff: Float = 0f

    /**
     * Without an attribute set, the target position, minimum size and floor all stay 0f, so the
     * view would shrink to zero size at the origin.
     */
    init {
        if (null != attributeSet) {
            context.obtainStyledAttributes(attributeSet, R.styleable.v).also { ta ->
                mTranslateToX = ta.getDimension(R.styleable.y,0f)
                mTranslateToY = ta.getDimension(R.styleable.z,0f)
                mMinSize = ta.getDimension(R.styleable.w,0f)
                mShowTextMinDiff = ta.getDimension(R.styleable.x,0f)
            }.recycle()
        }
    }

    // Records the starting geometry once, on the first dependency change.
    private fun captureInitialState(child: ImageView, dependency: View) {
        // This is guarded so the geometry is read only before onDependentViewChanged starts moving
        // and resizing the view.
        if(!mInitialized) {
            mOriginalSize = child.height
            mLeft = child.x.toInt()
            mTop = child.y.toInt()
            mDepenedencyOriginalSize = dependency.height
            mDepenedencyResizeRatio = mDepenedencyOriginalSize - mShowTextMinDiff
            mResizeRatio = mOriginalSize - mMinSize
            mTranslationXTriggerThreshold = (mLeft - mTranslateToX)
            mTranslationYTriggerThreshold = (mTop - mTranslateToY)

            mInitialized = true
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        captureInitialState(child, dependency)

        // The floor at mShowTextMinDiff caps progress at 100 once the app bar has lost its whole
        // resize range.
        var effectiveDiff = mDepenedencyOriginalSize + dependency.y
        if(effectiveDiff < mShowTextMinDiff){
            effectiveDiff = mShowTextMinDiff
        }
        // Example: app bar height 200, floor 50 and y -150 give effectiveDiff 50 and dRatio
        // 150*100/150 = 100, so the view shrinks by the full mResizeRatio.
        val dRatio: Float = (mDepenedencyOriginalSize - effectiveDiff) * 100 / mDepenedencyResizeRatio

        val change = (mResizeRatio * dRatio/100)

        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        // Both sides come from the original height, so the view becomes square from the first
        // change even if its width differed.
        lp.width = (mOriginalSize - change).toInt()
        lp.height = (mOriginalSize - change).toInt()
        child.layoutParams = lp

        // Example: top 120, mTranslateToY 20 and dRatio 50 give a translation of 50 and y = 70.
        val translationX: Float = (mTranslationXTriggerThreshold * dRatio)/100
        val translationY: Float = (mTranslationYTriggerThreshold * dRatio)/100

        child.x = mLeft - translationX
        child.y = (mTop - translationY)
        return true
    }
}
