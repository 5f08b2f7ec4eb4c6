/*
 * Wraps each call on providerWSInterface for the provider side of the app in a DataResult.
 * Functions that return LiveData use the liveData builder: they emit a LOADING DataResult, then
 * one value that DataResult.from builds from the response or from the caught exception. Suspend
 * functions make the same call once and return that single DataResult, with no loading step. In
 * both shapes the LOADING object is built before the request and passed to DataResult.from with
 * the outcome. The interface and the version sent with every request are not declared in this
 * class.
 */
package com.solreren.repository.provider

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.UserProfile
import com.solreren.base.model.patient.FollowUpReminderModel
import com.solreren.base.model.provider.DietPlan
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.provider.model.AddDoctorRequest
import com.solreren.repository.provider.model.ClinicalNotesAlertResponse
import com.solreren.repository.provider.model.ClinicalNotificationResponse
import com.solreren.repository.provider.model.CoachListResponseModel
import com.solreren.repository.provider.model.CoachNoteLIst
import com.solreren.repository.provider.model.CoachNotes
import com.solreren.repository.provider.model.DashboardCount
import com.solreren.repository.provider.model.DietPatientModel
import com.solreren.repository.provider.model.DietPlanList
import com.solreren.repository.provider.model.DoctorList
import com.solreren.repository.provider.model.HealthSummaryModel
import com.solreren.repository.provider.model.PatientCount
import com.solreren.repository.provider.model.PatientList
import com.solreren.repository.provider.model.UpdateDietModel

/**
 * Declares no fields of its own, so each call below builds a new LiveData or request, and two
 * calls with the same arguments make two separate requests.
 */
class ProviderRepository : BaseRepository() {

