/*
 * Maps patient-side HTTP endpoints onto Kotlin functions, and Retrofit builds the implementation
 * at runtime. Annotations give each function its HTTP method and a path under /api/{version}.
 * Parameters fill path segments, query strings, one header, or a request body, which is encoded by
 * whatever converter the Retrofit instance was built with. Most functions are suspend and return
 * Response, so a non-2xx status comes back as an unsuccessful Response rather than an exception,
 * while network failures still throw. Three functions return Call instead, and they send nothing
 * until the caller runs execute or enqueue. The interface holds no state, each call stands alone,
 * and the caller supplies the version segment on every request.
 */
package com.solreren.repository.ws

import com.solreren.base.model.ActivityJournal
import com.solreren.base.model.AddMedication
import com.solreren.base.model.InsulinDetails
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LinkDoctor
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.model.LogMedication
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.model.TrackedActivities
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.DietPlan
import com.solreren.repository.common.model.chat.ChatToken
import com.solreren.repository.common.model.chat.WeCareChat
import com.solreren.repository.contents.ProgrammeReadResponseModel
import com.solreren.repository.contents.ProgrammeTypeModel
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.core.model.MessageResponse
import com.solreren.repository.patient.InsightResponse
import com.solreren.repository.patient.model.AbnormalityConfigData
import com.solreren.repository.patient.model.AbnormalityList
import com.solreren.repository.patient.model.AbnormalityReport
import com.solreren.repository.patient.model.AbnormalityResponse
import com.solreren.repository.patient.model.AbnormalitySummary
import com.solreren.repository.patient.model.ChatConnectRequestModel
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.ClinicalDocumentList
import com.solreren.repository.patient.model.DashBoardDetails
import com.solreren.repository.patient.model.DocumentShareRequestModel
import com.solreren.repository.patient.model.DocumentShareResponseModel
import com.solreren.repository.patient.model.FeatureFlagModel
import com.solreren.repository.patient.model.FileRResponse
import com.solreren.repository.patient.model.FileRequest
import com.solreren.repository.patient.model.LabTestInsightResponseModel
import com.solreren.repository.patient.model.LabTestPostModel
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.repository.patient.model.MoodInputData
import com.solreren.repository.patient.model.MoodResponse
import com.solreren.repository.patient.model.NoteMedicationPlan
import com.solreren.repository.patient.model.OnboardingData
import com.solreren.repository.patient.model.S3FilePath
import com.solreren.repository.patient.model.SleepModel
import com.solreren.repository.patient.model.SleepResponse
import com.solreren.repository.patient.model.StoriesModel
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.VitalDeleteModel
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.repository.patient.model.VitalUpdateModel
import com.solreren.repository.patient.model.Vitals
import com.solreren.repository.patient.model.Warnings
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.repository.patient.model.WeightUpdateModel
import com.solreren.repository.patient.model.insulin.GlucoseListResponse
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import com.solreren.repository.patient.model.insulin.InsulinDosageUpdateModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel

import java.util.ArrayList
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

import unnamed.AddGlucoseModel

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path that the base URL carries. Where the version argument is typed String?, a
 * null value makes Retrofit throw IllegalArgumentException while building the request, so nothing
 * is sent.
 */
interface PatientAPIInterface {

    @POST("/api/{version}/users/onboard")
    suspend fun addOnBoardingData(
        @Path("version") versionName: String,
        @Body onboardingData: OnboardingData?
    ): Response<Unit>

    /**
     * This is a PATCH on the same path that addOnBoardingData posts to. It sends a free-form map,
     * so only the entries put into it reach the server. The configured converter decides how each
     * Any value is written, so only put in types that converter can serialize.
     */
    @PATCH("/api/{version}/users/onboard")
    suspend fun updateProfileData(
        @Path("version") versionName: String,
        @Body body: HashMap<String, Any>?
    ): Response<Unit>

    /**
     * The success type is ErrorMessage. On a non-2xx status, body() is null and the server's text
     * must be read from errorBody() instead.
     */
    @POST("/api/{version}/link-request")
    suspend fun linkDoctor(
        @Path("version") versionName: String,
        @Body linkDoctor: LinkDoctor?
    ): Response<ErrorMessage>

    /**
     * Reads from the same link-request resource that linkDoctor posts to.
     */
    @GET("/api/{version}/link-request")
    suspend fun getLinkedRequest(
        @Path("version") versionName: String
    ): Response<LinkRequestResponse>

