package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.provider.DietPlan
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.NoteMedicationPlan

/**
 * Each method builds a new liveData block, so its request runs once the returned LiveData gets an
 * active observer, not when the method is called.
 */
class PlansRepository : BaseRepository() {

    /*
    @Description: get diet plans of the patient
    @Parameters: no parameter
    @Return: The diet plan result
    */

    val dietPlans: LiveData<DataResult<DietPlan>> get() = liveData {
        // initial state emitted before the request completes
        val data = DataResult<DietPlan>(DataResult.LOADING)
        // Emitted first so observers can react before the request finishes; both outcomes below
        // are then built from this same object.
        emit(data)
        try {
            val response = patientWSInterface.getDietPlan(version)
            emit(DataResult.from(response, data))
        } catch (e: Exception) {
            emit(DataResult.from(e, data))
        }
    }



    /*
    @Description: Get the notes related to medication, added by the patient
    @Parameters: no parameter
    @Return: The note medication plan result
    */

    fun getNoteMedicationPlan(): LiveData<DataResult<NoteMedicationPlan>> = liveData {
        // initial state emitted before the request completes
        val data = DataResult<NoteMedicationPlan>(DataResult.LOADING)
        emit(data)
        try {
            val response = patientWSInterface.getNoteMedicationPlan(version)
            emit(DataResult.from(response, data))
        } catch (e: Exception) {
            emit(DataResult.from(e, data))
        }
    }



    /*
    @Description: Save the note related to medication plan added by the patient
    @Parameters: NoteMedicationPlan -  The note added by the patient.
    @Return: Response of type Unit
    */

    fun saveNoteMedicationPlan(note: NoteMedicationPlan): LiveData<DataResult<Unit>> = liveData {
        // initial state emitted before the request completes
        val data = DataResult<Unit>(DataResult.LOADING)
        emit(data)
        try {
            val response = patientWSInterface.addNoteMedicationPlan(version, note)
            emit(DataResult.from(response, data))
        } catch (e: Exception) {
            emit(DataResult.from(e, data))
        }
    }
}
