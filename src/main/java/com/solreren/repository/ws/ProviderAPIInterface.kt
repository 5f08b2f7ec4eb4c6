/*
 * Declares the Retrofit endpoint contract that a provider-side client uses to read and change
 * patient data on the server: patients, diets, coach remarks, clinical notes and documents, lab
 * reports, vitals, glucose and insulin, journals, doctors and coaches. Retrofit builds a proxy
 * from these annotations. Each call puts the version and ids into the path, adds the non-null
 * query values, serializes any body with the configured converter, and returns the HTTP Response
 * without throwing on non-2xx codes. The calls share no state and need no particular order, so
 * callers must check isSuccessful and the body themselves. Every path starts with a slash, so it
 * resolves against the host of the base URL and replaces any path the base URL carries.
 */
package com.solreren.repository.ws

import com.solreren.base.model.ActivityJournal
import com.solreren.base.model.UserProfile
import com.solreren.base.model.patient.FollowUpReminderModel
import com.solreren.base.model.provider.DietPlan
import com.solreren.base.model.provider.Patient
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.AbnormalityList
import com.solreren.repository.patient.model.AbnormalitySummary
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.ClinicalDocumentList
import com.solreren.repository.patient.model.LabTestInsightResponseModel
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.repository.patient.model.MoodResponse
import com.solreren.repository.patient.model.S3FilePath
import com.solreren.repository.patient.model.SleepResponse
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.repository.patient.model.Vitals
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.repository.patient.model.insulin.GlucoseListResponse
import com.solreren.repository.patient.model.insulin.GlucosePatientUpdateListModel
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinType
import com.solreren.repository.provider.model.AddClinicalNote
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
import com.solreren.repository.provider.model.HealthVaultCount
import com.solreren.repository.provider.model.LabTest
import com.solreren.repository.provider.model.LabTestList
import com.solreren.repository.provider.model.NoteItem
import com.solreren.repository.provider.model.NoteList
import com.solreren.repository.provider.model.PatientCount
import com.solreren.repository.provider.model.PatientList
import com.solreren.repository.provider.model.UpdateDietModel
import com.solreren.repository.provider.model.VitalList

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most methods are suspend functions returning Response, so they must run in a coroutine, and
 * transport failures arrive as exceptions rather than inside the Response. Where version defaults
 * to "v1" callers may omit it; elsewhere it must be passed. Path parameters typed Long? accept
 * null at compile time, but Retrofit rejects a null path value with IllegalArgumentException while
 * building the request, so callers must supply real ids.
 */
interface ProviderAPIInterface {

    /**
     * The map is serialized as-is by the converter, so its keys become the JSON field names; the
     * interface does not limit which keys or value types go out. Response<Unit> discards any
     * response body.
     */
    @PATCH("/api/{version}/patients/{id}/special")
    suspend fun markSpecial(@Path("version") version: String = "v1", @Path("id") id: Long?, @Body body: HashMap<String, Any>?): Response<Unit>

    /**
     * The diet to clone is identified only through the map's keys and values, which the caller
     * chooses; a null Long inside the map is left to the converter to write or drop.
     */
    @POST("/api/{version}/diets/clone")
    suspend fun cloneDietPlan(@Path("version") version: String, @Body id: HashMap<String, Long?>?): Response<Unit>

    /**
     * Sends the whole profile as a PATCH body and reads the reply as ErrorMessage, so the caller
     * gets a message object rather than the stored profile.
     */
    @PATCH("/api/{version}/users")
    suspend fun createProfile(@Path("version") version: String, @Body userProfile: UserProfile?): Response<ErrorMessage>

    /**
     * Creates a reminder from the body alone; the server's new id is not part of the declared
     * result.
     */
    @POST("/api/{version}/followups")
    suspend fun addFollowUpReminderToPatient(@Path("version") version: String, @Body followUpReminderModel: FollowUpReminderModel?): Response<ErrorMessage>

    /**
     * The id parameter comes after the body in the Kotlin signature, but Retrofit maps by
     * annotation, so it still fills {id} in the path.
     */
    @PUT("/api/{version}/followups/{id}")
    suspend fun updateFollowUpReminderToPatient(@Path("version") version: String, @Body followUpReminderModel: FollowUpReminderModel?,
                                                @Path("id") id: Long?,): Response<ErrorMessage>

    /**
     * Plain DELETE with no body; only the id in the path says what is removed.
     */
    @DELETE("/api/{version}/followups/{id}")
    suspend fun deleteFollowUpReminder(@Path("version") version: String, @Path("id") id: Long?): Response<ErrorMessage>


