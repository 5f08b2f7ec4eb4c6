/*
 * Turns vital-sign readings, keyed by lookupKey strings such as HEART_RATE or SYSTOLIC, into
 * display text, status codes and localized advice. The number formatters drop a trailing ".0" or
 * round temperature to one decimal, then add a unit, and blood pressure joins two readings into
 * one "x/y" string. Status checks compare readings with the min/max table from AccountSession,
 * which findNormalRange reads on each call, so the table must be loaded first. buildSummaries uses
 * the formatters and status checks to build VitalsSummaryModel rows, and their status strings can
 * then go to adviceFor. Unknown keys give null or an empty string.
 */
package com.solreren.healthvault.vitals.util

import android.content.Context
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.Vitals
import java.util.ArrayList
import java.util.Locale

object VitalFormatter {

  /**
   * SYSTOLIC and DIASTOLIC share the single blood pressure label, unlike vitalName, which names
   * them separately; unknown or null keys give "".
   */
  fun vitalLabel(context: Context, key: String?): String {
    return when (key) {
      "HEART_RATE" -> context.getString(R.string.heart_rate)
      "TEMPERATURE" -> context.getString(R.string.temperature)
      "OXYGEN_SATURATION" -> context.getString(R.string.oxygen_saturation)
      "RESPIRATORY_RATE" -> context.getString(R.string.respiratory_rate)
      "SYSTOLIC",
      "DIASTOLIC" -> context.getString(R.string.blood_pressure)
      else -> ""
    }
  }



