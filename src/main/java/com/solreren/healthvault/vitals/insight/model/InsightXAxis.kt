/*
 * Mutable holder for an optional formatted string plus two optional min/max date ranges.
 */
package com.solreren.healthvault.vitals.insight.model

import java.util.Date

data class InsightXAxis(
    var formattedResult: String? = null,
    var minValue: Date? = null,
    var maxValue: Date? = null,
    var reportedDateMin: Date? = null,
    var reportedDateMax: Date? = null

)