    /**
     * Assignment details, including which patient, travel only in the DietPatientModel body.
     */
    @POST("/api/{version}/diets/assign")
    suspend fun addDietToPatient(@Path("version") version: String, @Body dietModel: DietPatientModel?): Response<Unit>

    @PUT("/api/{version}/diets/{dietId}")
    suspend fun updateDiet(@Path("version") version: String, @Path("dietId") id: Long?, @Body input: UpdateDietModel?): Response<Unit>

    @DELETE("/api/{version}/diets/{dietId}")
    suspend fun deleteDietPlan(@Path("version") version: String, @Path("dietId") dietId: Long?): Response<Unit>

    /**
     * Removes one meal entry inside a diet, so both ids are required; either one null fails before
     * any request is sent.
     */
    @DELETE("/api/{version}/diets/{dietId}/details/{mealId}")
    suspend fun deleteDietPlanDetails(@Path("version") version: String, @Path("dietId") dietId: Long?, @Path("mealId") mealId: Long?): Response<Unit>

    /**
     * Coach notes live under the "remarks" path segment of a patient; the Kotlin names differ from
     * the URL names.
     */
    @POST("/api/{version}/patients/{patientId}/remarks")
    suspend fun addCoachNotes(@Path("version")  version: String, @Path("patientId")  patientId: Long?, @Body note: CoachNotes?): Response<ErrorMessage>

    /**
     * Both patientId and remarksId must be non-null to build the path; the note body replaces the
     * remark's content.
     */
    @PUT("/api/{version}/patients/{patientId}/remarks/{remarksId}")
    suspend fun updateCoachNotes(@Path("version") version: String, @Path("patientId") patientId: Long?, @Path("remarksId") remarksId: Long?,
                                 @Body note: CoachNotes?): Response<ErrorMessage>

    /**
     * Paged with limit and offset; a null value leaves that query key out of the URL, and the
     * server's default then applies.
     */
    @GET("/api/{version}/patients/{patientId}/remarks")
    suspend fun getCoachNotes(@Path("version")  version: String = "v1",  @Path("patientId")  patientId: Long?,  @Query("limit")limit: Long?, @Query("offset")offset: Long?): Response<CoachNoteLIst>

    /**
     * The Kotlin parameter idnotes is sent as the {id} path segment.
     */
    @DELETE("/api/{version}/patients/{patientId}/remarks/{id}")
    suspend fun deleteCoachNotes(@Path("version")  version: String,  @Path("patientId")  patientId: Long?, @Path("id")  idnotes: Long?): Response<ErrorMessage>

    /**
     * The date string is passed through as given, and null drops the date key entirely.
     */
    @GET("/api/{version}/dashboard")
    suspend fun getDashboard(@Path("version")  version: String,  @Query("date") date: String?): Response<DashboardCount>

    @GET("/api/{version}/clinical/notification")
    suspend fun getClinicalNotifications(
        @Path("version")  version: String = "v1",
        @Query("limit")limit: Long?,
        @Query("offset")offset: Long?): Response<ClinicalNotificationResponse>

    /**
     * Both paging values default to null, so getPatientSummary() with no arguments requests
     * /api/v1/patient/summary with no query string.
     */
    @GET("/api/{version}/patient/summary")
    suspend fun getPatientSummary(
        @Path("version")  version: String = "v1",
        @Query("limit")limit: Long? = null,
        @Query("offset")offset: Long? = null): Response<PatientCount>

    /**
     * All filters are optional query values. Only the non-null ones appear in the URL, so passing
     * all nulls requests the unfiltered list. The Kotlin parameter query is sent as "q".
     */
    @GET("/api/{version}/patients")
    suspend fun getPatientList(
        @Path("version")  version: String = "v1",
        @Query("limit")  limit: Long?,
        @Query("offset") offset: Long?,
        @Query("order")  order: String?,
        @Query("sort")  sort: String?,
        @Query("filter") filter: String?,
        @Query("q") query: String?,
        @Query("doctorId") doctorId: Long? = null): Response<PatientList>

    /**
     * patientId is a non-null Long here, so a missing id is caught at compile time instead of at
     * request-building time.
     */
    @GET("/api/{version}/patients/{patientId}")
    suspend fun getPatientDetails(
        @Path("version") version: String,
        @Path("patientId") patientId: Long
    ): Response<Patient>

    @GET("/api/{version}/patients/{id}/vitals")
    suspend fun getVitalsList(@Path("version")  version: String = "v1", @Path("id")  id: Long?, @Query("limit")  limit: Long?, @Query("offset")  offset: Long?): Response<VitalList>

