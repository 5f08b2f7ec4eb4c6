/*
 * Wraps the app's account, sign-in, profile, medication, notification and configuration web calls
 * as LiveData streams or plain results for the UI. Most methods share one shape: a liveData
 * coroutine emits a LOADING DataResult, calls an endpoint on the common or patient API interface
 * with the base class's version value, then emits a DataResult built by DataResult.from from
 * either the response or the caught exception, with the LOADING object passed along. Observers of
 * these methods therefore see a loading value first and a final value second. The token refresh
 * pair differs: it builds its own web service client, calls it blocking, and writes the returned
 * tokens into AccountSession on success. Two suspend methods return a single DataResult for paging
 * callers, and a few methods hand the LiveData scope to other code that does the emitting.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.AddMedication
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.repository.provider.model.SignInRequest
import com.solreren.base.model.NewUser
import com.solreren.base.model.UserProfile
import com.solreren.repository.patient.model.ConfigData
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.base.model.Country
import com.solreren.base.model.LinkRequestResponse
import com.solreren.repository.patient.model.FeatureFlagModel
import com.solreren.repository.patient.model.GlucometerFlag
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.session.AccountSession
import com.solreren.repository.Repository
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.ws.CommonWebServices
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import com.solreren.base.model.LogMedication
import com.solreren.base.model.TrackedActivities
import com.solreren.repository.common.model.Notifications
import com.solreren.repository.patient.model.PhoneChangeOtpVerify
import com.solreren.repository.patient.model.VerifyUser
import com.solreren.repository.common.model.OAuthLoginModel
import com.solreren.repository.common.model.OAuthLoginRequest
import com.solreren.repository.patient.model.SocialLoginTokenResponse

/**
 * Extends BaseRepository, which supplies the version value, the getter functions and the API
 * interface properties used by the calls below.
 */
class AccountRepository: BaseRepository() {

    companion object {
        /**
         * Holds the same text as the literal passed in getGlucometerFlag; editing one does not
         * change the other.
         */
        private const val GLUCOMETER_LOOKUP_KEY = "GLUCOMETER"
        private val CLASS_NAME = AccountRepository::class.simpleName
    }

    /**
     * One tracker per repository instance; only attemptLogin and resendOTP start events on it.
     */
    private val analyticsTracker = AnalyticUtil()

