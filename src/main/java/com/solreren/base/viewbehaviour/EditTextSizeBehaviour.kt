/*
 * Shrinks and slides a TextInputLayout as an AppBarLayout in the same CoordinatorLayout scrolls
 * away. Four dimensions are read from XML at construction. The first dependency change records the
 * starting geometry of the child and the app bar. Every later change turns the app bar's y into a
 * progress percentage, which scales the child's height and width and moves it toward a target
 * point.
 */
package com.solreren.base.viewbehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import com.solreren.base.R

class EditTextSizeBehaviour(context: Context, attributeSet: AttributeSet?): CoordinatorLayout.Behavior<TextInputLayout>() {

    /**
     * The fields down to mTranslationYTriggerThreshold stay zero until captureInitialState runs,
     * so onDependentViewChanged must call it before doing any arithmetic.
     */
    private var mOriginalSize = 0
    private var mDepenedencyOriginalSize = 0
    private var mInitialized = false

    private var mDepenedencyResizeRatio: Float = 0f
    private var mResizeRatio: Float = 0f
    private var mTranslationXTriggerThreshold: Float = 0f
    private var mTranslationYTriggerThreshold: Float = 0f
    private var mLabelOriginalWidth: Int = 0
    private var mTop: Int = 0
    private var mLeft: Int = 0
    private var mTranslateToX: Float = 0f
    private var mTranslateToY: Float = 0f
    private var mMinSize: Float = 0f
    private var mShowTextMinDiff: Float = 0f

    /**
     * With no attribute set, or with an attribute missing, each configured dimension stays 0f.
     */
    init {
        if (null != attributeSet) {
            context.obtainStyledAttributes(attributeSet,R.styleable.U1).also { ta ->
                mTranslateToX = ta.getDimension(R.styleable.X1,0f)
                mTranslateToY = ta.getDimension(R.styleable.Y1,0f)
                mMinSize = ta.getDimension(R.styleable.V1,0f)
                mShowTextMinDiff = ta.getDimension(R.styleable.W1,0f)
            }.recycle()
        }
    }

    // Records the starting geometry once, on the first dependency change.
    private fun captureInitialState(child: TextInputLayout, dependency: View) {
        // This runs only once because onDependentViewChanged later rewrites the child's x, y and
        // size, and reading them again would compound the shift.
        if(!mInitialized) {
            mOriginalSize = child.height
            mLabelOriginalWidth = child.width
            mLeft = child.x.toInt()
            mTop = child.y.toInt()
            mDepenedencyOriginalSize = dependency.height
            // These two values are the full travel: how much visible height the app bar can lose,
            // and how much height the child can lose.
            mDepenedencyResizeRatio = mDepenedencyOriginalSize - mShowTextMinDiff
            mResizeRatio = mOriginalSize - mMinSize
            mTranslationXTriggerThreshold = (mLeft - mTranslateToX)
            mTranslationYTriggerThreshold = (mTop - mTranslateToY)

            mInitialized = true
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: TextInputLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: TextInputLayout, dependency: View): Boolean {
        captureInitialState(child, dependency)

        // The app bar's original height plus its y, floored at mShowTextMinDiff so that dRatio
        // cannot go past 100.
        var effectiveDiff = mDepenedencyOriginalSize + dependency.y
        if(effectiveDiff < mShowTextMinDiff){
            effectiveDiff = mShowTextMinDiff
        }
        // Progress in percent. Example: app bar height 200, mShowTextMinDiff 50, y -75 gives
        // effectiveDiff 125 and dRatio (200-125)*100/150 = 50. A y of 0 gives 0, and a y of -200
        // is floored to 50 and gives 100.
        val dRatio: Float = (mDepenedencyOriginalSize - effectiveDiff) * 100 / mDepenedencyResizeRatio

        val change = (mResizeRatio * dRatio/100)

        val mDecreaseRatio = 10
        // The width shrinks ten times as fast as the height and is clamped at 0. Example: a change
        // of 20 from a width of 300 gives 300 - 200 = 100.
        val change_label = mDecreaseRatio * change
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        if((mLabelOriginalWidth - change_label).toInt() > 0){
            lp.width = (mLabelOriginalWidth - change_label).toInt()
        }else{
            lp.width = 0
        }
        lp.height = (mOriginalSize - change).toInt()
        child.layoutParams = lp

        // At dRatio 100 the offset equals the whole threshold, so the child lands on mTranslateToX
        // and mTranslateToY. Example: left 100, target 40 and dRatio 50 give x = 70.
        val translationX: Float = (mTranslationXTriggerThreshold * dRatio)/100
        val translationY: Float = (mTranslationYTriggerThreshold * dRatio)/100

        child.x = mLeft - translationX
        child.y = (mTop - translationY)
        // Returning true tells the CoordinatorLayout that the child's size or position changed.
        return true
    }
}