    /**
     * Both requestId and action fill path segments, so a null in either fails at build time. For
     * example, requestId 42 with action "abc" gives /link-request/42/abc, and action is
     * URL-encoded first.
     */
    @PUT("/api/{version}/link-request/{requestId}/{action}")
    suspend fun approveRejectRequest(
        @Path("version") versionName: String,
        @Path("requestId") requestId: Long?,
        @Path("action") action: String?
    ): Response<ErrorMessage>

    /**
     * Retrofit repeats the groupBy[] key once per list element, so two elements give two pairs. An
     * empty list adds no query at all.
     */
    @GET("/api/{version}/health-digest")
    suspend fun getHealthDigest(
        @Path("version") versionName: String,
        @Query(value = "groupBy[]") groupBy: MutableList<String>
    ): Response<HealthDigestResponse>

    /**
     * Creates a glucose entry. editGlucoseData sends the same model type to /glucose/{id} with
     * PUT.
     */
    @POST("/api/{version}/glucose")
    suspend fun addGlucoseData(
        @Path("version") versionName: String,
        @Body addGlucoseModel: AddGlucoseModel?
    ): Response<MessageResponse>

    /**
     * id is a non-null Long, so the compiler, rather than Retrofit at runtime, guards this path
     * segment.
     */
    @PUT("/api/{version}/glucose/{id}")
    suspend fun editGlucoseData(
        @Path("version") versionName: String,
        @Path("id") id: Long,
        @Body addGlucoseModel: AddGlucoseModel?
    ): Response<MessageResponse>

    @GET("/api/{version}/insulin/prescription")
    suspend fun getMyInsulinPrescription(
        @Path("version") versionName: String
    ): Response<InsulinPrescriptionModel>

    /**
     * The version parameter is typed String?, but a null still fails when the request is built, as
     * with any path value.
     */
    @PUT("/api/{version}/insulin/prescription/mark-read")
    suspend fun postPrescriptionReadStatus(
        @Path("version") versionName: String?
    ): Response<Unit>

    /**
     * limit, offset and q default to null, and Retrofit drops null queries. A call with only the
     * version therefore sends a bare /abnormalities request and takes whatever paging the server
     * applies.
     */
    @GET("/api/{version}/abnormalities")
    suspend fun getAbnormalityList(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("q") query: String? = null,
    ): Response<AbnormalityList>

    /**
     * A null id fails at request build time because it fills a path segment.
     */
    @GET("/api/{version}/abnormalities/{id}")
    suspend fun getAbnormalitySummary(
        @Path("version") versionName: String,
        @Path("id") id: Long?
    ): Response<AbnormalitySummary>

    /**
     * Without a filter, the request goes out with no query string.
     */
    @GET("/api/{version}/abnormalities/symptoms")
    suspend fun getAbnormalityConfig(
        @Path("version") versionName: String,
        @Query("filter") filter: String? = null
    ): Response<List<AbnormalityConfigData>>

    @GET("/api/{version}/vitals/summary")
    suspend fun getLatestVitals(@Path("version") versionName: String): Response<List<Vital>>

    /**
     * Trackers and goals both parse into MutableList<TrackedActivities>, so one model type serves
     * two different endpoints.
     */
    @GET("/api/{version}/activity/trackers")
    suspend fun getTrackedActivities(@Path("version") versionName: String?): Response<MutableList<TrackedActivities>>

    @GET("/api/{version}/activity/goal")
    suspend fun getUserGoals(@Path("version") versionName: String?): Response<MutableList<TrackedActivities>>

    /**
     * The body is a non-null AbnormalityReport, so the compiler rules out the null-body failure
     * here.
     */
    @POST("/api/{version}/abnormalities")
    suspend fun saveAbnormality(
        @Path("version") versionName: String,
        @Body abnormalityReport: AbnormalityReport
    ): Response<AbnormalityResponse>

    /**
     * from and to are passed through as strings exactly as given. This interface does no date
     * formatting, so callers must already hold the format the server accepts.
     */
    @GET("/api/{version}/activityJournal")
    suspend fun getActivityJournals(
        @Path("version") versionName: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("filter") filter: String? = null
    ): Response<List<ActivityJournal>>

    /**
     * The query names are fromDate and toDate, though the Kotlin parameters are from and to.
     * docIds repeats the filter[] key once per id, and a null list adds nothing.
     */
    @GET("/api/{version}/medication")
    suspend fun getMedications(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("fromDate") from: String? = null,
        @Query("toDate") to: String? = null,
        @Query(value = "filter[]") docIds: List<String>? = null
    ): Response<Medications>