    /**
     * provider narrows the notes list; when null, the key is omitted and the list is unfiltered by
     * provider.
     */
    @GET("/api/{version}/patients/{id}/clinical-notes")
    suspend fun getNotesList(@Path("version")  version: String = "v1", @Path("id")  id: Long?,
                   @Query("limit") limit: Long?,
                   @Query("offset") offset: Long?,
                   @Query("provider") provider: String?): Response<NoteList>


    @GET("/api/{version}/patients/{id}/lab-reports")
    suspend fun getLabTestList(@Path("version")  version: String = "v1", @Path("id")  id: Long?,  @Query("limit")limit: Long?,  @Query("offset")offset: Long?): Response<LabTestList>

    /**
     * Both ids are nullable in Kotlin but required by the path.
     */
    @GET("/api/{version}/patients/{patientId}/lab-reports/{labTestId}")
    suspend fun getLabTestsDetails(@Path("version")  version: String = "v1",
                                   @Path("patientId") patientId: Long?,
                                   @Path("labTestId") labTestId : Long?): Response<LabTest>

    /**
     * Same endpoint as the overload below, asked for by date range instead of paging. A positional
     * call with two nulls, such as (v, id, key, null, null), is ambiguous between the two, so
     * callers need named arguments such as from = or limit =.
     */
    @GET("/api/{version}/patients/{patientId}/lab-reports/tests/{lookupKey}")
    suspend fun getLabReportsInsights(
        @Path("version") version: String = "v1",
        @Path("patientId") patientId: Long?,
        @Path("lookupKey") lookupKey: String?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        ): Response<LabTestInsightResponseModel>

    /**
     * Paged variant of the insights call; lookupKey is URL-encoded as a path segment, so a slash
     * inside it is sent escaped rather than as a new segment.
     */
    @GET("/api/{version}/patients/{patientId}/lab-reports/tests/{lookupKey}")
    suspend fun getLabReportsInsights(
        @Path("version") version: String = "v1",
        @Path("patientId") patientId: Long?,
        @Path("lookupKey") lookupKey: String?,
        @Query("limit") limit: Long?,
        @Query("offset") offset: Long?,
    ): Response<LabTestInsightResponseModel>

    /**
     * The body is a bare JSON array decoded into a List rather than a wrapper object.
     */
    @GET("/api/{version}/patients/{patientId}/lab-reports/summary")
    suspend fun getLabTestsSummary(@Path("version")  version: String = "v1",
                                   @Path("patientId") patientId: Long?
                                    ): Response<List<LabTestsSummaryModel>>

    @GET("/api/{version}/patients/{patientId}/healthVault")
    suspend fun getHealthVaultCount(@Path("version") version: String = "v1", @Path("patientId")  patientId: Long?): Response<HealthVaultCount>

    /**
     * Not a suspend function: it returns a Call that the caller must execute or enqueue, and a
     * Call can run only once, so reuse needs clone(). The id is a String here, and a null key
     * header is left out of the request.
     */
    @GET("/api/{version}/patients/{id}/clinical-documents/files")
    fun getUploadedFilePathClinicalDocument(@Path("version")  version: String, @Path("id")  userId: String?,
                                            @Header("key") key: String?): Call<S3FilePath>
    /**
     * patientId is a String query value here, while the prescription calls below send it as a
     * Long.
     */
    @GET("/api/{version}/insulins")
    suspend fun getInsulinList(
        @Path("version") version: String,
        @Query("patientId") patientId: String?): Response<List<InsulinType>>

    @GET("/api/{version}/insulin/prescription")
    suspend fun getUserPrescription(@Path("version") version: String,
                                    @Query("patientId") patientId: Long?): Response<InsulinPrescriptionModel>

    /**
     * Shares its path with getUserPrescription; only the HTTP method separates read from write.
     */
    @POST("/api/{version}/insulin/prescription")
    suspend fun addInsulinPrescription(@Path("version") version: String, @Body item: InsulinPrescriptionModel?): Response<Unit>

    @POST("/api/{version}/patients/{id}/clinical-notes")
    suspend fun addClinicalNote(@Path("version")  version: String = "v1", @Path("id")  id: Long?,
                @Body note: AddClinicalNote?): Response<Unit>

    /**
     * The note id fills the {note_id} segment; the body is the same AddClinicalNote type used for
     * creation.
     */
    @PUT("/api/{version}/patients/{id}/clinical-notes/{note_id}")
    suspend fun updateClinicalNote(@Path("version")  version: String = "v1", @Path("id")  id: Long?,
                   @Path("note_id")  noteId: Long?,
                   @Body note: AddClinicalNote?): Response<Unit>