  /**
   * Whole readings lose their decimal part through the string replaces, so 72.0 becomes "72.0" and
   * then "72bpm"; null or NaN gives "0bpm".
   */
  fun formatHeartRate(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      "${value.toString().trim().replace(".00", "").replace(".0", "")}bpm"
    } else {
      "0bpm"
    }
  }

  /**
   * Same number text as formatHeartRate but without the unit, so 72.0 gives "72".
   */
  fun formatHeartRateValue(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      value.toString().trim().replace(".00", "").replace(".0", "")
    } else {
      "0"
    }
  }

  /**
   * Same number handling as formatHeartRate, so 97.0 gives "97%"; null or NaN gives "0%".
   */
  fun formatOxygen(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      "${value.toString().trim().replace(".00", "").replace(".0", "")}%"
    } else {
      "0%"
    }
  }

  fun formatOxygenValue(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      value.toString().trim().replace(".00", "").replace(".0", "")
    } else {
      "0"
    }
  }

  /**
   * °C is used only when unitType is exactly "celcius", so null, empty or any other spelling falls
   * back to °F. Locale.ENGLISH keeps a dot as the decimal separator in every device locale, and
   * 98.6 with "fahrenheit" gives "98.6°F".
   */
  fun formatTemperature(value: Double?, unitType: String?): String {
    val unit = if (unitType?.isNotEmpty() == true && unitType == "celcius") "\u00B0C" else "\u00B0F"
    return if (value != null && !value.isNaN()) {
      "${"%.1f".format(Locale.ENGLISH, value)}$unit"
    } else {
      "0$unit"
    }
  }

  /**
   * Rounds to one decimal with no unit, so 98.6 gives "98.6"; null or NaN gives "0", which has no
   * decimal.
   */
  fun formatTemperatureValue(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      "%.1f".format(Locale.ENGLISH, value)
    } else {
      "0"
    }
  }

  /**
   * Same number handling as formatHeartRate with a "/mt" suffix, so 16.0 gives "16/mt".
   */
  fun formatRespiratory(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      "${value.toString().trim().replace(".00", "").replace(".0", "")}/mt"
    } else {
      "0/mt"
    }
  }

  fun formatRespiratoryValue(value: Double?): String {
    return if (value != null && !value.isNaN()) {
      value.toString().trim().replace(".00", "").replace(".0", "")
    } else {
      "0"
    }
  }

  /**
   * The value passed as systolic is printed after the slash. Callers in this object pass the
   * diastolic reading first, so (80.0, 120.0) yields "120/80mmHg". Null or NaN in either argument
   * gives null, not a zero string.
   */
  fun formatBloodPressureWithUnit(systolic: Double?, diastolic: Double?): String? {
    return if (systolic != null && !systolic.isNaN() && diastolic != null && !diastolic.isNaN()) {
      val systolicText = systolic.toString().trim().replace(".00", "").replace(".0", "")
      val diastolicText = diastolic.toString().trim().replace(".00", "").replace(".0", "")
      "$diastolicText/${systolicText}mmHg"
    } else {
      null
    }
  }

  /**
   * Same output as formatBloodPressureWithUnit without "mmHg", so (80.0, 120.0) gives "120/80".
   */
  fun formatBloodPressure(systolic: Double?, diastolic: Double?): String? {
    return if (systolic != null && !systolic.isNaN() && diastolic != null && !diastolic.isNaN()) {
      val systolicText = systolic.toString().trim().replace(".00", "").replace(".0", "")
      val diastolicText = diastolic.toString().trim().replace(".00", "").replace(".0", "")
      "$diastolicText/$systolicText"
    }else{
      null
    }
  }

  fun formatBloodPressureRaw(systolic: Double?, diastolic: Double?): String? {
    return if (systolic != null && !systolic.isNaN() && diastolic != null && !diastolic.isNaN()) {
      val systolicText = systolic.toString().trim().replace(".00", "").replace(".0", "")
      val diastolicText = diastolic.toString().trim().replace(".00", "").replace(".0", "")
      "$diastolicText/$systolicText"
    } else {
      null
    }
  }

  /**
   * Blood pressure keys return null here because a single Vital holds only one half of the pair.
   */
  fun formatVitalWithUnit(vital: Vital?): String? {
    if (vital == null || vital.lookupKey.isEmpty()) return null
    return when (vital.lookupKey) {
      "HEART_RATE" -> formatHeartRate(vital.value)
      "TEMPERATURE" -> formatTemperature(vital.value, vital.unitType)
      "OXYGEN_SATURATION" -> formatOxygen(vital.value)
      "RESPIRATORY_RATE" -> formatRespiratory(vital.value)
      else -> null
    }
  }

  /**
   * The vitals list decides the format: an empty or null list gives null, one entry is a single
   * reading, two entries are read as a systolic/diastolic pair, and three or more give null.
   */
  fun formatVitalsValue(vitals: Vitals?): String? {
    if (vitals == null || vitals.vitals.isEmpty()) return null
    if (vitals.vitals.size == 1) return formatVitalWithUnit(vitals.vitals[0])
    if (vitals.vitals.size == 2) {
      // A pair that lacks a SYSTOLIC or DIASTOLIC entry uses 0.0 for the missing side, so a
      // DIASTOLIC of 80 alone would print "0/80mmHg".
      val systolic = when {
        vitals.vitals[0].lookupKey == "SYSTOLIC" -> vitals.vitals[0].value
        vitals.vitals[1].lookupKey == "SYSTOLIC" -> vitals.vitals[1].value
        else -> 0.0
      }
      val diastolic = when {
        vitals.vitals[0].lookupKey == "DIASTOLIC" -> vitals.vitals[0].value
        vitals.vitals[1].lookupKey == "DIASTOLIC" -> vitals.vitals[1].value
        else -> 0.0
      }
      // The diastolic value goes first, so the output reads systolic/diastolic, for example
      // "120/80mmHg".
      return formatBloodPressureWithUnit(diastolic, systolic)
    }
    return null
  }

  /**
   * Returns bare numbers without units. Only a TEMPERATURE reading with showUnit true and unitType
   * "celcius" goes through VitalMeasurements.celsiusToFahrenheit before it is rounded to one
   * decimal.
   */
  fun formatVital(vital: Vital?,showUnit: Boolean?=false): String? {
    if (vital == null || vital.lookupKey.isEmpty()) return null
    return when (vital.lookupKey) {
      "HEART_RATE" -> formatHeartRateValue(vital.value)
      "TEMPERATURE" -> {
        // Celsius readings are converted to Fahrenheit when requested
        if (showUnit == true && vital.unitType == "celcius") formatTemperatureValue(VitalMeasurements.celsiusToFahrenheit(vital.value))
        else formatTemperatureValue(vital.value)
      }
      "OXYGEN_SATURATION" -> formatOxygenValue(vital.value)
      "RESPIRATORY_RATE" -> formatRespiratoryValue(vital.value)
      else -> null
    }
  }

  /**
   * Same list rules as formatVitalsValue, but the output has no units, so a 120/80 pair gives
   * "120/80".
   */
  fun formatVitals(vitals: Vitals?,showUnit: Boolean?=false): String? {
    if (vitals == null || vitals.vitals.isEmpty()) return null
    if (vitals.vitals.size == 1) return formatVital(vitals.vitals[0],showUnit)
    if (vitals.vitals.size == 2) {
      val systolic = when {
        vitals.vitals[0].lookupKey == "SYSTOLIC" -> vitals.vitals[0].value
        vitals.vitals[1].lookupKey == "SYSTOLIC" -> vitals.vitals[1].value
        else -> 0.0
      }
      val diastolic = when {
        vitals.vitals[0].lookupKey == "DIASTOLIC" -> vitals.vitals[0].value
        vitals.vitals[1].lookupKey == "DIASTOLIC" -> vitals.vitals[1].value
        else -> 0.0
      }
      return formatBloodPressureRaw(diastolic, systolic)
    }
    return null
  }

  // Systolic and diastolic readings are paired into one blood pressure summary.
  fun buildSummaries(vitalList: List<Vital>): List<VitalsSummaryModel> {
    val result = ArrayList<VitalsSummaryModel>()
    // These hold the latest SYSTOLIC and DIASTOLIC seen so far in list order, so a half can pair
    // with a reading that came earlier in the list, not only with the next one.
    var systolicVital: Vital? = null
    var diastolicVital: Vital? = null

    vitalList.forEach { vital ->
      when (vital.lookupKey) {
        "SYSTOLIC" -> {
          systolicVital = vital
          // For the order SYSTOLIC, DIASTOLIC, the first step finds no diastolic and adds nothing,
          // and the second step adds one summary. A further SYSTOLIC would add a second summary
          // that reuses the same earlier diastolic.
          buildSummary(vital, diastolicVital)?.let { result.add(it) }
        }
        "DIASTOLIC" -> {
          diastolicVital = vital
          buildSummary(systolicVital, vital)?.let { result.add(it) }
        }
        else -> {
          // Keys that have no formatter give an empty formattedValue and a null value, and a null
          // status from vitalStatus is stored as "NORMAL".
          result.add(
            VitalsSummaryModel(
              lookUpKey = vital.lookupKey,
              formattedValue = formatVitalWithUnit(vital).orEmpty(),
              value = formatVital(vital),
              unit = unitFor(vital.lookupKey, vital.unitType),
              reportedDate = vital.reportDate,
              normalcy = vitalStatus(vital) ?: "NORMAL"
            )
          )
        }
      }
    }

    return result
  }

  /**
   * Both readings need non-null, non-NaN values, because the !! on the formatted text throws
   * otherwise. The row takes its key and unit from the systolic reading and its date from the
   * diastolic one.
   */
  private fun buildSummary(systolic: Vital?, diastolic: Vital?): VitalsSummaryModel? {
    if (systolic == null || diastolic == null) return null
    return VitalsSummaryModel(
      lookUpKey = systolic.lookupKey,
      formattedValue = formatBloodPressureWithUnit(diastolic.value,systolic.value)!!,
      value = formatBloodPressureRaw(diastolic.value, systolic.value),
      unit = unitFor(systolic.lookupKey),
      reportedDate = diastolic.reportDate,
      normalcy = bloodPressureStatus(diastolic.value, systolic.value)
    )
  }

  /**
   * Temperature is handled apart because its check depends on the unit; every other known key is
   * checked against the session range table.
   */
  fun vitalStatus(vital: Vital?): String? {
    if (vital == null || vital.lookupKey.isEmpty()) return null
    return when (vital.lookupKey) {
      "HEART_RATE",
      "SYSTOLIC",
      "DIASTOLIC",
      "OXYGEN_SATURATION",
      "RESPIRATORY_RATE" -> rangeStatus(vital.value, vital.lookupKey)
      "TEMPERATURE" -> temperatureStatus(vital.value, vital.unitType)
      else -> null
    }
  }

  /**
   * A null reading or a key missing from the table counts as "NORMAL". The bounds are inclusive,
   * and a null min or max in the table makes the !! throw.
   */
  fun rangeStatus(value: Double?, lookupKey: String): String {
    val double = value ?: return "NORMAL"
    val normalRange = findNormalRange(lookupKey) ?: return "NORMAL"
    return when {
      // With a 60–100 range, 101.0 is "HIGH", 100.0 is "NORMAL" and 59.5 is "LOW".
      double > normalRange.second!!.toInt() -> "HIGH"
      double < normalRange.first!!.toInt() -> "LOW"
      else -> "NORMAL"
    }
  }

  /**
   * This check never returns "LOW". Fahrenheit must be strictly above 98.6, while Celsius is
   * "HIGH" at or above the converted 98.6, and any other unit is "NORMAL".
   */
  fun temperatureStatus(value: Double?, unitType: String?): String {
    val temperature = value ?: return "NORMAL"
    return when (unitType) {
      "fahrenheit" -> if (temperature > 98.6) "HIGH" else "NORMAL"
      "celcius" -> if (temperature >= VitalMeasurements.fahrenheitToCelsius(98.6)) "HIGH" else "NORMAL"
      else -> "NORMAL"
    }
  }

  // Systolic is checked against the SYSTOLIC range, diastolic against the DIASTOLIC range.
  fun bloodPressureStatus(diastolic: Double?, systolic: Double?): String {
    val diastolicValue = diastolic ?: return "NORMAL"
    val systolicValue = systolic ?: return "NORMAL"

    val systolicRange = findNormalRange("SYSTOLIC") ?: return "NORMAL"
    val diastolicRange = findNormalRange("DIASTOLIC") ?: return "NORMAL"

    // Checks run in order, and systolic wins over diastolic. Taking ranges 90–120 and 60–80 as an
    // example: 130/85 and 130/70 give "HIGH", 130/55 gives "HIGH_SYSTOLIC", 85/90 gives "LOW",
    // 110/90 gives "HIGH_DIASTOLIC", and 110/55 gives "LOW_DIASTOLIC".
    return when {
      systolicValue > systolicRange.second!!.toInt() ->
        if (diastolicValue > diastolicRange.second!!.toInt()) "HIGH"
        else if (diastolicValue >= diastolicRange.first!!.toInt()) "HIGH"
        else if (systolicValue > systolicRange.second!!.toInt() && diastolicValue < diastolicRange.first!!.toInt()) "HIGH_SYSTOLIC"
        else "NORMAL"
      systolicValue < systolicRange.first!!.toInt() -> "LOW"
      diastolicValue > diastolicRange.second!!.toInt() -> "HIGH_DIASTOLIC"
      diastolicValue < diastolicRange.first!!.toInt() -> "LOW_DIASTOLIC"
      else -> "NORMAL"
    }
  }

  fun vitalName(context: Context, key: String?): String {
    return when (key) {
      "HEART_RATE" -> context.getString(R.string.heart_rate)
      "TEMPERATURE" -> context.getString(R.string.temperature)
      "SYSTOLIC" -> context.getString(R.string.systolic)
      "DIASTOLIC" -> context.getString(R.string.diastolic)
      "OXYGEN_SATURATION" -> context.getString(R.string.oxygen_saturation)
      "RESPIRATORY_RATE" -> context.getString(R.string.respiratory_rate)
      else -> ""
    }
  }

  /**
   * Only "celcius" selects °C, so a missing unitType makes a temperature read in °F.
   */
  fun unitFor(key: String?, unitType: String? = null): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "HEART_RATE" -> heartRateUnit()
      "TEMPERATURE" -> if (unitType?.isNotEmpty() == true && unitType == "celcius") celsiusUnit() else fahrenheitUnit()
      "OXYGEN_SATURATION" -> oxygenUnit()
      "RESPIRATORY_RATE" -> respiratoryUnit()
      "SYSTOLIC",
      "DIASTOLIC" -> bloodPressureUnit()
      else -> null
    }
  }

  /**
   * Always gives the Fahrenheit unit for temperature, whatever unit the reading uses.
   */
  fun standardUnitFor(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "HEART_RATE" -> heartRateUnit()
      "TEMPERATURE" -> fahrenheitUnit()
      "OXYGEN_SATURATION" -> oxygenUnit()
      "RESPIRATORY_RATE" -> respiratoryUnit()
      "SYSTOLIC",
      "DIASTOLIC" -> bloodPressureUnit()
      else -> null
    }
  }

  /**
   * Text with units for a reference range. Blood pressure uses the fixed 120/80 value, not the
   * session table.
   */
  fun normalRangeText(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "HEART_RATE" -> heartRateRange()
      "TEMPERATURE" -> temperatureReference()
      "OXYGEN_SATURATION" -> oxygenRange()
      "RESPIRATORY_RATE" -> respiratoryRange()
      "SYSTOLIC",
      "DIASTOLIC" -> bloodPressureNormalRange()
      else -> null
    }
  }


  /**
   * Same ranges as normalRangeText but without units, for example "120/80" for blood pressure and
   * "98.6" for temperature.
   */
  fun normalRangeValue(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "HEART_RATE" -> rangeText("HEART_RATE")
      "TEMPERATURE" ->  normalTemperatureText()
      "OXYGEN_SATURATION" -> rangeText("OXYGEN_SATURATION")
      "RESPIRATORY_RATE" -> rangeText("RESPIRATORY_RATE")
      "SYSTOLIC",
      "DIASTOLIC" -> bloodPressureRangeText()
      else -> null
    }
  }

  /**
   * For TEMPERATURE this returns "/" followed by the unrounded Celsius conversion of 98.6, not a
   * unit symbol.
   */
  fun fahrenheitUnitFor(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "TEMPERATURE" -> temperatureReferenceUnit()
      else -> null
    }
  }

  fun celsiusUnitFor(key: String?): String? {
    if (key.isNullOrEmpty()) return null
    return when (key) {
      "TEMPERATURE" -> celsiusUnit()
      else -> null
    }
  }

  /**
   * Returns null when the key, status or context is missing, and otherwise a list that may be
   * empty, for example when the status is "NORMAL" and isDiabetic is true.
   */
  fun adviceFor(key: String?, status: String?,context: Context?, isDiabetic: Boolean): List<String>? {
    if (key.isNullOrEmpty() || status.isNullOrEmpty() || context==null) return null
    return when (key) {
      "HEART_RATE" -> heartRateAdvice(status, context,isDiabetic)
      "TEMPERATURE" -> temperatureAdvice(status, context,isDiabetic)
      "OXYGEN_SATURATION" -> oxygenAdvice(status, context,isDiabetic)
      "RESPIRATORY_RATE" -> respiratoryAdvice(status,context,isDiabetic)
      "SYSTOLIC",
      "DIASTOLIC" -> bloodPressureAdvice(status,context,isDiabetic)
      else -> null
    }
  }

  private fun heartRateRange(): String {
    val range = findNormalRange("HEART_RATE")
    return "${range?.first}-${range?.second}bpm"
  }

  private fun oxygenRange(): String {
    val range = findNormalRange("OXYGEN_SATURATION")
    return "${range?.first}-${range?.second}%"
  }

  private fun bloodPressureNormalRange(): String? {
    return formatBloodPressureWithUnit(80.0, 120.0)
  }

  private fun bloodPressureRangeText(): String? {
    return formatBloodPressure(80.0, 120.0)
  }

  /**
   * Joins both scales, giving "98.6°F/" followed by the Celsius value rounded to one decimal with
   * °C.
   */
  private fun temperatureReference(): String {
    val fahr = formatTemperature(98.6, "fahrenheit")
    val cels = formatTemperature(VitalMeasurements.fahrenheitToCelsius(98.6), "celcius")
    return "$fahr/$cels"
  }

  /**
   * Uses the raw Double text of the conversion, so it is not rounded the way formatTemperature
   * rounds.
   */
  private fun temperatureReferenceUnit(): String  = "/${VitalMeasurements.fahrenheitToCelsius(98.6)}"

  private fun respiratoryRange(): String {
    val range = findNormalRange("RESPIRATORY_RATE")
    return "${range?.first}-${range?.second}/mt"
  }

  private fun heartRateUnit(): String = "bpm"

  private fun oxygenUnit(): String = "%"

  private fun bloodPressureUnit(): String = "mmHg"

  private fun fahrenheitUnit(): String = "\u00B0F"

  private fun celsiusUnit(): String = "\u00B0C"

  private fun respiratoryUnit(): String = "/mt"

  /**
   * No branch handles "LOW", so that status gives an empty list.
   */
  private fun temperatureAdvice(status:String,context: Context,isDiabetic: Boolean): List<String> {
    val list = arrayListOf<String>()
    when {
      status == "HIGH" -> {
        list.add(context.getString(R.string.temperature_high_advice_1))
        list.add(context.getString(R.string.temperature_high_advice_2))
      }
      status=="NORMAL" && !isDiabetic->{
        list.add(context.getString(R.string.temperature_normal_advice_1))
        list.add(context.getString(R.string.temperature_normal_advice_2))
      }
    }
    return list
  }

  /**
   * Only "LOW" and non-diabetic "NORMAL" add advice, so "HIGH" gives an empty list.
   */
  private fun oxygenAdvice(status: String, context: Context,isDiabetic: Boolean): List<String> {
    val list = arrayListOf<String>()
    when {
      status == "LOW" -> {
        list.add(context.getString(R.string.oxygen_low_advice_1))
        list.add(context.getString(R.string.oxygen_low_advice_2))
      }
      status=="NORMAL" && !isDiabetic->{
        list.add(context.getString(R.string.oxygen_normal_advice_1))
        list.add(context.getString(R.string.oxygen_normal_advice_2))
      }
    }
    return list
  }

  /**
   * "HIGH" and "LOW" add advice even for diabetic users, but normal advice, a single string, is
   * added only when isDiabetic is false.
   */
  private fun heartRateAdvice(status: String, context: Context,isDiabetic: Boolean): List<String> {
    val list = arrayListOf<String>()
    when {
      status == "HIGH" -> {
        list.add(context.getString(R.string.heart_rate_high_advice_1))
        list.add(context.getString(R.string.heart_rate_high_advice_2))
      }
      status=="LOW"->{
        list.add(context.getString(R.string.heart_rate_low_advice_1))
        list.add(context.getString(R.string.heart_rate_low_advice_2))
      }
      status=="NORMAL" && !isDiabetic->{
        list.add(context.getString(R.string.heart_rate_normal_advice))
      }
    }
    return list
  }

  /**
   * A high rate adds three advice strings, while a low rate or a non-diabetic normal rate adds
   * two.
   */
  private fun respiratoryAdvice(status : String,context: Context,isDiabetic: Boolean): List<String> {
    val list = arrayListOf<String>()
    when {
      status == "HIGH" -> {
        list.add(context.getString(R.string.respiratory_high_advice_1))
        list.add(context.getString(R.string.respiratory_high_advice_2))
        list.add(context.getString(R.string.respiratory_high_advice_3))
      }
      status=="LOW"->{
        list.add(context.getString(R.string.respiratory_low_advice_1))
        list.add(context.getString(R.string.respiratory_low_advice_2))
      }
      status=="NORMAL" && !isDiabetic->{
        list.add(context.getString(R.string.respiratory_normal_advice_1))
        list.add(context.getString(R.string.respiratory_normal_advice_2))
      }
    }
    return list
  }
  private fun normalTemperatureText(): String = "98.6"


  /**
   * Covers every status that bloodPressureStatus can return, and only "NORMAL" depends on
   * isDiabetic.
   */
  private fun bloodPressureAdvice(status : String,context: Context,isDiabetic: Boolean): List<String> {
    val list = arrayListOf<String>()
    when {
      status == "HIGH" -> {
        list.add(context.getString(R.string.blood_pressure_high_advice_1))
        list.add(context.getString(R.string.blood_pressure_high_advice_2))
      }
      status == "HIGH_SYSTOLIC" -> {
        list.add(context.getString(R.string.blood_pressure_high_systolic_advice_1))
        list.add(context.getString(R.string.blood_pressure_high_systolic_advice_2))
      }
      status=="LOW"->{
        list.add(context.getString(R.string.blood_pressure_low_advice_1))
        list.add(context.getString(R.string.blood_pressure_low_advice_2))
      }
      status == "HIGH_DIASTOLIC" -> {
        list.add(context.getString(R.string.blood_pressure_high_diastolic_advice_1))
        list.add(context.getString(R.string.blood_pressure_high_diastolic_advice_2))
      }
      status == "LOW_DIASTOLIC" -> {
        list.add(context.getString(R.string.blood_pressure_low_diastolic_advice_1))
        list.add(context.getString(R.string.blood_pressure_low_diastolic_advice_2))
      }
      status=="NORMAL" && !isDiabetic->{
        list.add(context.getString(R.string.blood_pressure_normal_advice_1))
        list.add(context.getString(R.string.blood_pressure_normal_advice_2))
      }
    }
    return list
  }


  /**
   * Gives "min-max" without a unit, for example "60-100".
   */
  private fun rangeText(key: String): String {
    val range = findNormalRange(key)
    return "${range?.first}-${range?.second}"
  }

  // Normal min/max for the given vital, taken from the session's normalcy table.
  private fun findNormalRange(key: String): Pair<Int?, Int?>? {
    // The first table row whose lookupKey matches is used. Either bound may be null, and the whole
    // result is null when the session has no table or no matching row.
    return AccountSession.getVitalNormalcy()?.find { it.lookupKey == key }?.let { normalcy ->
      normalcy.minValue to normalcy.maxValue
    }
  }
}