    /**
     * No parameter has a default, so callers must pass all five explicitly. Any that are null are
     * simply left out of the URL.
     */
    @GET("/api/{version}/glucose")
    suspend fun getGlucoseListData(
        @Path("version") versionName: String,
        @Query("limit") limit: Long?,
        @Query("offset") offset: Long?,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("source") source: String?
    ): Response<GlucoseListResponse>

    @GET("/api/{version}/insulins")
    suspend fun getInsulinList(@Path("version") versionName: String?): Response<List<InsulinDetails>>

    /**
     * Uses the same fromDate/toDate query names as getMedications, and its limit and offset
     * defaults are omitted when null.
     */
    @GET("/api/{version}/medication/intake")
    suspend fun getMedicationLogData(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("fromDate") from: String? = null,
        @Query("toDate") to: String? = null,
    ): Response<LogMedicationResponse>

    /**
     * Posts a whole list to the same /medication/intake path that getMedicationLogData reads. How
     * null elements inside the list are written is left to the converter.
     */
    @POST("/api/{version}/medication/intake")
    suspend fun markMedication(
        @Path("version") versionName: String,
        @Body logMedications: ArrayList<LogMedication?>?
    ): Response<ErrorMessage>

    @GET("/api/{version}/glucose/summary")
    suspend fun getGlucoseSummary(@Path("version") versionName: String): Response<GlucoseSummary>

    /**
     * editMedication and deleteMedication share /medication/{id}, and a null id fails in both
     * before any request is made.
     */
    @PUT("/api/{version}/medication/{id}")
    suspend fun editMedication(
        @Path("version") versionName: String,
        @Path("id") id: Long?,
        @Body addMedication: AddMedication?
    ): Response<ErrorMessage>

    @DELETE("/api/{version}/medication/{id}")
    suspend fun deleteMedication(
        @Path("version") versionName: String,
        @Path("id") id: Long?
    ): Response<ErrorMessage>

    /**
     * All six queries are optional. Non-null ones appear in the URL in parameter order: filter,
     * limit, offset, order, sort, q.
     */
    @GET("/api/{version}/clinical-documents")
    suspend fun getClinicalDocuments(
        @Path("version") versionName: String,
        @Query("filter") filter: String? = null,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("order") order: String? = null,
        @Query("sort") sort: String? = null,
        @Query("q") query: String? = null,
    ): Response<ClinicalDocumentList>

