/*
 * Draws a fixed row of six rounded boxes over a text field with its background and cursor hidden,
 * and places one typed character centred in each box. The init block builds the two paints, scales
 * sizes by screen density, caps the input length and installs an internal click handler. onDraw
 * reads the current text on every redraw to place boxes and glyphs. Caller clicks go through
 * handleClick, which pins the selection to the end before delegating. setErrorEnabled recolours
 * the box outlines, and setOTPCompletionListener reports each text change with a completeness
 * flag.
 */
package com.solreren.auth.otp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.solreren.auth.R.color as ColorRes

class OtpBoxEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {
    /**
     * Both paints are built in initialize, which runs from the init block, so they exist before
     * any draw.
     */
    private lateinit var fillPaint: Paint
    private lateinit var strokePaint: Paint
    /**
     * Given in dp and converted to pixels once in initialize; a negative value would switch onDraw
     * to boxes and gaps of equal width.
     */
    private var boxSpacing = 15f
    private var boxPadding = 8f
    /**
     * Float copy of otpLength, used in the width arithmetic of onDraw.
     */
    private var boxCount = 0f
    private var otpLength = 6
    private var strokeWidth = 1f
    private var fillStrokeWidth = 3f
    private var boxRect: RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    private var clickListener: OnClickListener? = null
    private var cornerRadius = 16f
    private var completionListener: OtpCompletionListener? = null

    /**
     * Placed after the field declarations so their defaults are already assigned when initialize
     * multiplies them by density; above them, the property initializers would run afterwards and
     * undo the scaling.
     */
    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet) {
        val density = context.resources.displayMetrics.density
        strokeWidth *= density
        // Copying the text paint keeps its text settings, and only style, width and colour are
        // changed for the outline.
        strokePaint = Paint(getPaint()).apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = this@OtpBoxEditText.strokeWidth
            this.color = ContextCompat.getColor(context, ColorRes.otpBox)
        }

        fillStrokeWidth *= density
        fillPaint = Paint(getPaint())
        fillPaint.strokeWidth = fillStrokeWidth
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = ContextCompat.getColor(context, ColorRes.otpBox)
        // Clears the view's background so only the drawn boxes show.
        setBackgroundResource(0)
        boxSpacing *= density
        boxPadding *= density
        boxCount = otpLength.toFloat()
        // Limits the text to otpLength characters, so there is never more text than boxes.
        setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(otpLength)))
        isCursorVisible = false
        // Goes to the superclass because the override below only stores the caller's listener.
        super.setOnClickListener { handleClick(this, it) }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // Width of one box: with density 2 the gap becomes 30 px, and 600 px of available width
        // gives (600 − 30 × 5) / 6 = 75 px per box.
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
        // Widths of every typed character, used to centre each glyph inside its box.
        val textWidths = FloatArray(text!!.length)
        getPaint().getTextWidths(getText(), 0, textWidths.size, textWidths)
        // Every slot gets a box, filled first and outlined second, whether or not a character is
        // typed there.
        for (i in 0 until boxCount.toInt()) {
            boxRect = RectF(
                startX.toFloat(),
                2f,
                startX + characterSpacing,
                bottom.toFloat(),
            )
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, strokePaint)
            if (text!!.length > i) {
                val textY =
                    canvas.height / 2 - (getPaint().descent() + getPaint().ascent()) / 4
                // The x position centres the glyph: box start plus half the box width minus half
                // the glyph width.
                canvas.drawText(
                    text!!,
                    i,
                    i + 1,
                    startX + characterSpacing / 2 - textWidths[i] / 2,
                    textY,
                    getPaint()
                )
            }
            // Moves to the next box, e.g. 75 + 30 = 105 px with the numbers above; values are cut
            // to whole pixels because startX is an Int.
            startX += (if (boxSpacing < 0) characterSpacing * 2 else characterSpacing + boxSpacing.toInt()).toInt()
        }
    }

    /**
     * Only the outline colour changes, and invalidate makes onDraw repaint with it.
     */
    fun setErrorEnabled(hasError: Boolean) {
        strokePaint.color = if (hasError) {
            ContextCompat.getColor(context, ColorRes.otpBoxError)
        } else {
            ContextCompat.getColor(context, ColorRes.otpBox)
        }
        invalidate()
    }

    fun setOTPCompletionListener(listener: OtpCompletionListener) {
        completionListener = listener
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The flag is false while fewer than otpLength characters are present: "123" gives
            // (false, "123") and "123456" gives (true, "123456").
            override fun afterTextChanged(s: Editable?) {
                if (completionListener != null) {
                    if (s?.length!! < otpLength) {
                        completionListener!!.onOtpChanged(false, s.toString())
                    } else {
                        completionListener!!.onOtpChanged(true, s.toString())
                    }
                }
            }
        })
    }

    /**
     * Stores the caller's listener without replacing the internal handler, which calls it after
     * moving the selection.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OtpCompletionListener {
        fun onOtpChanged(complete: Boolean, otpValue: String?)
    }

    companion object {
        /**
         * Private members of the instance are reachable here because the companion belongs to the
         * same class.
         */
        private fun handleClick(clickedView: OtpBoxEditText, view: View) {
            /* Simulate the default TextView behavior; force the cursor
             * to the end. */clickedView.setSelection(clickedView.text!!.length)

            /* Delegate the click event. */if (clickedView.clickListener != null) {
                clickedView.clickListener!!.onClick(view)
            }
        }
    }
}
