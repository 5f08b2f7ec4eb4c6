/*
 * Mutable holder for one meal's glucose reading, insulin dose, unit and display fields, where
 * every property defaults to null.
 */
package com.solreren.repository.patient.model.insulin

data class GlucoseIntakeDetails(
    var mealContext: String? = null,
    var mealType: String? = null,
    var value: Int? = null,
    var insulinDose: Float? = null,
    var unit: String? = null,
    var mealIcon: Int? = null,
    var dosageNumber: String? = null,
    var rbsValue: String? = null,
)
