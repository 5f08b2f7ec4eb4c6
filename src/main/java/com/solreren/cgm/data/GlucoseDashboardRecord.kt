/*
 * Holds one glucose reading's value, unit, date, time and meal context as nullable strings.
 */
package com.solreren.cgm.data

data class GlucoseDashboardRecord(
    val value: String?,
    val unit: String?,
    val date: String?,
    val time: String?,
    val mealContext: String?
)