    fun addCoachNotes(coachNotes: CoachNotes?, patientId: Long?): LiveData<DataResult<ErrorMessage>> {
        // The block starts when the returned LiveData gets its first active observer. Once it has
        // run to the end it is not re-run for later observers, so sending the note again needs a
        // new call to this function.
        return liveData {
            // Writes a debug log under the tag "reached" each time the block starts, before any
            // request is made.
            Log.d("reached", "Reached Repository")

            // Emitting this before the request lets observers show a loading state, so each
            // request gives an observer two values: LOADING, then the outcome.
            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                // Arguments go in the order version, patientId, coachNotes, which differs from
                // this function's parameter order. Both nullable values are passed through
                // unchecked.
                val response = providerWSInterface.addCoachNotes(version, patientId, coachNotes)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                // Any Exception from the call becomes the second emitted value, so the LiveData
                // does not end with a thrown error.
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * Suspends until the request ends and returns one DataResult, so callers need a coroutine and
     * never see a LOADING value. coachId has no default even though it follows two defaulted
     * parameters, so a call such as getCoachNoteList(coachId = 5) must name it.
     */
    suspend fun getCoachNoteList(
        patientId: Long? = null,
        providerId: Long? = null,
        coachId: Long?
    ): DataResult<CoachNoteLIst> {


        // Built only to be handed to DataResult.from below; it is never returned on its own.
        val result = DataResult<CoachNoteLIst>(DataResult.LOADING)
        return try {
            // The request takes coachId before patientId and providerId, the reverse of this
            // function's parameter order, and the arguments are matched here by position.
            val response = providerWSInterface.getCoachNotes(
                version, coachId, patientId, providerId
            )
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * The result type is Unit, while the coach-note functions use ErrorMessage.
     */
    fun addDietToPatient(diet: DietPatientModel): LiveData<DataResult<Unit>> {
        return liveData {

            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.addDietToPatient(version, diet)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun getHealthSummaryUpdates(patientId: Long?): LiveData<DataResult<HealthSummaryModel>> {
        return liveData {
            val result = DataResult<HealthSummaryModel>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.getHealthSummaryUpdates(version, patientId)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun addFollowUpReminderToPatient(
        followUpReminderModel: FollowUpReminderModel
    ): LiveData<DataResult<ErrorMessage>> {
        return liveData {

            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.addFollowUpReminderToPatient(
                        version,
                        followUpReminderModel
                    )
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun updateFollowUpReminderToPatient(
        followUpReminderModel: FollowUpReminderModel,
        id: Long?
    ): LiveData<DataResult<ErrorMessage>> {
        return liveData {

            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.updateFollowUpReminderToPatient(
                        version,
                        followUpReminderModel,
                        id
                    )
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    // Diet services

    fun getDietPlanList(): LiveData<DataResult<DietPlanList>> {
        // Calls getDietList with only the version. The suspend getDietList below calls the same
        // interface method name with patientId and providerId as well, so this form sends neither
        // id.
        return liveData {
            val result = DataResult<DietPlanList>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.getDietList(version)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * A suspending way to get the diet list narrowed by id. For example, getDietList(patientId =
     * 7) sends 7 and a null providerId.
     */
    suspend fun getDietList(
        patientId: Long? = null,
        providerId: Long? = null
    ): DataResult<DietPlanList> {
        val result = DataResult<DietPlanList>(DataResult.LOADING)
        return try {
            val response = providerWSInterface.getDietList(
                version,
                patientId, providerId
            )
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    fun getDietPlanDetails(dietId: Long?): LiveData<DataResult<DietPlan>> {
        return liveData {
            val result = DataResult<DietPlan>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.getDietDetails(version, dietId)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * dietId is sent apart from the UpdateDietModel body, in the request order version, dietId,
     * diet.
     */
    fun updateDiet(
        dietId: Long?,
        diet: UpdateDietModel
    ): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.updateDiet(version, dietId, diet)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * Takes a diet id and a meal id. deleteDietPlan further down takes a diet id and a patient id
     * instead, and goes through a helper rather than the interface.
     */
    fun deleteDietPlanDetails(
        dietId: Long?,
        mealId: Long?
    ): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.deleteDietPlanDetails(version, dietId, mealId)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    // Doctor Services
    fun assignDoctor(addDoctorRequest: AddDoctorRequest): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.assignDoctor(version, addDoctorRequest)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * patientId and providerId are accepted but not forwarded. Only the search text reaches the
     * request.
     */
    suspend fun getListOfDoctors(patientId: Long? = null, providerId: Long? = null, query: String? = null): DataResult<DoctorList> {
        val result = DataResult<DoctorList>(DataResult.LOADING)
        return try {
            // limit is fixed at 100 and no offset is passed. search is passed by name, so any
            // interface parameters between version and search keep their defaults.
            val response = providerWSInterface.getDoctorsList(
                version, limit = 100, search = query)
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * As with getListOfDoctors, only the version and the search text reach the request. No limit
     * is passed here, unlike the fixed 100 used for doctors.
     */
    suspend fun getListOfCoach(patientId: Long? = null, providerId: Long? = null, query: String? = null): DataResult<CoachListResponseModel> {
        val result = DataResult<CoachListResponseModel>(DataResult.LOADING)
        return try {
            val response = providerWSInterface.getCoachList(
                version, search = query)
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }


    // PATIENT SERVICEs

    fun getPatientDetails(
        limit: Long? = null,
        offset: Long? = null,
        order: String? = null,
        sort: String? = null,
        filter: String? = null,
        search: String? = null,

        ): LiveData<DataResult<PatientList>> {
        return liveData {
            val result = DataResult<PatientList>(DataResult.LOADING)
            emit(result)
            try {
                // All six values are passed by position as limit, offset, order, sort, filter,
                // search, so this line and the interface signature must keep the same order. Any
                // value the caller omits is sent as null.
                val response = providerWSInterface.getPatientList(version, limit, offset, order, sort, filter, search)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    // Others

    fun getPatientSummary(): LiveData<DataResult<PatientCount>> {
        return liveData {
            val result = DataResult<PatientCount>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.getPatientSummary(version)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * date is passed on as the given String; no format check happens here.
     */
    fun getDashboardData(date: String): LiveData<DataResult<DashboardCount>> {
        return liveData {
            val result = DataResult<DashboardCount>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.getDashboard(version, date)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * The request takes patientId before remarksId, the same order as this function's parameters.
     */
    fun deleteCoachNotes(patientId: Long?, remarksId:Long?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.deleteCoachNotes(version,patientId,remarksId)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * coachNotes is the first parameter here but goes last in the request, after patientId and
     * remarksId.
     */
    fun updateCoachNotes(coachNotes: CoachNotes?, patientId: Long?,remarksId:Long?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // Uses the same tag and message as addCoachNotes, so the log cannot tell an update
            // apart from an add.
            Log.d("reached", "Reached Repository")

            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response = providerWSInterface.updateCoachNotes(version, patientId, remarksId,coachNotes)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    // Delete Follow up reminder

    fun deleteFollowUpReminder(id: Long?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(result)
            try {
                val response =
                    providerWSInterface.deleteFollowUpReminder(
                        version,
                        id
                    )
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * Suspends and returns one DataResult. If the caller leaves an id unset, it is sent as null.
     */
    suspend fun getClinicalNotifications(
        patientId: Long? = null,
        providerId: Long? = null
    ): DataResult<ClinicalNotificationResponse> {
        val result = DataResult<ClinicalNotificationResponse>(DataResult.LOADING)
        return try {
            val response = providerWSInterface.getClinicalNotifications(
                version,
                patientId, providerId
            )
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * Follows the same pattern as getClinicalNotifications but calls getClinicalNotesAlertSummary
     * and returns a ClinicalNotesAlertResponse.
     */
    suspend fun getClinicalNoteAlertList(
        patientId: Long? = null,
        providerId: Long? = null
    ): DataResult<ClinicalNotesAlertResponse> {
        val result = DataResult<ClinicalNotesAlertResponse>(DataResult.LOADING)
        return try {
            val response = providerWSInterface.getClinicalNotesAlertSummary(
                version,
                patientId, providerId
            )
            DataResult.from(response, result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    // User Profile
    fun updateProfile(
        user: UserProfile, profileImage: String? = null
    ): LiveData<DataResult<ErrorMessage>> {
        // The block only calls updateProfileData, which is not declared in this class, so whatever
        // the LiveData carries comes from that helper. Inside the block `this` is the
        // LiveDataScope, which is why the repository is passed as this@ProviderRepository.
        // profileImage goes before user, the reverse of this function's parameters.
        return liveData {
            updateProfileData(this@ProviderRepository, profileImage, user)
        }
    }

    /**
     * Unlike the Long ids elsewhere in this class, id here is a String: the path of the new image.
     */
    fun updateProfileImage(id: String?, image: String?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // id and image are passed in this function's own order. As with updateProfile, this
            // block emits nothing itself.
            updateProfileImageData(this@ProviderRepository, id, image)
        }
    }

    fun removeAssignDoctor(patientId: Long?, doctorId: Long?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // The helper takes doctorId first and patientId last, the reverse of this function's
            // parameters, with the repository between them.
            emitRemoveAssignDoctor(doctorId, this@ProviderRepository, patientId)
        }
    }

    fun cloneDietPlan(dietId: Long?): LiveData<DataResult<Unit>> {
        return liveData {
            // The block emits nothing itself; any value on the returned LiveData comes from
            // emitCloneDietPlan.
            emitCloneDietPlan(dietId, this@ProviderRepository)
        }
    }

    fun deleteDietPlan(
        dietId: Long?
        , patientId: Long?
    ): LiveData<DataResult<Unit>> {
        return liveData {
            // Uses the same argument layout as emitRemoveAssignDoctor: dietId, then the
            // repository, then patientId.
            emitDeleteDietPlan(dietId, this@ProviderRepository, patientId)
        }
    }

}
