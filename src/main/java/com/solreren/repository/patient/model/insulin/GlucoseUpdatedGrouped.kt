/*
 * Groups a patient's glucose intake details by date; every field is mutable and starts null, with
 * no Gson key annotations.
 */
package com.solreren.repository.patient.model.insulin

import com.solreren.base.model.provider.Patient

data class GlucoseUpdatedGrouped(
    var patient: Patient? = null,
    var date: String? = null,
    var glucoseIntakeDetails: List<GlucoseIntakeDetails>? = null,
    var patientInfoInsulin: String? = null,
    var formattedDate: String? = null
)