    @GET("/api/{version}/patients/{patientId}/clinical-notes/{noteId}")
    suspend fun getClinicalNote(@Path("version")  version: String, @Path("patientId")  id: Long, @Path("noteId")  noteId: Long): Response<NoteItem>

    /**
     * Returns the latest reading for each vital as a bare list.
     */
    @GET("/api/{version}/patients/{patientId}/vitals/summary")
    suspend fun getLatestVitals(@Path("version")  version: String = "v1", @Path("patientId")  id: Long?): Response<List<Vital>>

    /**
     * Date range and paging can be combined; limit and offset default to null, so the plain call
     * sends only the from and to values that are non-null.
     */
    @GET("/api/{version}/patients/{patientId}/weight")
    suspend fun getWeight(@Path("version") version: String = "v1",
                          @Path("patientId") patientId: Long?,
                          @Query("from") from: String?,
                          @Query("to") to: String?,
                          @Query("limit") limit: Long? = null,
                          @Query("offset") offset: Long? = null
    ): Response<WeightResponse>

    /**
     * Date-range variant; the vital path segment picks which measurement series is returned.
     */
    @GET("/api/{version}/patients/{patientId}/vitals/{vital}")
    suspend fun getVitals(@Path("version")  version: String = "v1", @Path("patientId") patientId: Long?,
                          @Path("vital") vital: String?, @Query("from") from: String?, @Query("to") to: String?): Response<VitalInsightResult>

    /**
     * limit is a non-null Int, so it is always sent, while a null offset is dropped. For example,
     * patientId = 5, vital = "bp", limit = 20 and offset = null give
     * /api/v1/patients/5/vitals/bp?limit=20.
     */
    @GET("/api/{version}/patients/{patientId}/vitals/{vital}")
    suspend fun getVitals(@Path("version")  version: String = "v1", @Path("patientId") patientId: Long?,
                          @Path("vital") vital: String?, @Query("limit") limit: Int, @Query("offset") offset: Int?): Response<VitalInsightResult>

    /**
     * search is the only parameter without a default, so callers must pass it, even as null.
     */
    @GET("/api/{version}/doctors")
    suspend fun getDoctorsList(@Path("version")  version: String = "v1",
                               @Query("limit") limit: Long?,
                               @Query("offset") offset: Long? = null,
                               @Query("search") search: String?): Response<DoctorList>

    @GET("/api/{version}/coaches")
    suspend fun getCoachList(@Path("version")  version: String = "v1",
                             @Query("limit") limit: Long? = null,
                             @Query("offset") offset: Long? = null,
                             @Query("search") search: String?): Response<CoachListResponseModel>

    @HTTP(method = "DELETE", path = "/api/{version}/doctors/assign-doctor/{id}", hasBody = true)
    suspend fun removeAssignDoctor(@Path("version")  version: String, @Path("id")  id: String?,
                                   @Body input: AddDoctorRequest?): Response<ErrorMessage>

    /**
     * Counterpart of removeAssignDoctor with the same request type; here the target id travels
     * only in the body.
     */
    @POST("/api/{version}/doctors/assign-doctor")
    suspend fun assignDoctor(@Path("version")  version: String,
                             @Body input: AddDoctorRequest?): Response<ErrorMessage>

    @GET("/api/{version}/diets")
    suspend fun getDietList(@Path("version")  version: String = "v1", @Query("limit") limit: Long? = null, @Query("offset")offset: Long? = null): Response<DietPlanList>

    @GET("/api/{version}/diets/{dietId}")
    suspend fun getDietDetails(@Path("version")  version: String, @Path("dietId") dietId: Long?): Response<DietPlan>

    /**
     * Lists patients with glucose updates in the from and to window, across patients rather than
     * for one.
     */
    @GET("/api/{version}/patients/glucose/updates")
    suspend fun getGlucoseUpdatePatientsListData(@Path("version") version: String,
                                                 @Query("from") from: String?, @Query("to") to: String?): Response<GlucosePatientUpdateListModel>

    @GET("/api/{version}/patients/{id}/health-summary")
    suspend fun getHealthSummaryUpdates(@Path("version") version: String,
                                                 @Path("id") patientId: Long?): Response<HealthSummaryModel>

    /**
     * Every filter is optional. With source and patientId null, only the supplied limit, offset,
     * from and to values reach the URL.
     */
    @GET("/api/{version}/glucose")
    suspend fun getGlucoseListData(@Path("version") version: String,
                                   @Query("limit") limit: Long?,
                                   @Query("offset") offset: Long?,
                                   @Query("from") from: String?, @Query("to") to: String?,
                                   @Query("source") source: String?, @Query("patientId") patientId: Long?): Response<GlucoseListResponse>

