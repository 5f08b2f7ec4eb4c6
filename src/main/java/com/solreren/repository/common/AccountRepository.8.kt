package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.PhoneChangeOtpVerify
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.patient.model.VerifyUser
import com.solreren.repository.provider.model.SignInRequest

/**
 * Each call returns a new LiveData whose block runs once it has an active observer, emitting the
 * loading result first and then one result built from the response or from the thrown exception.
 */
class AccountRepository : BaseRepository() {

    companion object

    fun validateInvitationCode(id: String): LiveData<DataResult<Unit>> {
        // The loading value is emitted before the request, so observers can show progress while
        // the call is in flight.
        return liveData {
            // 102 marks the loading state emitted before the request
            val result = DataResult<Unit>(102)
            emit(result)
            try {
                val response = commonAPIInterface.getVerifyPatientCode(version, id)
                emit(DataResult.from(response, result))
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    fun verifyPhoneChangeOTP(type: String, code: String): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(102)
            emit(result)
            try {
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
            val result = DataResult<TokenResponse?>(102)
            emit(result)
            try {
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
            val result = DataResult<TokenResponse?>(102)
            emit(result)
            try {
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

}
