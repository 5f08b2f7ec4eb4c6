/*
 * Formats BMI, height and weight numbers for display and binds them to TextViews. The unit is
 * metric or imperial, chosen by comparing a unit-system code with UnitSystem.IMPERIAL.code, and
 * anything else, including null, counts as metric. All BMI helpers share the same bands: below
 * 18.5 is underweight, above 30.0 is obese, 25.0 up to 30.0 is overweight, and the rest is normal.
 * A null or non-positive BMI makes getters return null and setters hide the view. Getters read
 * strings through AppContextProvider's application context and may yield null without it, while
 * setters use the view's own context. Numbers are formatted to one decimal in Locale.ENGLISH, so
 * the separator is always a dot.
 */
@file:JvmName("UiBinderHealthVaultKt")

package com.solreren.healthvault.util

import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.weight.WeightUtil
import com.solreren.repository.patient.model.Weight
import com.solreren.theme.BmiNormalColor
import com.solreren.theme.BmiObeseColor
import com.solreren.theme.BmiOverweightColor
import com.solreren.theme.BmiUnderweightColor
import java.util.Locale

fun getBmiColor(bmi: Double?): Color? {
    val value = bmi ?: return null
    // Written as !(value > 0) so that NaN is rejected too; NaN would pass a plain value <= 0 test.
    if (!(value > 0)) return null
    return when {
        value < 18.5 -> BmiUnderweightColor
        // The > 30.0 test comes before >= 25.0 so that obese wins. Boundary values: exactly 30.0
        // is overweight, exactly 25.0 is overweight and exactly 18.5 is normal.
        value > 30.0 -> BmiObeseColor
        value >= 25.0 -> BmiOverweightColor
        else -> BmiNormalColor
    }
}

fun getBmiCategory(bmi: Double?): String? {
    val value = bmi ?: return null
    if (!(value > 0)) return null
    return when {
        // Each branch returns null if the application context is missing.
        bmi < 18.5 -> AppContextProvider.getInstance().appContext?.getString(R.string.bmi_underweight)
        bmi > 30.0 -> AppContextProvider.getInstance().appContext?.getString(R.string.bmi_obese)
        bmi >= 25.0 -> AppContextProvider.getInstance().appContext?.getString(R.string.bmi_overweight)
        else -> AppContextProvider.getInstance().appContext?.getString(R.string.bmi_normal)
    }
}

/**
 * Uses the same bands as getBmiCategory and pairs each label with its matching background
 * drawable.
 */
fun setBmiCategory(textView: TextView, bmi: Double?) {
    bmi ?: run {
        textView.visibility = View.GONE
        return
    }
    if (!(bmi > 0)) {
        textView.visibility = View.GONE
        return
    }

    when {
        bmi < 18.5 -> {
            textView.text = textView.context.getString(R.string.bmi_underweight)
            textView.setBackgroundResource(R.drawable.bg_bmi_underweight)
        }

        bmi > 30.0 -> {
            textView.text = textView.context.getString(R.string.bmi_obese)
            textView.setBackgroundResource(R.drawable.bg_bmi_obese)
        }

        bmi >= 25.0 -> {
            textView.text = textView.context.getString(R.string.bmi_overweight)
            textView.setBackgroundResource(R.drawable.bg_bmi_overweight)
        }

        else -> {
            textView.text = textView.context.getString(R.string.bmi_normal)
            textView.setBackgroundResource(R.drawable.bg_bmi_normal)
        }
    }
    // Only a positive BMI reaches this line, after both the text and the background are set.
    textView.visibility = View.VISIBLE
}

fun formatBmi(bmi: Double?): String? {
    val bmiValue = bmi ?: return null
    if (!(bmiValue > 0)) {
        return null
    }
    // Rounds to one decimal, so 22.46 becomes "22.5".
    return String.format(Locale.ENGLISH, "%.1f", bmiValue)
}

fun setBmiValue(textView: TextView, bmi: Double?) {
    bmi ?: run {
        textView.visibility = View.GONE
        return
    }
    if (!(bmi > 0)) {
        textView.visibility = View.GONE
        return
    }
    val formattedBmi = String.format(Locale.ENGLISH, "%.1f", bmi)
    textView.text = formattedBmi
    textView.visibility = View.VISIBLE
}

/**
 * Only toggles visibility; it never writes text.
 */
fun setBmiVisible(textView: TextView, bmi: Double?) {
    bmi ?: run {
        textView.visibility = View.GONE
        return
    }
    if (!(bmi > 0)) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
    }
}

fun getBmiSummary(weight: Weight?): String? {
    weight ?: return null

    // weight.weight is multiplied by 10 before it is passed, and a null weight stays null.
    val bmiDouble =
        WeightUtil.INSTANCE.calculateBmi(weight.height, weight.weight?.let { it * 10 })

    // Unlike the helpers above, this path has no positivity check. Only a null result from
    // calculateBmi ends it.
    bmiDouble ?: return null

    val bmiString = AppContextProvider.getInstance().appContext?.getString(R.string.bmi_label)
    val formattedBmi = String.format(Locale.ENGLISH, "%.1f", bmiDouble)
    // Produces the label, a space and the one-decimal BMI, for example label + " 23.4".
    return "$bmiString $formattedBmi"
}

