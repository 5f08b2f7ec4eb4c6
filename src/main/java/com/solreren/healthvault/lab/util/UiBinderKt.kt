/*
 * Binds lab category keys and single form models to Android views: titles, icons, bold labels,
 * value and range text, and out-of-range markers. Category and sub-test keys are matched as exact
 * strings. Unknown categories get a fallback resource, and unknown sub-tests leave the view hidden
 * or unchanged. The marker and status functions compare the parsed input value with the form's min
 * and max, and several of them require those fields to be present. updateVisibility and
 * updateTextVisibility apply the same rules to an ImageView and a TextView.
 */
@file:JvmName("UiBinderKt")

package com.solreren.healthvault.lab.util

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel

/**
 * Categories not listed fall back to one default title; this list covers more categories than
 * setCategoryIcon does.
 */
fun setCategoryTitle(tv: TextView, category: String) {
    when (category) {
        "CHOLESTEROL" -> tv.setText(R.string.B3)
        "ASCITIC" -> tv.setText(R.string.A3)
        "CSF" -> tv.setText(R.string.C3)
        "GLUCOSE" -> tv.setText(R.string.E3)
        "HEMATOLOGY" -> tv.setText(R.string.F3)
        "KFT" -> tv.setText(R.string.G3)
        "LFT" -> tv.setText(R.string.H3)
        "PLEURAL" -> tv.setText(R.string.I3)
        "PUS" -> tv.setText(R.string.J3)
        "SPUTUM" -> tv.setText(R.string.K3)
        "STOOL" -> tv.setText(R.string.L3)
        "TFT" -> tv.setText(R.string.Q3)
        "URINE" -> tv.setText(R.string.R3)
        else -> tv.setText(R.string.p5)
    }
}

fun setCategoryIcon(iv: ImageView, category: String) {
    // Only six categories have their own icon; every other category, such as URINE, gets the L2
    // drawable.
    when (category) {
        "CHOLESTEROL" -> setIconDrawable(iv, R.drawable.F2)
        "GLUCOSE" -> setIconDrawable(iv, R.drawable.H2)
        "HEMATOLOGY" -> setIconDrawable(iv, R.drawable.I2)
        "KFT" -> setIconDrawable(iv, R.drawable.J2)
        "LFT" -> setIconDrawable(iv, R.drawable.K2)
        "TFT" -> setIconDrawable(iv, R.drawable.N2)
        else -> setIconDrawable(iv, R.drawable.L2)
    }
}

fun setIconDrawable(iv: ImageView, drawableId: Int) {
    iv.setImageDrawable(ContextCompat.getDrawable(iv.context, drawableId))
}