    /**
     * getDailyActivity, getDailyMedication, getDailyFluid and getDailyDiet each read a from/to
     * window. Their add counterparts below post single items to the same paths.
     */
    @GET("/api/{version}/activities")
    suspend fun getDailyActivity(
        @Path("version") versionName: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<List<UserActivity>>

    @GET("/api/{version}/intake/medications")
    suspend fun getDailyMedication(
        @Path("version") versionName: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<List<UserMedication>>

    @GET("/api/{version}/intake/fluid")
    suspend fun getDailyFluid(
        @Path("version") versionName: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<List<UserFluid>>

    @GET("/api/{version}/intake/diet")
    suspend fun getDailyDiet(
        @Path("version") versionName: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<List<UserDiet>>

    /**
     * Posts one UserActivity to the /activities path that getDailyActivity reads, and discards the
     * body as Unit.
     */
    @POST("/api/{version}/activities")
    suspend fun addDailyActivity(
        @Path("version") versionName: String,
        @Body userActivity: UserActivity?
    ): Response<Unit>

    /**
     * Writes to /intake/medications, the path getDailyMedication reads.
     */
    @POST("/api/{version}/intake/medications")
    suspend fun addDailyMedication(
        @Path("version") versionName: String,
        @Body userMedication: UserMedication?
    ): Response<Unit>

    /**
     * Writes to /intake/fluid, the path getDailyFluid reads.
     */
    @POST("/api/{version}/intake/fluid")
    suspend fun addDailyFluid(
        @Path("version") versionName: String,
        @Body userFluid: UserFluid?
    ): Response<Unit>

    /**
     * Writes to /intake/diet, the path getDailyDiet reads.
     */
    @POST("/api/{version}/intake/diet")
    suspend fun addDailyDiet(
        @Path("version") versionName: String,
        @Body userDiet: UserDiet?
    ): Response<Unit>

    /**
     * Sends a FileRequest and parses a FileRResponse. createFileUploadProfileImage sends the same
     * request type to /users/avatar.
     */
    @POST("/api/{version}/clinical-documents/files")
    suspend fun createFileUploadClinicalDocument(
        @Path("version") versionName: String,
        @Body fileRequest: FileRequest?
    ): Response<FileRResponse>

    /**
     * Returns a Call, not a suspend result. execute() blocks the calling thread, so use it off the
     * main thread or use enqueue instead. The key travels in a header named key, and a null key
     * leaves that header out.
     */
    @GET("/api/{version}/clinical-documents/files")
    fun getUploadedFilePathClinicalDocument(
        @Path("version") versionName: String?,
        @Header("key") key: String?
    ): Call<S3FilePath>

    /**
     * PUT with a non-null ChatConnectRequestModel. The result is ErrorMessage, read from body()
     * only when the call succeeds.
     */
    @PUT(value = "/api/{version}/chat/channels/link")
    suspend fun connectChatChannel(
        @Path("version") versionName: String, @Body chatConnectRequestModel: ChatConnectRequestModel
    ): Response<ErrorMessage>

    /**
     * Both getVitals overloads hit /vitals/{vital}, and Kotlin picks one by argument types. Two
     * String values after vital select this range form, while an Int limit selects the paged form
     * below.
     */
    @GET(value = "/api/{version}/vitals/{vital}")
    suspend fun getVitals(
        @Path("version") versionName: String,
        @Path("vital") vital: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Response<VitalInsightResult>

    /**
     * Paged form: limit is required, and a null offset is dropped from the query. vital is typed
     * String? here, but null still fails as a path value.
     */
    @GET(value = "/api/{version}/vitals/{vital}")
    suspend fun getVitals(
        @Path("version") versionName: String,
        @Path("vital") vital: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?
    ): Response<VitalInsightResult>

    /**
     * types[] takes a single String here, so at most one types[] pair is sent.
     */
    @GET("/api/{version}/users/cards")
    suspend fun getInsights(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("types[]") types: String? = null,
    ): Response<InsightResponse>

    /**
     * A suspend version of the file-path lookup: same key header, but on /cards/files and
     * returning Response instead of Call.
     */
    @GET("/api/{version}/cards/files")
    suspend fun getUploadedFilePathCard(
        @Path("version") versionName: String?,
        @Header("key") key: String?
    ): Response<S3FilePath>

    @GET("/api/{version}/lab-reports/summary")
    suspend fun getLabTestsSummary(
        @Path("version") versionName: String
    ): Response<List<LabTestsSummaryModel>>

    /**
     * One GET to /users/home parsed into DashBoardDetails.
     */
    @GET("/api/{version}/users/home")
    suspend fun getMoodAndSleep(@Path("version") versionName: String): Response<DashBoardDetails>

    /**
     * getMood and listMood hit the same endpoint but order their parameters differently, so
     * positional arguments fill different queries. getMood(v, 10, "x") sets from, while
     * listMood(v, 10, 5) sets offset.
     */
    @GET("/api/{version}/moodJournal")
    suspend fun getMood(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("offset") offset: Long? = null
    ): Response<MoodResponse>

    @GET("/api/{version}/moodJournal")
    suspend fun listMood(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Response<MoodResponse>

    /**
     * Like the mood reads, every query is optional and any that are null are dropped.
     */
    @GET("/api/{version}/sleepJournal")
    suspend fun getSleepData(
        @Path("version") versionName: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<SleepResponse>

    @GET("/api/{version}/stories")
    suspend fun getStoriesList(@Path("version") versionName: String): Response<StoriesModel>

    /**
     * The type and limit queries are always sent. contentUniqueIds repeats its key once per
     * element, an empty list adds none, and a null offset is left out.
     */
    @GET("/api/{version}/content")
    suspend fun getProgrammesList(
        @Path("version") versionName: String,
        @Query("type") type: String,
        @Query(value = "contentUniqueIds[]") contentUniqueIds: List<String>,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?
    ): Response<ProgrammeReadResponseModel>

    /**
     * Both ids fill path segments and are URL-encoded, so a slash inside an id is escaped rather
     * than adding a segment. A null body fails before sending.
     */
    @PUT("/api/{version}/content/{contentUniqueId}/{subContentUniqueId}/mark-read")
    suspend fun setProgrammeReadStatus(
        @Path("version") versionName: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Path("subContentUniqueId") subContentUniqueId: String,
        @Body programmeTypeModel: ProgrammeTypeModel?
    ): Response<ErrorMessage>

    @POST("/api/{version}/clinical-documents")
    suspend fun addClinicalDocument(
        @Path("version") versionName: String,
        @Body clinicalDocument: ClinicalDocument?
    ): Response<Unit>

    @GET("/api/{version}/lab-tests")
    suspend fun getLabTests(@Path("version") versionName: String?): Response<List<LabTestModel>>

    /**
     * Saving lab reports returns Warnings, the same type that saveVitals returns.
     */
    @POST("/api/{version}/lab-reports")
    suspend fun saveLabTests(
        @Path("version") versionName: String,
        @Body labTestPostModel: LabTestPostModel
    ):  Response<Warnings>

    /**
     * Paged overload of getLabReportsInsights; a null lookupKey fails at build time. A call with a
     * String key and two bare nulls fits both overloads, so name or type those arguments.
     */
    @GET("/api/{version}/lab-reports/tests/{lookupKey}")
    suspend fun getLabReportsInsights(
        @Path("version") versionName: String,
        @Path("lookupKey") lookupKey: String?,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
    ): Response<LabTestInsightResponseModel>

    /**
     * Range variant. A null from or to (a date that did not parse) is left out of the query.
     */
    @GET("/api/{version}/lab-reports/tests/{lookupKey}")
    suspend fun getLabReportsInsights(
        @Path("version") versionName: String,
        @Path("lookupKey") lookupKey: String,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<LabTestInsightResponseModel>

    /**
     * Returns a Call, so the caller must execute or enqueue it. doctorIds has no brackets in its
     * key, and each id becomes its own doctorIds pair.
     */
    @GET(value = "/api/{version}/chat/channels")
    fun getChatDetailsSync(
        @Path("version") versionName: String,
        @Query("q") q: String? = null,
        @Query("diabetesStages") diabetesStages: String? = null,
        @Query("gender") gender: String? = null,
        @Query("status") status: String? = null,
        @Query("doctorIds") doctorIds: ArrayList<Long>? = null
    ): Call<WeCareChat>

    /**
     * Also a Call. A null version is allowed by the type but rejected when the request is built.
     */
    @GET(value = "/api/{version}/chat/token")
    fun getChatTokenSync(@Path("version") versionName: String?): Call<ChatToken>

    /**
     * Sends the same FileRequest type as createFileUploadClinicalDocument, to the avatar path.
     */
    @POST("/api/{version}/users/avatar")
    suspend fun createFileUploadProfileImage(
        @Path("version") versionName: String,
        @Body fileRequest: FileRequest?
    ): Response<FileRResponse>

    /**
     * Sends DELETE to /accounts and reads no body.
     */
    @DELETE("/api/{version}/accounts")
    suspend fun deleteAccount(@Path("version") versionName: String): Response<Unit>
    /**
     * Uses PATCH on the same /accounts path that deleteAccount targets, carrying a TokenRequest.
     */
    @PATCH(value = "/api/{version}/accounts")
    suspend fun updateEmailUsingSocialMedia(
        @Path("version") versionName: String,
        @Body tokenRequest: TokenRequest?
    ): Response<ErrorMessage>

    /**
     * The history reply is parsed as a single InsulinDosageUpdateModel, not a list.
     */
    @GET("/api/{version}/insulin/prescription/change-history")
    suspend fun getInsulinPrescriptionHistory(@Path("version") versionName: String?): Response<InsulinDosageUpdateModel>

    /**
     * PUT with a non-null request model, returning the share response model.
     */
    @PUT("/api/{version}/chat/channels/files/share")
    suspend fun createShareDocumentLink(
        @Path("version") versionName: String, @Body documentShareRequestModel: DocumentShareRequestModel
    ): Response<DocumentShareResponseModel>

    /**
     * Sends only the map's entries as a partial update and parses the returned ClinicalDocument.
     */
    @PATCH(value = "/api/{version}/clinical-documents/{docId}")
    suspend fun updateClinicalDocument(
        @Path("version") versionName: String, @Path("docId") docId: String, @Body body: HashMap<String, Any>
    ): Response<ClinicalDocument>

    /**
     * Targets one attachment, docId then id, on the same path that deleteClinicalDocument uses.
     */
    @PATCH(value = "/api/{version}/clinical-documents/{docId}/attachments/{id}")
    suspend fun markClinicalDocument(
        @Path("version") versionName: String, @Path("docId") docId: String, @Path("id") id: Long, @Body body: HashMap<String, Any>
    ): Response<ClinicalDocument>

    /**
     * Returns a list of ClinicalDocument items from the summary endpoint.
     */
    @GET("/api/{version}/clinical-documents/summary")
    suspend fun getClinicalDocumentStatus(@Path("version") versionName: String): Response<List<ClinicalDocument>>

    /**
     * Same attachment path as markClinicalDocument, but with DELETE and no body.
     */
    @DELETE("/api/{version}/clinical-documents/{docId}/attachments/{id}")
    suspend fun deleteClinicalDocument(
        @Path("version") versionName: String, @Path("docId") docId: String, @Path("id") id: Long
    ): Response<Unit>

    @GET("/api/{version}/feature")
    suspend fun getFeature(@Path("version") versionName: String): Response<FeatureFlagModel>

    /**
     * addNoteMedicationPlan and getNoteMedicationPlan share one path and one model type, differing
     * only by method.
     */
    @POST("/api/{version}/users/medications/plan")
    suspend fun addNoteMedicationPlan(
        @Path("version") versionName: String, @Body noteMedicationPlan: NoteMedicationPlan
    ): Response<Unit>

    @GET("/api/{version}/users/medications/plan")
    suspend fun getNoteMedicationPlan(
        @Path("version") versionName: String
    ):Response<NoteMedicationPlan>

    /**
     * uid is typed String?, but a null fails at build time because it fills a path segment.
     */
    @GET("/api/{version}/users/{uid}/check")
    suspend fun getDoctorDetails(
        @Path("version") versionName: String, @Path("uid") uid: String?
    ):Response<UserProfile>

    @GET("/api/{version}/users/diets/plans")
    suspend fun getDietPlan(
        @Path("version") versionName: String
    ):Response<DietPlan>

    /**
     * Posts a Vitals body and gets Warnings back.
     */
    @POST("/api/{version}/vitals")
    suspend fun saveVitals(
        @Path("version") versionName: String,@Body vitals:Vitals
    ):Response<Warnings>

    @HTTP(method = "DELETE", path = "/api/{version}/vitals", hasBody = true)
    suspend fun deleteVitals(
        @Path("version") versionName: String,@Body vitalDeleteModel: VitalDeleteModel
    ): Response<Unit>

    /**
     * Uses PUT on the same /vitals path that saveVitals and deleteVitals target.
     */
    @PUT("/api/{version}/vitals")
    suspend fun updateVitals(
        @Path("version") versionName: String,
        @Body vitalUpdateModel: VitalUpdateModel
    ):Response<Unit>

    @POST("/api/{version}/users/weight")
    suspend fun addWeight(
        @Path("version") versionName: String,
        @Body weight: Weight
    ):Response<Unit>

    /**
     * The query order is from, to, limit, offset, which differs from the mood and sleep reads, so
     * prefer named arguments.
     */
    @GET("/api/{version}/users/weight")
    suspend fun getWeight(
        @Path("version") versionName: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null
    ):Response<WeightResponse>

    /**
     * The same WeightUpdateModel type is used for both the PUT here and the DELETE below.
     */
    @PUT("/api/{version}/users/weight")
    suspend fun updateWeight(
        @Path("version") versionName: String,
        @Body weightUpdateModel: WeightUpdateModel
    ):Response<Unit>

    @HTTP(method = "DELETE", path = "/api/{version}/users/weight", hasBody = true)
    suspend fun deleteWeight(
        @Path("version") versionName: String,
        @Body weightUpdateModel: WeightUpdateModel
    ): Response<Unit>

    /**
     * Writes go to /moods, while the mood reads above use /moodJournal.
     */
    @POST("/api/{version}/moods")
    suspend fun addMood(
        @Path("version") versionName: String?,
        @Body moodInputData: MoodInputData
    ): Response<Unit>

    /**
     * Unlike editMedication, the body here is non-null, and the result is ErrorMessage.
     */
    @POST("/api/{version}/medication")
    suspend fun addMedication(
        @Path("version") versionName: String?,
        @Body addMedication: AddMedication
    ):Response<ErrorMessage>

    /**
     * Writes go to /sleep, while getSleepData reads /sleepJournal.
     */
    @POST("/api/{version}/sleep")
    suspend fun addSleep(
        @Path("version") versionName: String?,
        @Body sleepModel: SleepModel
    ):Response<ErrorMessage>
}
