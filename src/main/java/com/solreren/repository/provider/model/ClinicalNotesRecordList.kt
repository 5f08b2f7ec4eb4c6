/*
 * Holds one patient's clinical note alerts together with that patient's profile, id and name, in
 * the shape Gson reads from JSON.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON key clinicalNoteList fills clinicalNotesList, and any absent key leaves its field null.
 */
class ClinicalNotesRecordList(
    @SerializedName("profile")
    var profile: String? = null,
    @SerializedName("patientId")
    var patientId: Long? = null,
    @SerializedName("patientName")
    var patientName: String? = null,
    @SerializedName("clinicalNoteList")
    var clinicalNotesList: ArrayList<ClinicalNoteAlert>? = null
)
