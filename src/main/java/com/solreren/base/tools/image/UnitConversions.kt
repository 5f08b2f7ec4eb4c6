package com.solreren.base.tools.image

import java.util.Locale
import kotlin.math.roundToInt

/*
 * Imperial/metric conversions the health profile calls (weight in kg/lb, lengths in cm/in, height as
 * feet and inches). Values are stored metric; text input that does not parse gives 0.0 (or null for a
 * height that is not "feet inches").
 */

private const val KG_PER_LB = 0.45359237
private const val CM_PER_INCH = 2.54

private fun round1(value: Double): Double = String.format(Locale.ENGLISH, "%.1f", value).toDouble()

fun poundsToKilograms(pounds: String): Double = round1((pounds.toDoubleOrNull() ?: 0.0) * KG_PER_LB)

fun kilogramsToPounds(kilograms: String): Double = round1((kilograms.toDoubleOrNull() ?: 0.0) / KG_PER_LB)

fun inchesToCentimeters(inches: String): Double = round1((inches.toDoubleOrNull() ?: 0.0) * CM_PER_INCH)

/** "5 7", "5' 7\"" or "5" (feet, then inches) to centimetres; null when no feet value is given. */
fun feetInchesToCentimeters(feetInches: String): Double? {
    val parts = feetInches.split(Regex("[^0-9.]+")).filter { it.isNotEmpty() }
    val feet = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
    val inches = parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0
    return round1((feet * 12 + inches) * CM_PER_INCH)
}

private fun feetAndInches(centimeters: Double): Pair<Int, Int> {
    val totalInches = (centimeters / CM_PER_INCH).roundToInt()
    return Pair(totalInches / 12, totalInches % 12)
}

/** 170.0 cm gives "5' 7\"": feet and inches separated by one space. */
fun heightToFeetInchesText(centimeters: Double): String {
    val (feet, inches) = feetAndInches(centimeters)
    return "$feet' $inches\""
}

/** 170.0 cm gives "5 7": the digits of heightToFeetInchesText. */
fun heightToFeetInchesDigits(centimeters: Double): String {
    val (feet, inches) = feetAndInches(centimeters)
    return "$feet $inches"
}

fun formatHeightImperial(centimeters: Double?): String =
    centimeters?.let { heightToFeetInchesText(it) } ?: ""
