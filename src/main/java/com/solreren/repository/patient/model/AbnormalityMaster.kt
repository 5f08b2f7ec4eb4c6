/*
 * Groups optional abnormality configuration lists and a body list, each null unless supplied.
 */
package com.solreren.repository.patient.model

data class AbnormalityMaster(
    val masterData: List<AbnormalityConfigData>? = null,

    val listAbnormalitiesConfig: List<AbnormalityConfigData>? = null,
    val bodyList: BodyList? = null,
)
