/*
 * Immutable record of one vital reading, with a required lookup key, formatted value and normalcy,
 * and optional raw value, unit, date and ids.
 */
package com.solreren.healthvault.vitals.model

data class VitalsSummaryModel(
    val lookUpKey : String,
    val formattedValue : String,
    val value : String?,
    val unit : String?,
    val reportedDate : String? = null,
    val normalcy : String,
    val hasMoreDetails : Boolean? = false,
    val reportedVitalSignsId : Long? = null,
    val vitalReportId : Long? = null
    )
