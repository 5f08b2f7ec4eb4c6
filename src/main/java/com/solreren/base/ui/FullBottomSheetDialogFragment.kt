/*
 * Shows content in a Material bottom sheet dialog whose sheet is made transparent and sized either
 * full height or to its content. The constructor flags set the peek height and can turn on hiding
 * and dragging. They are applied in the show listener, which also keeps the sheet view and
 * behavior for later calls. Subclasses also get a delayed keyboard-focus helper, toast helpers
 * whose latest toast is cancelled on destroy, and an analytics hook.
 */
package com.solreren.base.ui

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solreren.base.R
import com.solreren.base.tools.analytics.AnalyticUtil

open class FullBottomSheetDialogFragment(
    private val peekHeight: Int = 3,
    private val wrapContent: Boolean = false,
    private val hideable: Boolean = false,
    private val draggable: Boolean = false
) : BottomSheetDialogFragment() {
    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has no looper.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Non-null while a focus request is waiting, so repeat requests are dropped until it runs.
     */
    private var pendingFocus: Runnable? = null
    private var bottomSheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var toast: Toast? = null

    /**
     * Puts the behavior's peek height back to the constructor value; does nothing before the
     * dialog is first shown.
     */
    fun resetPeekHeight() {
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullBottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(), theme
        ).apply {
            // Lookup and setup run again every time the dialog is shown.
            setOnShowListener {
                bottomSheetView =
                    findViewById(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetView?.let { view ->
                    view.apply {
                        backgroundTintMode = PorterDuff.Mode.ADD
                        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                    bottomSheetBehavior = BottomSheetBehavior.from(view).apply {
                        updateLayoutHeight(view)
                        peekHeight = this@FullBottomSheetDialogFragment.peekHeight

                        // A false flag leaves the behavior's current setting as it is rather than
                        // turning the feature off.
                        if (wrapContent) {
                            setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        }

                        if (hideable) {
                            setHideable(true)
                        }

                        if (draggable) {
                            setDraggable(true)
                        }
                    }
                }
            }
        }
    }

    private fun updateLayoutHeight(view: View) {
        view.layoutParams.apply {
            height = if (wrapContent) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            view.layoutParams = this
        }
    }

    open fun trackEvent(eventName: String) {
        AnalyticUtil().trackEvent(eventName)
    }

    /**
     * Posts one focus request 150 ms later; while one is pending, further calls are ignored, even
     * for a different EditText.
     */
    fun scheduleFocus(editText: EditText?) {
        if (pendingFocus == null) {
            val action = Runnable { focusEditText(editText) }
            pendingFocus = action
            handler.postDelayed(action, 150)
        }
    }

    /**
     * Clears the pending marker first so a later scheduleFocus can post again, then skips the work
     * if there is no EditText or the activity is gone or finishing.
     */
    private fun focusEditText(editText: EditText?) {
        pendingFocus = null
        if (editText == null || activity == null || activity!!.isFinishing) return
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
        editText.requestFocus()
    }

    open fun showToastRes(stringResId: Int) {
        toast = Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).also { it?.show() }
    }

    open fun showToast(message: String) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it?.show() }
    }

    /**
     * Only the most recently shown toast is held, so only that one is cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        toast?.cancel()
        toast = null
    }
}
