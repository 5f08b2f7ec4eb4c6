/*
 * A search field view that inflates its own layout and takes android:hint from XML attributes. Its
 * right-hand icon changes with whether the text is empty, and a click on it clears the field.
 * Keyboard search and debounced text changes go to listeners set by the owner. Text reports stop
 * while the view is detached from the window and resume when it is attached again.
 */
package com.soldara.contents.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soldara.contents.R

class WCSearchView : ConstraintLayout {

    interface KeyBoardSearchClickedListener {
        fun onSearchClicked()
    }

    interface OnTextChangedListener {
        fun onTextChanged(string: String?)
    }


    /**
     * Only the XML inflation constructor exists, and initView must run here because it assigns the
     * lateinit views before setupListeners uses them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private lateinit var editTextSearch: WCClearFocusEditText
    private lateinit var drawableRight: ImageView
    private var hint: String? = null
    private var onTextChangedListener: OnTextChangedListener? = null
    private var lastTextChangedListener: OnTextChangedListener? = null

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.A2)
            hint = typedArray.getString(R.styleable.A2_android_hint)
            typedArray.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.l, this, true)

        editTextSearch = view.findViewById(R.id.q)
        drawableRight = view.findViewById(R.id.p)

        if (hint != null) {
            editTextSearch.hint = hint
        }
        setupListeners()
    }

    private fun setupListeners() {
        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

                // Icon o marks an empty field and f a field with text; clearing through clearText
                // also fires this watcher.
                if (editable == null || editable.isEmpty()){
                    drawableRight.setImageResource(R.drawable.o)
                } else {
                    drawableRight.setImageResource(R.drawable.f)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        drawableRight.setOnClickListener {
            clearText()
        }

    }
    fun setOnSearchClickedListener(listener: KeyBoardSearchClickedListener) {
        // Each call replaces the previous editor action listener; only the search action is
        // consumed, and other actions return false so default handling goes on.
        editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener.onSearchClicked()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    fun setOnTextChangedListener(minLength: Int, listener: OnTextChangedListener) {
        this.onTextChangedListener = listener
        // lastTextChangedListener keeps the listener so onAttachedToWindow can restore it after a
        // detach has set onTextChangedListener to null.
        this.lastTextChangedListener = listener

        // Each call adds another debounced watcher to the field; the callback uses the current
        // onTextChangedListener only as an on/off gate and reports to the listener passed in this
        // call.
        editTextSearch.addDebouncedTextListener(
            minLength = minLength,
            delay = 500L,
            input = { query -> if (onTextChangedListener != null) listener.onTextChanged(query) }
        )
    }

    fun clearText() {
        // The cleared field is reported as an empty string after the 500 ms delay, unless the last
        // delivered text was already empty.
        editTextSearch.setText(null)
    }

    fun getText(): String {
        return editTextSearch.text.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.onTextChangedListener = lastTextChangedListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.onTextChangedListener = null
    }

    fun setText(text: String) {
        editTextSearch.setText(text)
    }
}
