package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.AddMedication
import com.solreren.base.model.UserProfile
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.ConfigData
import com.solreren.repository.provider.model.SignInRequest
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.PatientAPIInterface

/**
 * Class which provides all the network operations related data
 *
 * @property commonAPIInterface [CommonAPIInterface] which provides methods to perform network operations
 */
class AccountRepository(
    private val accountSharedPreferences: AccountSharedPreferences,
    private val commonSharedPreferences: CommonSharedPreferences,
    private val patientWSInterface: PatientAPIInterface,
    private val providerWSInterface: ProviderAPIInterface,
    private val commonAPIInterface: CommonAPIInterface,
    private val wecareDatabase: WecareDatabase
) :
    BaseRepository() {

    companion object

    /**
     * Edit Medication
     *
     */
    fun editMedication(
        addMedication: AddMedication,
        id: Long?
    ): LiveData<DataResult<ErrorMessage>> {
        // The block starts when the returned LiveData gets an active observer, so the request is
        // not sent until something observes it.
        return liveData {
            // Initial status emitted before the request is made
            val responseResult = DataResult<ErrorMessage>(102)
            // Observers get this status first and a second value once the call returns or fails.
            emit(responseResult)
            // Exceptions from the call are emitted as a result built on the same initial object
            // instead of being thrown to the observer.
            try {
                // A null id is passed through unchanged.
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
        return liveData {
            val responseResult = DataResult<UserProfile>(102)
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
            val responseResult = DataResult<Unit>(102)
            emit(responseResult)
            try {
                // Only the email is set on the request body; the other fields keep their defaults.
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

        val responseResult = DataResult<ConfigData>(102)
        emit(responseResult)
        try {
            // Only these three configuration sections are requested; a new section needs its key
            // added to this list.
            val response = commonAPIInterface.getConfiguration(
                version,
                arrayListOf("help-assets", "vitals", "feature-intro-assets")
            )
            emit(DataResult.from(response, responseResult))
        } catch (e: Exception) {
            emit(DataResult.from(e, responseResult))
        }
    }

    /**
     * A null doctorUid is forwarded to the request as is.
     */
    fun getDoctorDetails(doctorUid: String?): LiveData<DataResult<UserProfile>> {
        return liveData {
            val responseResult = DataResult<UserProfile>(102)
            emit(responseResult)
            try {
                val response = patientWSInterface.getDoctorDetails(version, doctorUid)
                DataResult.from(response, responseResult)
                emit(responseResult)
            } catch (e: Exception) {
                emit(DataResult.from(e, responseResult))
            }
        }
    }
}
