/*
 * Draws six rounded boxes, each filled and outlined with colours from resources, and places one
 * character of the field's text centred in each. onDraw never calls the superclass, so only these
 * boxes and characters appear. Density scaling, the paints and an internal click handler are set
 * up once from the init block, and the layout is recomputed from the view size on every redraw.
 * Clicks move the selection to the end and then reach any listener the caller set, and custom
 * selection action modes are refused.
 */
package com.solreren.auth.otp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.solreren.auth.R.color as ColorRes

class OtpEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    private lateinit var strokePaint: Paint
    /**
     * A 6 dp gap, converted to pixels in initialize.
     */
    private var boxSpacing = 6f
    private var boxCount = 6f
    private var boxPadding = 8f
    private val otpLength = 6
    private var strokeWidth = 1f
    private lateinit var rectangle: RectF
    private lateinit var fillPaint: Paint
    private var clickListener: OnClickListener? = null
    private var cornerRadius = 16f

    /**
     * Placed after the field declarations so their defaults exist when initialize scales them.
     */
    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        val density = context.resources.displayMetrics.density
        strokeWidth *= density
        // Colours the text paint, which onDraw uses to draw the characters.
        getPaint().color = ContextCompat.getColor(context, ColorRes.textColor)
        // These are new paints rather than copies of the text paint, so they carry only the
        // colour, style and width set here.
        strokePaint = Paint()
        fillPaint = Paint()
        fillPaint.color = ContextCompat.getColor(context, ColorRes.fillColor)
        fillPaint.style = Paint.Style.FILL
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = ContextCompat.getColor(context, ColorRes.strokeColor)
        strokePaint.style = Paint.Style.STROKE
        setBackgroundResource(0)
        boxSpacing *= density
        boxPadding *= density
        boxCount = otpLength.toFloat()
        // Goes to the superclass because the override below only stores the caller's listener.
        super.setOnClickListener { handleClick(this, it) }
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Every call ends in a RuntimeException.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // With density 2 the gap is 12 px, so 600 px available gives (600 − 12 × 5) / 6 = 90 px
        // boxes and a step of 90 + 12 = 102 px at the end of each loop pass.
        val characterSpacing = when {
            boxSpacing < 0 -> {
                availableWidth / (2 * boxCount - 1)
            }
            else -> {
                (availableWidth - boxSpacing * (boxCount - 1)) / boxCount
            }
        }
        var startX = paddingLeft
        val bottom = height - paddingBottom
        // No length filter is set here, so the text can run past six characters; only the first
        // boxCount characters get a box and are drawn.
        val textWidths = FloatArray(text!!.length)
        getPaint().getTextWidths(getText(), 0, textWidths.size, textWidths)
        for (i in 0 until boxCount.toInt()) {
            rectangle = RectF(
                startX.toFloat(),
                2f,
                startX + characterSpacing,
                bottom.toFloat(),
            )
            canvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, strokePaint)
            // Slots past the end of the text keep just the empty box.
            if (text!!.length > i) {
                val textY =
                    canvas.height / 2 - (getPaint().descent() + getPaint().ascent()) / 4
                canvas.drawText(
                    text!!,
                    i,
                    i + 1,
                    startX + characterSpacing / 2 - textWidths[i] / 2,
                    textY,
                    getPaint()
                )
            }
            startX += (if (boxSpacing < 0) characterSpacing * 2 else characterSpacing + boxSpacing.toInt()).toInt()
        }
    }

    companion object {
        /**
         * Moving the selection to the end keeps edits at the last character before the caller's
         * listener runs.
         */
        private fun handleClick(clickedView: OtpEditText, view: View) {
            /* Simulate the default TextView behavior; force the cursor
     * to the end. */clickedView.setSelection(clickedView.text!!.length)

            /* Delegate the click event. */if (clickedView.clickListener != null) {
                clickedView.clickListener!!.onClick(view)
            }
        }
    }
}