fun setBmiSummary(textView: TextView, weight: Weight?) {
    weight ?: run {
        textView.visibility = View.GONE
        return
    }

    // Same scaling as getBmiSummary, but the text goes onto the view, using the view's context.
    val bmiDouble =
        WeightUtil.INSTANCE.calculateBmi(weight.height, weight.weight?.let { it * 10 } ?: kotlin.run { null })

    bmiDouble ?: run {
        textView.visibility = View.GONE
        return
    }

    val bmiString = textView.context.getString(R.string.bmi_label)
    val formattedBmi = String.format(Locale.ENGLISH, "%.1f", bmiDouble)
    textView.text = "$bmiString $formattedBmi"
    textView.visibility = View.VISIBLE
}

fun getHeightFeet(bmi: Double?): String {
    bmi?.let {
        // The value passed as bmi is converted with 0.0328084 feet per centimetre and floored. For
        // example 175.0 gives 5.74, which becomes "5". Null gives "".
        val heightFt = kotlin.math.floor(bmi * 0.0328084)
        heightFt?.let {
            return heightFt.toInt().toString()
        }
    } ?: return ""
}

fun getHeightInches(bmi: Double?): String {
    bmi?.let {
        // Keeps the fractional foot and turns it into inches, truncating rather than rounding:
        // 175.0 gives 0.74 × 12 = 8.9, which becomes "8".
        val remHeightFt = bmi * 0.0328084 - kotlin.math.floor(bmi * 0.0328084)
        return (remHeightFt * 12).toInt().toString()
    } ?: return ""
}

/**
 * Unlike the functions below, the value is used at its own scale, with no division by 10. Imperial
 * multiplies by 2.20462, so 70.0 becomes "154.3". Null clears the text.
 */
fun setWeightValue(editText: TextView, value: Double?, unitSystemOpted: String?) {
    value?.let {
        if (unitSystemOpted?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
            val weightLbs = value * 2.20462
            val strWeight = String.format(Locale.ENGLISH, "%.1f", weightLbs)
            editText.text = strWeight
        } else {
            val strWeight = String.format(Locale.ENGLISH, "%.1f", value)
            editText.text = strWeight
        }
    } ?: run {
        editText.text = ""
    }
}

fun getWeightString(value: Double?, unitSystemOpted: String?): String {
    value ?: return ""

    // The value is weight × 10. For 705.0 the metric result is "70.5" and the imperial result is
    // 705 × 2.20462 / 10, which gives "155.4". Null gives "".
    return if (unitSystemOpted?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
        val weightLbs = value * 2.20462 / 10
        String.format(Locale.ENGLISH, "%.1f", weightLbs)
    } else {
        val weightKg = value / 10
        String.format(Locale.ENGLISH, "%.1f", weightKg)
    }

}

fun setWeightString(editText: TextView, value: Double?, unitSystemOpted: String?) {
    // value = weight * 10
    value?.let {
        // Same conversion and rounding as getWeightString, written to the view. A null value
        // clears the text.
        if (unitSystemOpted?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
            val weightLbs = value * 2.20462 / 10
            val strWeight = String.format(Locale.ENGLISH, "%.1f", weightLbs)
            editText.text = strWeight
        } else {
            val weightKg = value / 10
            val strWeight = String.format(Locale.ENGLISH, "%.1f", weightKg)
            editText.text = strWeight
        }
    } ?: run {
        editText.text = ""
    }
}

fun getUnitLabel(): String? {
    val context = AppContextProvider.getInstance().appContext
    // Reads the unit system from AccountSession rather than from an argument. Null or any
    // non-imperial code yields the metric label.
    return if (AccountSession.getUnitSystem()?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
        context?.getString(R.string.unit_label_imperial)
    } else {
        context?.getString(R.string.unit_label_metric)
    }
}

fun setUnitLabel(editText: TextView, value: String?) {
    // Same choice as getUnitLabel, resolved through the view's context. The value argument plays
    // no part in it.
    if (AccountSession.getUnitSystem()?.compareTo(UnitSystem.IMPERIAL.code) == 0) {
        editText.text = editText.context.getString(R.string.unit_label_imperial)
    } else {
        editText.text = editText.context.getString(R.string.unit_label_metric)
    }
}

fun setWeightSummary(textView: TextView, value: Double?, unitSystemOpted: String) {
    value?.let {
        var unit = ""
        // After the imperial branch, weightKg holds pounds. For example 700.0 becomes 70.0, then
        // 154.3 lb.
        var weightKg = value / 10

        if (unitSystemOpted.compareTo(UnitSystem.IMPERIAL.code) == 0) {
            weightKg = weightKg * 2.20462
            unit = textView.context.getString(R.string.weight_unit_imperial)
        } else {
            unit = textView.context.getString(R.string.weight_unit_metric)
        }

        // The sentence prefix depends on whether the signed-in account is a patient.
        var summary = if (AccountSession.isPatient()) {
            textView.context.getString(R.string.weight_summary_patient)
        } else {
            textView.context.getString(R.string.weight_summary_other)
        }

        // The result reads prefix, space, one-decimal number, space, unit. A null value hides the
        // view instead.
        summary = summary + " " + String.format(Locale.ENGLISH, "%.1f", weightKg) + " " + unit
        textView.text = summary
        textView.visibility = View.VISIBLE
    } ?: run {
        textView.visibility = View.GONE
    }
}
