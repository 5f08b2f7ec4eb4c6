/*
 * Merges a current and a previous insulin prescription into one display model that holds at most
 * one entry per meal slot. For each fixed lookup key, it takes the first active schedule item
 * (status 1) from each prescription. A slot that is found in neither prescription is skipped. The
 * list order follows the key list, not the source schedules.
 */
package com.solreren.insulin.utils

import com.solreren.repository.patient.model.insulin.InsulinDosageUpdateModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionData
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel

object InsulinRbsListingUtil {

     fun buildDisplayModel(model: InsulinDosageUpdateModel?): InsulinPrescriptionDisplayModel {
        val currentSchedule = model?.currentPrescription?.schedule
        val lastSchedule = model?.lastPrescription?.schedule

        // "SNACKS" is not listed, so snack items never reach the display model.
        val lookUpKeys = listOf(
            "BREAKFAST",
            "LUNCH",
            "DINNER",
            "BEDTIME"
        )

        val displayModel = InsulinPrescriptionDisplayModel()

        for (key in lookUpKeys) {
            val current = currentSchedule?.firstOrNull {
                it.lookupKey == key && it.status == 1
            }

            val last = lastSchedule?.firstOrNull {
                it.lookupKey == key && it.status == 1
            }

            if (current != null || last != null) {
                val data = InsulinPrescriptionData().apply {
                    lookUpKey = key

                    if (current != null) {
                        prescriptionsCurrent = current
                    }

                    if (last != null) {
                        prescriptionsLast = last
                    }
                }

                // The list is created on the first matching slot. If no slot matches,
                // prescriptions keeps the model's default value.
                if (displayModel.prescriptions.isNullOrEmpty()) {
                    displayModel.prescriptions = arrayListOf()
                }

                if (data.prescriptionsCurrent != null || data.prescriptionsLast != null) {

                    displayModel.prescriptions!!.add(data)
                }
            }
        }

        // Only the current prescription's update time is kept; the last prescription's time is not
        // carried over.
        displayModel.updatedAt = model?.currentPrescription?.updatedAt

        return displayModel
    }
}
