/*
 * Converts temperatures between Celsius and Fahrenheit and checks text input against fixed
 * inclusive ranges. Only the temperature check and the Fahrenheit parser catch parse errors; every
 * other check throws NumberFormatException on text it cannot parse.
 */
package com.solreren.healthvault.vitals.util

import android.text.TextUtils

import com.solreren.base.util.e

object VitalMeasurements {
    /**
     * Example: 37.0 gives 66.6 + 32 = 98.6.
     */
    fun celsiusToFahrenheit(celsius: Double): Double =
      ((9 * celsius / 5) + 32)

    fun fahrenheitToCelsius(fahrenheit: Double): Double =
      ((fahrenheit - 32) * 5 / 9)

    /**
     * Blank and unparsable input both give 0.0, the same result as a real input of "32", so a
     * caller cannot tell these cases apart.
     */
    fun convertFahrenheitStringToCelsius(fahrenheit: String?): Double {
      return try {
          if (fahrenheit.isNullOrEmpty()) {
              0.0
          } else {
              fahrenheitToCelsius(fahrenheit.toDouble())
          }
      } catch (e: NumberFormatException){
          this.e("convertFahrenheitToCelsius NumberFormatException", e = e)
          0.0
      }
    }

    /**
     * Decimal text such as "120.5" makes toInt throw.
     */
    fun isGreaterThan(highNumber: String?, lowNumber: String?): Boolean =
      if (highNumber.isNullOrEmpty() || lowNumber.isNullOrEmpty())
          false
      else
          highNumber.toInt() > lowNumber.toInt()

    /**
     * The bounds are inclusive: "30" and "200" pass, while "29" and "201" fail.
     */
    fun isValidHeartRate(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (30..200).contains(value?.toInt()))
          true
      else false

    fun isValidHeartRateFloat(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (30.0f..200.0f).contains(value?.toFloat() ?: 0.0f))
          true
      else false

    fun isValidSystolic(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (30..350).contains(value?.toInt()))
          true
      else false

    /**
     * The float is truncated before the range check, so "350.9" passes as 350 and "29.9" fails as
     * 29.
     */
    fun isValidSystolicDecimal(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (30..350).contains(value?.toFloat()?.toInt()))
          true
      else false

    fun isValidOxygenSaturation(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (70..100).contains(value?.toInt()))
          true
      else false

    fun isValidOxygenSaturationDecimal(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (70..100).contains(value?.toFloat()?.toInt()))
          true
      else false

    fun isValidMinuteValue(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (0..60).contains(value?.toInt()))
          true
      else false

    fun isValidMinuteValueDecimal(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (0..60).contains(value?.toFloat()?.toInt()))
          true
      else false

    fun isValidDiastolic(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (40..300).contains(value?.toInt()))
          true
      else false

    /**
     * This check compares the float itself, so "300.5" fails here even though a truncating check
     * would pass it.
     */
    fun isValidDiastolicDecimal(value: String?): Boolean =
      if (!TextUtils.isEmpty(value) && (40.0f..300.0f).contains(value?.toFloat() ?: 0.0f))
          true
      else false

    /**
     * Any parse failure, or a null value reaching !!, is caught and returns false.
     */
    fun isValidTemperature(value: String?): Boolean = try {
          if (!TextUtils.isEmpty(value) && (33.0..42.0).contains(value?.toDouble()!!))
              true
          else false
      } catch (e: Exception) {
        false
      }
}
