/*
 * Draws an OTP entry field as a row of underlined cells, one character per cell, in place of the
 * usual edit-text background. Construction reads the cell count from the otp_length attribute
 * (default 6), scales sizes by screen density, builds two line paints and caps input with a length
 * filter. onDraw then lays the cells out across the padded width on every redraw. Clicks go
 * through an internal listener that pins the selection to the end of the text before forwarding to
 * the caller's listener.
 */
package com.solreren.auth.otp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import android.view.ActionMode

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.solreren.auth.R

class WCOTPEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    private var maxLength = 6

    // View attributes
    private var lineStrokeWidth: Float = 1f
    private var activeLineStrokeWidth: Float = 3f
    private var cellSpacing: Float = 15f
    private var textBottomOffset = 8f

    // The graphics
    private lateinit var linePaint: Paint
    private lateinit var activeLinePaint: Paint

    private var clickListener: OnClickListener? = null

    private var bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
    private var cellCount = 0f

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.WCOTPEditText)
            maxLength = typedArray.getInteger(R.styleable.WCOTPEditText_otp_length, 6)
            typedArray.recycle()
        }

        val displayMetrics = context.resources.displayMetrics

        // Sizes are declared in dp and converted to pixels here; at density 2, the 1f line becomes
        // 2 px and the 15f spacing becomes 30 px.
        lineStrokeWidth *= displayMetrics.density
        linePaint = Paint(paint)
        linePaint.strokeWidth = lineStrokeWidth
        linePaint.color = ContextCompat.getColor(context, R.color.otp_line_normal)

        activeLineStrokeWidth *= displayMetrics.density
        activeLinePaint = Paint(paint)
        activeLinePaint.strokeWidth = activeLineStrokeWidth
        activeLinePaint.color = ContextCompat.getColor(context, R.color.otp_line_active)

        // Removes the default background so only the drawn underlines show.
        this.setBackgroundResource(0)

        cellSpacing *= displayMetrics.density
        textBottomOffset *= displayMetrics.density

        cellCount = maxLength.toFloat()

        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        isCursorVisible = false
        super.setOnClickListener { view ->
            // Keep the cursor at the end of the text
            setSelection(text!!.length)
            clickListener?.onClick(view)
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val availableWidth = width - paddingRight - paddingLeft
        // A negative spacing makes each gap as wide as a cell, so 6 cells share the width in 11
        // equal parts. Otherwise, with 600 px of width, 30 px spacing and 6 cells, each cell is
        // (600 - 150) / 6 = 75 px wide.
        val cellWidth: Float = if (cellSpacing < 0) {
            availableWidth / (cellCount * 2 - 1)
        } else {
            (availableWidth - cellSpacing * (cellCount - 1)) / cellCount
        }

        var startX = paddingLeft
        val bottom = height - paddingBottom

        val text = text!!
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(getText(), 0, textLength, textWidths)

        var i = 0
        while (i < cellCount) {
            // The cell at index text.length, the next one to be filled, gets the active line; once
            // every cell is filled, none is active.
            if (i == text.length) {
                canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + cellWidth, bottom.toFloat(), activeLinePaint)
            } else {
                canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + cellWidth, bottom.toFloat(), linePaint)
            }
            if (getText()!!.length > i) {
                canvas.drawText(text, i, i + 1, startX + cellWidth / 2 - textWidths[i] / 2, bottom - textBottomOffset, paint)
            }
            // Advances by cell width plus gap, truncated to whole pixels, so 75 + 30 moves startX
            // by 105.
            startX += if (cellSpacing < 0) (2 * cellWidth).toInt() else (cellSpacing.toInt() + cellWidth).toInt()
            i++
        }
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    /**
     * Stores the listener instead of passing it to super, so the wrapper installed in
     * applyAttributes stays in place and forwards to it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
