/*
 * Detects whether the soft keyboard is shown by measuring, on every global layout pass, how much
 * of the root view's height falls outside the window's visible frame, and tells a listener when
 * that changes. Each instance adds itself to the root view's ViewTreeObserver when it is built and
 * removes itself in clearListener. The companion keeps at most one instance per listener in a map.
 * register replaces any earlier instance for that listener, and an attach-state listener on the
 * root view drops the instance on detach and builds a new one on reattach.
 */
package com.solreren.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityUtil private constructor(act: Activity, listener: SoftKeyboardToggleListener, rootView: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var listener: SoftKeyboardToggleListener? = listener
    private val rootView: View = rootView
    /**
     * Null until the first layout pass, so the first measurement is always reported; after that,
     * only flips from one state to the other are reported.
     */
    private var keyboardVisible: Boolean? = null
    /**
     * Read once at construction and used to turn the pixel difference into dp, so the 200
     * threshold does not depend on screen density.
     */
    private val density: Float

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        density = act.resources.displayMetrics.density
    }

    private fun clearListener() {
        listener = null
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        this.rootView.getWindowVisibleDisplayFrame(r)
        val pixelDensity = this.density
        // Example: root height 2000 px, visible frame 1200 px, density 2.5 gives 800 / 2.5 = 320
        // dp, which is above 200, so the keyboard counts as visible.
        val heightDiff: Float = (this.rootView.rootView.height - (r.bottom - r.top)).toFloat() / pixelDensity
        val isVisible = heightDiff > 200
        if (listener != null) {
            if (null == this.keyboardVisible || keyboardVisible != isVisible) {
                this.keyboardVisible = isVisible
                listener?.onVisibilityChanged(isVisible)
            }
        }
    }

    interface SoftKeyboardToggleListener {
        fun onVisibilityChanged(keyboardVisible: Boolean)
    }

    companion object {
        private val utilsByListener: HashMap<SoftKeyboardToggleListener, KeyboardVisibilityUtil> = HashMap()

        private fun removeExisting(listener: SoftKeyboardToggleListener) {
            if (utilsByListener.containsKey(listener)) {
                val util = utilsByListener[listener]
                // clearListener runs before the map entry goes, so the replaced instance stops
                // getting layout callbacks and the listener is not called twice per layout.
                util!!.clearListener()
                utilsByListener.remove(listener)
            }
        }

        fun register(act: Activity, listener: SoftKeyboardToggleListener, rootView: View) {
            removeExisting(listener)
            val util: KeyboardVisibilityUtil = KeyboardVisibilityUtil(act, listener, rootView)
            utilsByListener[listener] = util
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Once a detach has removed the entry, reattaching builds a fresh instance on
                    // the same view, unless a new register call already added one.
                    if (!utilsByListener.containsKey(listener)) {
                        utilsByListener[listener] = KeyboardVisibilityUtil(act, listener, v)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Removes the entry only if it watches this view, so an instance that a later
                    // register made for a different root view survives this view's detach.
                    if (utilsByListener[listener]?.rootView === v) {
                        removeExisting(listener)
                    }
                }
            })
        }
    }
}