    /**
     * Fetches the patient interface and version through the getter functions at call time, while
     * later methods read the matching properties; LOADING goes out first so observers can show
     * progress before the network call.
     */
    fun addMedication(addMedication: AddMedication): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            var dataResult = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(dataResult)
            try {

                val patientWSInterface = getPatientWSInterface()
                val version = getVersion()


                val serviceResult =
                    patientWSInterface.addMedication(
                        versionName = version,
                        addMedication = addMedication,
                    )

                DataResult.from(serviceResult, dataResult)
                emit(dataResult)

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }

    }

    /**
     * requestId is nullable and forwarded unchanged along with the action string.
     */
    fun approveRejectRequest(requestId: Long?, action: String): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            var dataResult = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(dataResult)
            try {

                val patientWSInterface = getPatientWSInterface()
                val version = getVersion()


                val serviceResult =
                    patientWSInterface.approveRejectRequest(
                        versionName = version,
                        requestId = requestId,
                        action = action
                    )

                DataResult.from(serviceResult, dataResult)
                emit(dataResult)

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }

    }

    /**
     * All three identity fields are nullable and passed as given, so the caller decides whether
     * the challenge is requested by phone and country code or by email.
     */
    fun attemptLogin(
        phone: String?,
        countryCode: String?,
        email: String?
    ): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            // The request_otp event starts before the LOADING emission, so it spans the whole
            // request.
            analyticsTracker.startEventTrack("request_otp")
            var dataResult = DataResult<AuthChallengeResponse>(DataResult.LOADING)
            emit(dataResult)
            try {

                val restInterface = getCommonAPIInterface()
                val version = getVersion()
                val signInRequest = SignInRequest(phone = phone, countryCode = countryCode, email = email)
                val result = restInterface.login(version, signInRequest)
                emit(DataResult.from(result, dataResult))

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }
    }

    /**
     * Sends an email-only request through the changePhone endpoint; changePhone below uses the
     * same endpoint with phone and country code instead, so the two methods differ only in which
     * request fields are filled.
     */
    fun changeEmail(email: String): LiveData<DataResult<Unit>> {
        return liveData {
            var dataResult = DataResult<Unit>(DataResult.LOADING)
            emit(dataResult)
            try {

                val restInterface = getCommonAPIInterface()
                val version = getVersion()
                val signInRequest = SignInRequest(email = email)
                val result = restInterface.changePhone(version, signInRequest)
                emit(DataResult.from(result, dataResult))

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }
    }

    /**
     * The session string is not kept by the repository, so the caller must pass it in with the
     * email and the new password on each call.
     */
    fun changePassword(email: String, newPassword: String, session: String): LiveData<DataResult<AuthChallengeResponse>> = liveData {
        val result = DataResult<AuthChallengeResponse>(DataResult.LOADING)
        emit(result)
        try {
            val request = SignInRequest(email = email, password = newPassword, session = session)
            // Reads the commonAPIInterface and version properties instead of the getter functions
            // used by the first methods.
            val response = commonAPIInterface.changePassword(version, request)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    fun changePhone(phone: String, countryCode: String): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            val signUpRequest = SignInRequest(phone = phone, countryCode = countryCode)
            val response = commonAPIInterface.changePhone(version, signUpRequest)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    /**
     * Sends the NewUser object as the request body without any changes.
     */
    fun createProfile(user: NewUser): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.createProfile(version, user)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    /**
     * id is nullable and forwarded as is to the patient endpoint.
     */
    fun deleteMedication(id: Long?): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = patientWSInterface.deleteMedication(version, id)
            DataResult.from(response, result)
            emit(result)
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    /**
     * Carries no identifier in its own arguments, only the version; the Unit data means observers
     * act on the status alone.
     */
    fun deletePatientAccount(): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            val response = patientWSInterface.deleteAccount(version)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    /**
     * Edit Medication
     *
     */
    fun editMedication(
        addMedication: AddMedication,
        id: Long?
    ): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // Initial status emitted before the request is made
            val responseResult = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(responseResult)
            try {
                // The interface takes the id before the medication body, the reverse of this
                // method's parameter order.
                val response = patientWSInterface.editMedication(version, id, addMedication)
                DataResult.from(response, responseResult)
                emit(responseResult)
            } catch (e: Exception) {
                emit(DataResult.from(e, responseResult))
            }
        }
    }

    /**
     * Fetch User Details
     *
     */
    fun fetchUserDetails(): LiveData<DataResult<UserProfile>> {
        // One of three overloads of this name, told apart by parameter type; this one shares its
        // endpoint with getProfileData.
        return liveData {
            val responseResult = DataResult<UserProfile>(DataResult.LOADING)
            emit(responseResult)
            try {
                val response = commonAPIInterface.fetchUserDetails(version)
                emit(DataResult.from(response, responseResult))
            } catch (e: Exception) {
                emit(
                    DataResult.from(e, responseResult)
                )
            }
        }
    }


    /**
     * Forgot Password
     *
     */
    fun forgotPassword(
        email: String
    ): LiveData<DataResult<Unit>> {
        return liveData {
            val responseResult = DataResult<Unit>(DataResult.LOADING)
            emit(responseResult)
            try {
                // Wraps the email in a SignInRequest with every other field left at its default.
                val response = commonAPIInterface.forgotPassword(
                    version, SignInRequest(
                        email = email
                    )
                )
                emit(DataResult.from(response, responseResult))
            } catch (e: Exception) {
                emit(DataResult.from(e, responseResult))
            }
        }
    }


    fun getAppConfigData(): LiveData<DataResult<ConfigData>> = liveData {

        val responseResult = DataResult<ConfigData>(DataResult.LOADING)
        emit(responseResult)
        try {
            // Asks for three named configuration sections in one call; adding a section means
            // extending this list.
            val response = commonAPIInterface.getConfiguration(
                version,
                arrayListOf("help-assets", "vitals", "feature-intro-assets")
            )
            emit(DataResult.from(response, responseResult))
        } catch (e: Exception) {
            emit(DataResult.from(e, responseResult))
        }
    }

    fun getDoctorDetails(doctorUid: String?): LiveData<DataResult<UserProfile>> {
        return liveData {
            val responseResult = DataResult<UserProfile>(DataResult.LOADING)
            emit(responseResult)
            try {
                // doctorUid is nullable and passed through unchanged.
                val response = patientWSInterface.getDoctorDetails(version, doctorUid)
                DataResult.from(response, responseResult)
                emit(responseResult)
            } catch (e: Exception) {
                emit(DataResult.from(e, responseResult))
            }
        }
    }

    fun getGlucometerFlag(): LiveData<DataResult<GlucometerFlag?>> {
        return liveData {
            val loading = DataResult<GlucometerFlag?>(DataResult.LOADING)
            emit(loading)

            try {
                // The feature key is a string literal, not the companion constant.
                val response = commonAPIInterface.getGlucometerFlag(version,"GLUCOMETER")
                emit(DataResult.from(response,loading))
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }

    }

    /**
     * The list type allows null entries, so observers must handle null devices inside a successful
     * result.
     */
    fun getHealthDeviceData(): LiveData<DataResult<List<HealthDevices?>>> {
        return liveData {
            val loading = DataResult<List<HealthDevices?>>(DataResult.LOADING)
            emit(loading)

            try {
                val response = commonAPIInterface.getHealthDeviceData(version)
                emit(DataResult.from(response,loading))
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    /**
     * The declared LiveData element type is nullable, so observers must also handle a null value.
     */
    fun getLinkedRequest(): LiveData<DataResult<LinkRequestResponse>?> {
        return liveData {
            val loading = DataResult<LinkRequestResponse>(DataResult.LOADING)
            emit(loading)

            try {
                val response = patientWSInterface.getLinkedRequest(version)

                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }

    }


    fun getListOfCountries(): LiveData<DataResult<List<Country>>?> {
        return liveData {
            val loading = DataResult<List<Country>>(DataResult.LOADING)
            emit(loading)

            try {
                val response = commonAPIInterface.getListOfCountries(version)

                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    /**
     * Enabled features come from the patient interface, while the glucometer flag comes from the
     * common one.
     */
    fun getListOfEnabledFeatures(): LiveData<DataResult<FeatureFlagModel?>> {
        return liveData {
            val loading = DataResult<FeatureFlagModel?>(DataResult.LOADING)
            emit(loading)

            try {
                val response =  patientWSInterface.getFeature(version)
                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    /**
     * Suspend variant for paged loading: no LiveData and no LOADING emission, so the caller gets
     * exactly one DataResult from either the response or the caught exception. Only limit and
     * offset are sent, whereas getMedications also sends the date range and filter.
     */
    suspend fun getMedicationsPaginated(limit: Long?, offset: Long?): DataResult<Medications> {
        val result = DataResult<Medications>(DataResult.LOADING)
        return try {
            val response = patientWSInterface.getMedications(
                version,
                limit,
                offset
            )
            DataResult.from(response,result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * The endpoint takes limit and offset before from and to, the reverse of this method's
     * parameter order; the return type is inferred as LiveData of
     * DataResult<LogMedicationResponse>.
     */
    fun getMedicationLogData(from:String?,to:String?,limit:Long?,offset:Long?)= liveData {
        val result = DataResult<LogMedicationResponse>(DataResult.LOADING)
        emit(result)
        try {
            emit(
                DataResult.from(
                    patientWSInterface.getMedicationLogData(version,limit,offset,from,to), result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }
    /**
     * Sends the date range and optional filter list with the paging values; null arguments are
     * passed through as null.
     */
    fun getMedications(from: String?, to: String?, limit: Long?, offset: Long?, filter: List<String>?) = liveData {
        val result = DataResult<Medications>(DataResult.LOADING)
        emit(result)
        try {
            emit(
                DataResult.from(
                    patientWSInterface.getMedications(
                        version,
                        limit,
                        offset,
                        from,
                        to,
                        filter
                    ), result
                )
            )
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    /**
     * Runs on the IO dispatcher because the request below uses the blocking execute() call. A new
     * web service client is built on each call instead of reusing the base class interface.
     */
    fun getNewToken() = liveData(Dispatchers.IO) {
        val sAPI = CommonWebServices("https://api.health.example/", false).commonAPIInterface
        val result = DataResult<TokenResponse>(DataResult.LOADING)
        emit(result)
        // The refresh token is read from AccountSession; when it is null or empty no request is
        // made and the stream goes from LOADING straight to FAILURE.
        val refreshToken = AccountSession.refreshAccessToken
        if(refreshToken != null && refreshToken.isNotEmpty()) {
            try {
                emit(
                    DataResult.from(
                        sAPI.getNewAccessToken(
                            version,
                            "android", Repository.getToken()?.lowercase(Locale.ENGLISH) ?: "",
                            TokenRequest(refreshToken)
                        ).execute(), result
                    ).also {
                        // On SUCCESS both session tokens are overwritten. If the response data is
                        // null, both are set to null, and the next refresh then takes the FAILURE
                        // branch because the refresh token is missing.
                        if (it.status == DataResult.SUCCESS) {
                            AccountSession.accessToken = it.data?.accessToken
                            AccountSession.refreshAccessToken = it.data?.refreshToken
                        }
                    }
                )
            } catch (e: Exception) {
                // A failed request or an exception while building it leaves AccountSession
                // untouched.
                emit(DataResult.from(e, result))
            }
        }
        else{
            // The status is set on the loading object itself, so that same instance is emitted
            // again as the failure.
            result.status = DataResult.FAILURE
            emit(result)
        }
    }

    /**
     * Blocking twin of getNewToken for callers that cannot suspend; it runs entirely on the
     * caller's thread, so calling it from the main thread blocks that thread for the whole
     * request.
     */
    fun getNewTokenSync(): DataResult<TokenResponse> {
        val sAPI = CommonWebServices("https://api.health.example/", false).commonAPIInterface
        // Starts as FAILURE rather than LOADING, so a null or empty refresh token returns FAILURE
        // without any request.
        var result = DataResult<TokenResponse>(DataResult.FAILURE)
        val refreshToken = AccountSession.refreshAccessToken
        if(refreshToken != null && refreshToken.isNotEmpty()) {
            try {
               result = DataResult.from(
                    sAPI.getNewAccessToken(
                        version,
                        "android", Repository.getToken()?.lowercase(Locale.ENGLISH) ?: "",
                        TokenRequest(refreshToken)
                    ).execute(), result
                ).also {
                    // Same token-writing rule as getNewToken; the two must be kept in step when
                    // either changes.
                    if (it.status == DataResult.SUCCESS) {
                        AccountSession.accessToken = it.data?.accessToken
                        AccountSession.refreshAccessToken = it.data?.refreshToken
                    }
                }
            } catch (e: Exception) {
                result = DataResult.from(e, result)
            }
        }
        return result
    }

    /**
     * Gets notifications
     * @param fromId: Lower bound of the range
     * @param toId: Upper bound of the range
     */
    suspend fun getNotifications(fromId: Long?, toId: Long?): DataResult<Notifications> {
        // The fourth endpoint argument is the constant true; the caller gets one DataResult, with
        // no loading state.
        val result = DataResult<Notifications>(DataResult.LOADING)
        return try {
            DataResult.from(
                commonAPIInterface.getNotifications(version, fromId, toId, true), result
            )
        } catch (ex: Exception) {
            DataResult.from(ex, result)
        }
    }

    /**
     * Gets user profile.
     */
    fun getProfileData(): LiveData<DataResult<UserProfile>> = liveData {
        // Reads the same fetchUserDetails endpoint as the no-argument fetchUserDetails overload
        // above.
        val result = DataResult<UserProfile>(DataResult.LOADING)
        emit(result)
        try {
            DataResult.from(commonAPIInterface.fetchUserDetails(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Tracked activities and user goals below share the element type List<TrackedActivities> but
     * come from different patient endpoints.
     */
    fun getTrackedActivities(): LiveData<DataResult<List<TrackedActivities>>> = liveData {
        val result = DataResult<List<TrackedActivities>>(DataResult.LOADING)
        emit(result)
        try {
            DataResult.from(patientWSInterface.getTrackedActivities(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun getUserGoalIds(): LiveData<DataResult<List<TrackedActivities>>> = liveData {
        val result = DataResult<List<TrackedActivities>>(DataResult.LOADING)
        emit(result)
        try {
            DataResult.from(patientWSInterface.getUserGoals(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun linkDoctorWithPatient(key: String): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            // The block receives the key, this repository and the LiveDataScope, so whatever it
            // emits goes into this stream after LOADING; an exception it throws is turned into a
            // failure here.
            LinkDoctorWithPatientBlock(key, this@AccountRepository).invoke(this)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun logMedication(logArray: ArrayList<LogMedication>): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            // The list is copied into an ArrayList of nullable entries to match the element type
            // the markMedication parameter takes; the caller's own list is not passed on.
            DataResult.from(patientWSInterface.markMedication(version, ArrayList<LogMedication?>(logArray)), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun resendOTP(phone: String?, countryCode: String?, email: String?): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            val data = DataResult<AuthChallengeResponse>(DataResult.LOADING)
            emit(data)

            // Unlike attemptLogin, the resend_otp event starts after the LOADING emission.
            analyticsTracker.startEventTrack("resend_otp")

            try {
                // A non-empty email wins: with both email and phone given, only the email is sent.
                // With a null or empty email, phone and country code are sent positionally
                // instead.
                val request = if(!email.isNullOrEmpty()){
                    SignInRequest(email = email)
                } else {
                    SignInRequest(null, null, phone, countryCode, null)
                }
                emit(DataResult.from(commonAPIInterface.resendOTP(version = version, signinRequest = request), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun signInUsingEmail(email: String, password: String): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            val data = DataResult<AuthChallengeResponse>(DataResult.LOADING)
            emit(data)

            try {
                // Email and password sit at the fifth and sixth positions. These positional calls,
                // here and in resendOTP and signUp, depend on the SignInRequest constructor order,
                // so reordering its parameters would silently move values.
                val request = SignInRequest(null, null, null, null, email, password)
                emit(DataResult.from(commonAPIInterface.signIn(version = version, signinRequest = request), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun signUp(code: String?, phone: String?, countryCode: String?, email: String?): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            val data = DataResult<AuthChallengeResponse>(DataResult.LOADING)
            emit(data)

            try {
                // takeIf turns an empty or null code into null, so the code field is either absent
                // or non-empty; phone, country code and email pass through as given.
                emit(DataResult.from(commonAPIInterface.signUp(version = version, signinRequest = SignInRequest(null, code.takeIf { it.isNullOrEmpty().not() }, phone, countryCode, email)), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun updateEmailUsingSocialMedia(tokenRequest: TokenRequest): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val data = DataResult<ErrorMessage>(DataResult.LOADING)
            emit(data)

            try {
                // The social media token request goes to the patient interface unchanged.
                emit(DataResult.from(patientWSInterface.updateEmailUsingSocialMedia(version, tokenRequest), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun updateProfile(updateUser: UserProfile, token: String?, userId: String? = null): LiveData<DataResult<ErrorMessage>>{

        return liveData {
            // Emits nothing itself and has no try block: the loading state, the request and the
            // error handling are all left to UpdateProfileBlock, which gets the token, profile,
            // repository, optional userId and the scope.
            UpdateProfileBlock(token, updateUser, this@AccountRepository, userId).invoke(this)
        }
    }

    fun updateProfileImage(token: String?, imagePath : String?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // Hands the scope to updateProfileImageData, so that method decides what this stream
            // emits.
            updateProfileImageData(this, token, imagePath)
        }
    }

    fun validateInvitationCode(id: String): LiveData<DataResult<Unit>> {
        return liveData {
            // 102 marks the loading state emitted before the request
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // The invitation id is passed as the code to verify; Unit data means only the
                // status matters to observers.
                val response = commonAPIInterface.getVerifyPatientCode(version, id)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun verifyPhoneChangeOTP(type: String, code: String): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // Pairs the type and code into one PhoneChangeOtpVerify body for the verification
                // endpoint.
                val verify = PhoneChangeOtpVerify(type, code)
                val response = commonAPIInterface.getChangeVerifyOTP(version, verify)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun verifyUser(verifyUser: VerifyUser): LiveData<DataResult<TokenResponse?>> {
        return liveData {
            val result = DataResult<TokenResponse?>(DataResult.LOADING)
            emit(result)
            try {
                // The verified result can carry a nullable TokenResponse, as the return type
                // allows.
                val response = commonAPIInterface.verifyUser(version, verifyUser)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun verifyUserOTP(
        otp: String,
        phone: String?,
        countryCode: String?,
        session: String?,
        email: String?
    ): LiveData<DataResult<TokenResponse?>> {
        return liveData {
            val result = DataResult<TokenResponse?>(DataResult.LOADING)
            emit(result)
            try {
                // Named arguments here keep the mapping stable even if the SignInRequest parameter
                // order changes, unlike the positional calls above.
                val request = SignInRequest(
                    otp = otp,
                    phone = phone,
                    countryCode = countryCode,
                    email = email,
                    session = session
                )
                val response = commonAPIInterface.getVerifyOTP(version, request)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun fetchUserDetails(
        oAuthLoginModel: OAuthLoginModel
    ): LiveData<DataResult<SocialLoginTokenResponse>> = liveData {
        val data = DataResult<SocialLoginTokenResponse>(DataResult.LOADING)
        emit(data)
        try {
            emit(
                DataResult.from(
                    cognitoAPIInterface.fetchUserData(
                        oAuthLoginModel.grantType ?: "authorization_code",
                        oAuthLoginModel.code.orEmpty(),
                        redirect_uri = "authapp://",
                        client_id = "YOUR_COGNITO_APP_CLIENT_ID",
                        scope = oAuthLoginModel.scope.orEmpty()
                    ), data
                )
            )
        } catch (ex: Exception) {
            emit(DataResult.from(ex, data))
        }
    }

    fun fetchUserDetails(
        oAuthLoginModel: OAuthLoginRequest
    ): LiveData<DataResult<TokenResponse>> = liveData {
        val data = DataResult<TokenResponse>(DataResult.LOADING)
        emit(data)
        try {
            emit(
                DataResult.from(
                    commonAPIInterface.fetchUserData(
                        version,
                        platform = "android",
                        oAuthLoginRequest = oAuthLoginModel
                    ), data
                )
            )
        } catch (ex: Exception) {
            emit(DataResult.from(ex, data))
        }
    }

    fun getNotifications()
            : LiveData<DataResult<Notifications>> = liveData {
        // LiveData overload of getNotifications that sends only the version, with no id range and
        // no constant flag.
        val data = DataResult<Notifications>(DataResult.LOADING)
        emit(data)
        try {
            emit(
                DataResult.from(
                    commonAPIInterface.getNotifications(
                        version
                    ), data
                )
            )
        } catch (ex: Exception) {
            emit(DataResult.from(ex, data))
        }
    }

}