    @GET("/api/{version}/glucose/summary")
    suspend fun getGlucoseSummary(@Path("version") version: String,
                                  @Query("patientId") patientId: Long?): Response<GlucoseSummary>

    /**
     * Sleep and mood journals take the same paging and date parameters, and each null one is
     * omitted.
     */
    @GET("/api/{version}/patients/{patientId}/sleep-journal")
    suspend fun getSleepData(@Path("version") version: String = "v1",
                             @Path("patientId") patientId: Long?,
                             @Query("limit") limit: Long?,
                             @Query("offset") offset: Long?,
                             @Query("from") from: String?,
                             @Query("to") to: String?): Response<SleepResponse>

    @GET("/api/{version}/patients/{patientId}/mood-journal")
    suspend fun getListOfMood(@Path("version") version: String = "v1",
                              @Path("patientId") patientId: Long?,
                              @Query("limit") limit: Long?,
                              @Query("offset") offset: Long?,
                              @Query("from") from: String?,
                              @Query("to") to: String?): Response<MoodResponse>

    /**
     * Overload with a search term sent as "q"; a call with five arguments picks this one, and a
     * call with four picks the one below.
     */
    @GET("/api/{version}/patients/{id}/abnormalities")
    suspend fun getAbnormalityList(@Path("version") version: String = "v1",
                                   @Path("id") patientId: Long?,
                                   @Query("limit") limit: Long?,
                                   @Query("offset") offset: Long?,
                                   @Query("q") searchTerm: String?,): Response<AbnormalityList>

    @GET("/api/{version}/patients/{id}/abnormalities")
    suspend fun getAbnormalityList(@Path("version") version: String = "v1",
                     @Path("id") patientId: Long?,
                     @Query("limit") limit: Long?,
                     @Query("offset") offset: Long?): Response<AbnormalityList>
    /**
     * The abnormality {id} is scoped under the patient, so both path values must be present.
     */
    @GET("/api/{version}/patients/{patientId}/abnormalities/{id}")
    suspend fun getAbnormalitySummary(@Path("version") version: String = "v1",
                                      @Path("patientId") patientId: Long?,
                                      @Path("id") id: Long?): Response<AbnormalitySummary>

    /**
     * patientId is non-null here; the filter, paging, sort and search values are all optional and
     * sent only when non-null.
     */
    @GET("/api/{version}/patients/{patientId}/clinical-documents")
    suspend fun getClinicalDocuments(@Path("version") version: String = "v1",
                                     @Path("patientId") patientId: Long,
                                     @Query("filter") filter: String?,
                                     @Query("limit") limit: Long?,
                                     @Query("offset") offset: Long?,
                                     @Query("order") order: String?,
                                     @Query("sort") sort: String?,
                                     @Query("q") searchTerm: String?
                                     ): Response<ClinicalDocumentList>

    /**
     * A cross-patient summary with optional paging; there is no patient id in the path.
     */
    @GET ("/api/{version}/clinical-notes/summary")
    suspend fun getClinicalNotesAlertSummary(
        @Path("version") version: String = "v1",
        @Query("limit") limit: Long?,
        @Query("offset") offset: Long?): Response<ClinicalNotesAlertResponse>

    /**
     * Returns a bare list of ClinicalDocument status entries for one patient, with no paging.
     */
    @GET ("/api/{version}/patients/{patientId}/clinical-documents/summary")
    suspend fun getClinicalDocumentStatus(
        @Path("version") version: String,
        @Path("patientId") patientId: Long)
            : Response<List<ClinicalDocument>>

    /**
     * The Kotlin parameter type is sent as the "filter" query key.
     */
    @GET("/api/{version}/patients/{patientId}/activityJournal")
    suspend fun getActivityJournals(@Path("version") version: String = "v1",
                                    @Path("patientId") patientId: Long,
                                    @Query("from") from: String?,
                                    @Query("to") to: String?,
                                    @Query("filter") type: String?
                                     ): Response<List<ActivityJournal>>
    /**
     * Both ids are non-null Longs and fill the vital-report path directly.
     */
    @GET("/api/{version}/patients/{patientId}/vital-report/{vitalId}")
    suspend fun getVitalSummary(@Path("version") version: String,
                                    @Path("patientId") patientId: Long,
                                    @Path("vitalId") vitalId: Long
    ): Response<Vitals>
}
