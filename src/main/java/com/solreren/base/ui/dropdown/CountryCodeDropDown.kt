/*
 * Shows a country calling code, with or without a flag image, in a constraint layout whose content
 * comes from one of two layouts chosen by a boolean XML attribute. Construction reads that
 * attribute, inflates the chosen layout into this view and looks up the child views. setCountry
 * fills them later, and getData reads the code back as a String.
 */
package com.solreren.base.ui.dropdown

import aa.j_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import ha.f0_2
import il.DrawableRes
import il.IdRes
import il.LayoutRes
import il.StyleableIds

class CountryCodeDropDown(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var flagImage: ImageView? = null
    private var codeText: TextView? = null

    init {
        /**
         * Initialise the layout.
         */
        inflateLayout(context, attrs)
    }

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        val layoutId: Int
        // With no attributes, as when the view is created in code, the default layout is used.
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.countryCodeDropDown)
            /**
             * Get the attribute entry.
             */
            val showFlag = typedArray.getBoolean(StyleableIds.showFlag, false)
            // The typed array is recycled right after the value is read, before inflation.
            typedArray.recycle()
            /**
             * Depending on the attribute, set the proper layout.
             */
            layoutId = if (showFlag) {
                LayoutRes.flagLayout
            } else {
                LayoutRes.defaultLayout
            }
        } else {
            /**
             * Set this as default when the attribute is not defined.
             */
            layoutId = LayoutRes.defaultLayout
        }
        // Inflating with attachToRoot set to true adds the layout's children to this view, which
        // is why findViewById can find them afterwards.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Inflate the layout.
         */
        inflater.inflate(layoutId, this, true)
        /**
         * Initialise the views.
         */
        codeText = findViewById(IdRes.countryCodeText)
        // findViewById returns null when the chosen layout has no view with this id; the nullable
        // field and the ?. calls below then skip the image update.
        flagImage = findViewById(IdRes.flagImage)
    }

    /**
     * Set the data in the views.
     */
    fun setCountry(countryCode: String?, drawableId: Int?) {
        // A null argument leaves the current text or image as it is.
        if (countryCode != null) codeText?.text = countryCode
        if (drawableId != null) {
            flagImage?.let {
                // Glide loads the drawable resource id into the flag view with the chained options
                // shown.
                Glide.with(context).load(drawableId).h0(DrawableRes.placeholder)
                    .Z0(ja.k_2.l())
                    .w0(ha.l_2(), f0_2(7))
                    .j(j_2.a).into(it)
            }
        }
    }

    /**
     * Get the country code.
     */
    fun getData(): String = codeText?.text.toString()
}
