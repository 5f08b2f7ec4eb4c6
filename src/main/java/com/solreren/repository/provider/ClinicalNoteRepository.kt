/*
 * Fetches a patient's clinical notes, lab tests, abnormalities and vitals from the provider web
 * service, and saves, updates or loads single notes. Each call wraps either the service response
 * or any Exception it throws in a DataResult built from a LOADING seed, so callers get a result
 * object instead of a thrown error. The list queries are suspend functions that return one final
 * result. Writes and detail loads return LiveData that emits LOADING first and then the outcome.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AbnormalityList
import com.solreren.repository.provider.model.AddClinicalNote
import com.solreren.repository.provider.model.LabTestList
import com.solreren.repository.provider.model.NoteItem
import com.solreren.repository.provider.model.NoteList
import com.solreren.repository.provider.model.VitalList

class ClinicalNoteRepository : BaseRepository() {


    /**
     * The null defaults for visitId, providerId and text go to getNotesList unchanged, so a call
     * with only patientId sends null for every other filter.
     */
    suspend fun getListOfClinicalNote(patientId: Long?,
                                      visitId: Long? = null,
                                      providerId: Long? = null,
                                      text : String? = null): DataResult<NoteList> {
        // This LOADING result is never returned as it stands; DataResult.from uses it as the base
        // for the success or failure result.
        val response = DataResult<NoteList>(DataResult.LOADING)
        return try {
            DataResult.from(getProviderWSInterface().getNotesList(version, patientId,visitId, providerId,text), response)
        } catch (retroficEx: Exception) {
            // Catching Exception turns any failure thrown by the service call into a DataResult,
            // so the suspending caller needs no try block of its own.
            DataResult.from(retroficEx, response)
        }
    }

    /**
     * Follows the same seed-then-from pattern as the note list, without the text filter.
     */
    suspend fun getListOfLabTest(patientId: Long?,
                                 visitId: Long? = null,
                                 providerId: Long? = null): DataResult<LabTestList> {
        val response = DataResult<LabTestList>(DataResult.LOADING)
        return try {
            DataResult.from(getProviderWSInterface().getLabTestList(version, patientId,visitId, providerId), response)
        } catch (retroficEx: Exception) {
            DataResult.from(retroficEx, response)
        }
    }

    suspend fun getListOfAbnormality(patientId: Long?,
                                 visitId: Long? = null,
                                 providerId: Long? = null): DataResult<AbnormalityList> {
        val response = DataResult<AbnormalityList>(DataResult.LOADING)
        return try {
            DataResult.from(getProviderWSInterface().getAbnormalityList(version, patientId,visitId, providerId), response)
        } catch (retroficEx: Exception) {
            DataResult.from(retroficEx, response)
        }
    }


    /**
     * All four list methods differ only in their result type and in the service method they call.
     */
    suspend fun getListOfVital(patientId: Long?,
                                 visitId: Long? = null,
                                 providerId: Long? = null): DataResult<VitalList> {
        val response = DataResult<VitalList>(DataResult.LOADING)
        return try {
            DataResult.from(getProviderWSInterface().getVitalsList(version, patientId,visitId, providerId), response)
        } catch (retroficEx: Exception) {
            DataResult.from(retroficEx, response)
        }
    }

    /**
     * The liveData block runs when the LiveData becomes active, and it emits LOADING before the
     * request so observers can show progress.
     */
    fun saveClinicalNote(patientId: Long?, clinicalNote : AddClinicalNote): LiveData<DataResult<Unit>> = liveData {
        val emitSource = DataResult<Unit>(DataResult.LOADING)
        emit(emitSource)
        try {
            val response = getProviderWSInterface().addClinicalNote(version,patientId, clinicalNote)
            emit(DataResult.from(response, emitSource))
        } catch (retroficEx: Exception) {
            emit(DataResult.from(retroficEx, emitSource))
        }
    }


    /**
     * noteId selects the note to replace, and patientId and noteId are passed through as given,
     * null included.
     */
    fun updateClinicalNote(patientId: Long?, noteId : Long?, clinicalNote : AddClinicalNote): LiveData<DataResult<Unit>> = liveData {
        val emitSource = DataResult<Unit>(DataResult.LOADING)
        emit(emitSource)
        try {
            val response = getProviderWSInterface().updateClinicalNote(version,patientId,noteId, clinicalNote)
            emit(DataResult.from(response, emitSource))
        } catch (retroficEx: Exception) {
            emit(DataResult.from(retroficEx, emitSource))
        }
    }
    /**
     * Unlike save and update, this method takes non-null ids.
     */
    fun getClinicalNoteDetails(patientId : Long,noteId: Long): LiveData<DataResult<NoteItem>> = liveData {

        val emitSource = DataResult<NoteItem>(DataResult.LOADING)
        emit(emitSource)
        try {
            val response = getProviderWSInterface().getClinicalNote(version,patientId,noteId)
            emit(DataResult.from(response, emitSource))
        } catch (retroficEx: Exception) {
            // Failure is emitted as a value, so observers receive LOADING and then one outcome.
            emit(DataResult.from(retroficEx, emitSource))
        }

    }
}
