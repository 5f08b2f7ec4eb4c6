package com.solreren.repository.patient.model

/**
 * Body parts grouped for the symptom picker: the "F_" parts and the others.
 */
data class BodyList(
    val bodyListFront: List<BodyListModel>? = null,
    val bodyListBack: List<BodyListModel>? = null,
)
