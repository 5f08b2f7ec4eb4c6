/*
 * Binds vital readings to views: each function maps a vital lookup key such as "HEART_RATE", or a
 * status key such as "HIGH", to a drawable or string and writes it to the given view. Several
 * functions only delegate to VitalFormatter. The summary builders join a status phrase with a
 * vital name. buildSummaryText reads strings through the app-wide context, while setSummaryText
 * uses the view's context.
 */
package com.solreren.healthvault.vitals.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Resources
import com.solreren.base.util.DateUtil
import com.solreren.healthvault.R
import com.solreren.healthvault.vitals.model.VitalsSummaryModel

import java.util.Calendar
import java.util.Locale

/**
 * A null calendar clears the text and hides the view with INVISIBLE, so its layout space is kept.
 */
fun setDateText(view: TextView, calendar: Calendar?) {
    val date = calendar?.time
    date?.let {
        val str = DateUtil.getDateLabelWithTime(view.context, date)
        view.visibility = View.VISIBLE
        view.setText(str)
    } ?: run {
        view.text = null
        view.visibility = View.INVISIBLE
    }
}

/**
 * A positive resource id wins over raw text. When neither is set, the error is cleared.
 */
fun setErrorText(view: TextInputLayout, resources: Resources?) {
    val resId = resources?.resources ?: 0
    if (resId > 0) {
        view.error = view.context.getString(resources?.resources!!)
    } else if (!resources?.text.isNullOrEmpty()) {
        view.error = resources?.text
    } else {
        view.error = null
    }
}

/**
 * SYSTOLIC, DIASTOLIC and any unknown key all share drawable i4.
 */
fun setVitalIcon(view: ImageView, vitalLookUp: String) {
    when (vitalLookUp) {
        "HEART_RATE" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.j4))
        "TEMPERATURE" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.m4))
        "SYSTOLIC" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.i4))
        "DIASTOLIC" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.i4))
        "OXYGEN_SATURATION" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.k4))
        "RESPIRATORY_RATE" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.l4))
        else ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.i4))
    }
}

/**
 * Any status not listed, including null, gets the neutral drawable o3.
 */
fun setStatusIcon(view: ImageView, statusKey: String?) {
    when (statusKey) {
        "HIGH_SYSTOLIC",
        "HIGH",
        "HIGH_DIASTOLIC" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.l))

        "LOW",
        "LOW_DIASTOLIC" ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.i))

        else ->
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.o3))
    }
}

/**
 * Returns the same value that setVitalText writes.
 */
fun getVitalText(lookUpKey: String) = VitalFormatter.normalRangeValue(lookUpKey)

fun setVitalText(view: TextView, lookUpKey: String) {
    view.text = VitalFormatter.normalRangeValue(lookUpKey)
}

fun setVitalSubtitle(view: TextView, lookUpKey: String) {
    view.text = VitalFormatter.fahrenheitUnitFor(lookUpKey)
}

/**
 * When the lookup key is unknown or the summary is null, this returns "" early. A null app context
 * makes it return null instead. Example: normalcy "HIGH" with "HEART_RATE" gives the F2 text, a
 * space, then the C2 text in lower case.
 */
fun buildSummaryText(summary: VitalsSummaryModel?): String? {
    val context: Context? = AppContextProvider.getInstance().appContext

    val statusText = when (summary?.normalcy) {
        "HIGH_SYSTOLIC" -> context?.getString(R.string.H2)
        "LOW" -> context?.getString(R.string.a4)
        "HIGH" -> context?.getString(R.string.F2)
        "HIGH_DIASTOLIC" -> context?.getString(R.string.G2)
        "LOW_DIASTOLIC" -> context?.getString(R.string.b4)
        else -> null
    }

    val vitalText = when (summary?.lookUpKey) {
        "HEART_RATE"        -> R.string.C2
        "TEMPERATURE"       -> R.string.Y6
        "SYSTOLIC"          -> R.string.V
        "DIASTOLIC"         -> R.string.V
        "OXYGEN_SATURATION" -> R.string.r5
        "RESPIRATORY_RATE"  -> R.string.b6
        else -> return ""
    }

    // Locale.ENGLISH keeps lower-casing stable whatever the device locale is; under Turkish rules,
    // for example, "I" would become a dotless i.
    return if (vitalText > 0) {
        if (statusText.isNullOrEmpty()) {
            context?.getString(vitalText)
        } else {
            "$statusText ${context?.getString(vitalText)?.lowercase(Locale.ENGLISH)}"
        }
    } else ""
}

/**
 * Uses the same key tables as buildSummaryText but writes to the view. An unknown key blanks the
 * text and yields 0, so it ends in the final else branch.
 */
fun setSummaryText(view: TextView, summary: VitalsSummaryModel?) {
    val statusText = when (summary?.normalcy) {
        "HIGH_SYSTOLIC" -> view.context.getString(R.string.H2)
        "LOW" -> view.context.getString(R.string.a4)
        "HIGH" -> view.context.getString(R.string.F2)
        "HIGH_DIASTOLIC" -> view.context.getString(R.string.G2)
        "LOW_DIASTOLIC" -> view.context.getString(R.string.b4)
        else -> null
    }

    val vitalText = when (summary?.lookUpKey) {
        "HEART_RATE"        -> R.string.C2
        "TEMPERATURE"       -> R.string.Y6
        "SYSTOLIC"          -> R.string.V
        "DIASTOLIC"         -> R.string.V
        "OXYGEN_SATURATION" -> R.string.r5
        "RESPIRATORY_RATE"  -> R.string.b6
        else -> {view.text = ""; 0}
    }

    if (vitalText > 0) {
        if (statusText.isNullOrEmpty()) {
            view.setText(vitalText)
        } else {
            view.text = "$statusText ${view.context.getString(vitalText).lowercase(Locale.ENGLISH)}"
        }
    } else view.text = ""
}


/**
 * Shows the same vital names as the summary text, without a status prefix.
 */
fun setVitalTitle(view: TextView, vitalLookUp: String) {
    when (vitalLookUp) {
        "HEART_RATE" ->
            view.setText(R.string.C2)
        "TEMPERATURE" ->
            view.setText(R.string.Y6)
        "SYSTOLIC" ->
            view.setText(R.string.V)
        "DIASTOLIC" ->
            view.setText(R.string.V)
        "OXYGEN_SATURATION" ->
            view.setText(R.string.r5)
        "RESPIRATORY_RATE" ->
            view.setText(R.string.b6)
        else ->
            view.setText("")
    }
}

/**
 * Returns the same value that setVitalName writes.
 */
fun getVitalName(lookUpKey: String) = VitalFormatter.unitFor(lookUpKey)

fun setVitalName(view: TextView, lookUpKey: String) {
    view.text = VitalFormatter.unitFor(lookUpKey)
}

fun setVitalHint(view: TextView, lookUpKey: String) {
    view.text = VitalFormatter.celsiusUnitFor(lookUpKey)
}