// Only the untranslated base length is bolded, as the window's span covers base.length.
fun setBoldLabel(tv: TextView, base: String?, postfix: String?) {
    if (base != null) {
        val localizedBase = LanguageService.getInstance().getTranslation(base)
        // An empty translation falls back to the raw base text.
        val finalText = if (localizedBase.isEmpty()) base else localizedBase
        val labelText = if (postfix != null) finalText + postfix else finalText
        val start = 0
        // The clamp keeps the span inside the text when the translation is shorter, e.g. a base of
        // length 7 with a 5-character label bolds 0..5.
        val end = minOf(base.length, labelText.length)
        val spanText: Spannable = SpannableStringBuilder(labelText)
        spanText.setSpan(
            StyleSpan(BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spanText
    } else {
        tv.text = ""
    }
}

fun setValueWithUnit(tv: TextView, data: BasicFormModel?) {
    // A null model leaves the text unchanged; value and unit are joined with no space, e.g. 110
    // and mg/dL give 110mg/dL.
    data?.let {
        val v = it.inputValue
        val u = it.unit
        tv.text = tv.context.getString(R.string.H8) + " " + v + u + "."
    }
}

fun updateVisibility(iv: ImageView, data: BasicFormModel?) {
    if (data == null) {
        iv.isVisible = false
        return
    }

    val value = data.inputValue
    val threshold = data.maxValue
    val min = data.minValue
    // Only HBA1C, GRBS and FBS can show the marker; these branches need a numeric inputValue and
    // non-null bounds, and the bounds are exclusive, e.g. FBS with min 70 and max 100 hides at 100
    // and shows at 101 or 69.
    when (data.subCategory) {
        "HBA1C" -> {
            val v = value!!.toFloat()
            // HBA1C is checked against the upper bound only.
            if (v > threshold!!) {
                iv.isVisible = true
            } else {
                iv.isVisible = false
            }
        }

        "GRBS", "FBS" -> {
            val v = value!!.toFloat()
            iv.isVisible = if (v > threshold!! || v < min!!) {
                true
            } else {
                false
            }
        }
        else -> {
            iv.isVisible = false
        }
    }
}

/**
 * Same checks as updateVisibility applied to a TextView; the two must change together to keep
 * marker and text in step.
 */
fun updateTextVisibility(iv: TextView, data: BasicFormModel?) {
    if (data == null) {
        iv.isVisible = false
        return
    }

    val value = data.inputValue
    val threshold = data.maxValue
    val min = data.minValue
    when (data.subCategory) {
        "HBA1C" -> {
            val v = value!!.toFloat()
            if (v > threshold!!) {
                iv.isVisible = true
            } else {
                iv.isVisible = false
            }
        }

        "GRBS", "FBS" -> {
            val v = value!!.toFloat()
            iv.isVisible = if (v > threshold!! || v < min!!) {
                true
            } else {
                false
            }
        }
        else -> {
            iv.isVisible = false
        }
    }
}

fun setRangeStatusText(tv: TextView, data: BasicFormModel?) {
    if (data == null) return

    val value = data.inputValue
    val threshold = data.maxValue
    val min = data.minValue
    // Out-of-range values only change the text and never set the view visible; in-range values,
    // and HBA1C below its minimum, hide it; a null model or an unlisted sub-test leaves it
    // unchanged.
    when (data.subCategory) {
        "HBA1C" -> {
            val v = value!!.toFloat()
            if (v > threshold!!) {
                tv.text = tv.context.getString(R.string.v2)
            } else if (v < min!!) {
                tv.isVisible = false
            } else {
                tv.isVisible = false
            }
        }

        "GRBS" -> {
            val v = value!!.toFloat()
            if (v > threshold!!) {
                tv.text = tv.context.getString(R.string.l2)
            } else if (v < min!!) {
                tv.text = tv.context.getString(R.string.m2)
            } else {
                tv.isVisible = false
            }
        }

        "FBS" -> {
            val v = value!!.toFloat()
            if (v > threshold!!) {
                tv.text = tv.context.getString(R.string.J1)
            } else if (v < min!!) {
                tv.text = tv.context.getString(R.string.L1)
            } else {
                tv.isVisible = false
            }
        }
    }
}

fun setTargetHint(tv: TextView, category: String?) {
    if (category.isNullOrEmpty()) return
    // Categories other than these three leave the text unchanged.
    when (category) {
        "FBS" -> tv.text = tv.context.getString(R.string.I1)
        "GRBS" -> tv.text = tv.context.getString(R.string.k2)
        "HBA1C" -> tv.text = tv.context.getString(R.string.u2)
    }
}

fun setRangeText(tv: TextView, data: BasicFormModel?) {
    data?.let {
        val min = it.minValue
        val max = it.maxValue
        val unit = it.unit
        // Float bounds print with a decimal, e.g. 70 and 100 with mg/dL give (70.0 - 100.0mg/dL).
        tv.text = "(" + min + " - " + max + unit + ")"
    }
}

fun setRangeIcon(iv: ImageView, value: String?, min: Float?, max: Float?) {
    if (value == null || min == null || max == null) {
        iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.O2))
        return
    }

    // Both bounds at zero are treated as having no range and get the same O2 drawable as missing
    // input.
    if (min == 0f && max == 0f) {
        iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.O2))
        return
    }

    try {
        val v = value.toFloat()

        // Bounds are inclusive, e.g. min 3.5 and max 5.0 put 5.0 in range and 5.1 above it; a
        // non-numeric value like abc is caught and gets O2.
        if (v > max) {
            iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.l))
        } else if (v < min) {
            iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.i))
        } else {
            iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.o3))
        }
    } catch (e: NumberFormatException) {
        iv.setImageDrawable(ContextCompat.getDrawable(iv.context, R.drawable.O2))
    }
}
