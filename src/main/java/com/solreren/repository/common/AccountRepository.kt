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

/**
 * Each call returns a new LiveData whose block runs only once it gains an active observer.
 * Observers first get a result built with 102, then the outcome.
 */
class AccountRepository: BaseRepository() {

    companion object {
        private const val GLUCOMETER_LOOKUP_KEY = "GLUCOMETER"
    }

    private val analyticsTracker = AnalyticUtil()

    fun addMedication(addMedication: AddMedication): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            // The 102 result is emitted before any network work, so observers always see it first.
            // The same object then goes to DataResult.from in both branches.
            var dataResult = DataResult<ErrorMessage>(102)
            emit(dataResult)
            try {

                val patientWSInterface = getPatientWSInterface()
                val version = getVersion()


                val serviceResult =
                    patientWSInterface.addMedication(
                        version = version,
                        data = addMedication,
                    )

                DataResult.from(serviceResult, dataResult)
                emit(dataResult)

            } catch (exception: Exception) {
                // Any exception, including from getPatientWSInterface or getVersion, becomes an
                // emitted result instead of reaching the observer.
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }

    }

    fun approveRejectRequest(requestId: Long?, action: String): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            var dataResult = DataResult<ErrorMessage>(102)
            emit(dataResult)
            try {

                val patientWSInterface = getPatientWSInterface()
                val version = getVersion()


                val serviceResult =
                    patientWSInterface.approveRejectRequest(
                        version = version,
                        requestId = requestId,
                        status = action
                    )

                DataResult.from(serviceResult, dataResult)
                emit(dataResult)

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }

    }

    fun attemptLogin(
        phone: String?,
        countryCode: String?,
        email: String?
    ): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            // Tracking starts inside the builder, so it fires each time the block runs, not when
            // attemptLogin is called.
            analyticsTracker.startEventTrack("request_otp")
            var dataResult = DataResult<AuthChallengeResponse>(102)
            emit(dataResult)
            try {

                val restInterface = getCommonAPIInterface()
                val version = getVersion()
                // All three fields may be null; nothing here checks that any one is set.
                val signInRequest = SignInRequest(phone = phone, countryCode = countryCode, email = email)
                val result = restInterface.login(version, signInRequest)
                emit(DataResult.from(result, dataResult))

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }
    }

    fun changeEmail(email: String): LiveData<DataResult<Unit>> {
        return liveData {
            var dataResult = DataResult<Unit>(102)
            emit(dataResult)
            try {

                val restInterface = getCommonAPIInterface()
                val version = getVersion()
                // Only email is given; the other SignInRequest fields take their defaults.
                val signInRequest = SignInRequest(email = email)
                val result = restInterface.changePhone(version, signInRequest)
                emit(DataResult.from(result, dataResult))

            } catch (exception: Exception) {
                dataResult = DataResult.from(exception, dataResult)
                emit(dataResult)
            }
        }
    }

}
