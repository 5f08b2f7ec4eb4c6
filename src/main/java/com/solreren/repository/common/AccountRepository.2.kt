package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.NewUser
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.repository.provider.model.SignInRequest

/**
 * Each call returns a fresh LiveData whose block runs once it gains an active observer. It first
 * emits a result built with code 102, then the outcome of one API call.
 */
class AccountRepository : BaseRepository() {
    companion object

    fun changePassword(email: String, newPassword: String, session: String): LiveData<DataResult<AuthChallengeResponse>> = liveData {
        val result = DataResult<AuthChallengeResponse>(102)
        emit(result)
        // A thrown exception is turned into a DataResult emission, so observers still receive a
        // final value.
        try {
            // Only email, new password and session are set here; the other SignInRequest fields
            // keep their defaults.
            val request = SignInRequest(email = email, newPassword = newPassword, session = session)
            val response = commonAPIInterface.changePassword(version, request)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    fun changePhone(phone: String, countryCode: String): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(102)
        emit(result)
        try {
            // The same request type is reused, filled with only phone and country code.
            val signUpRequest = SignInRequest(phone = phone, countryCode = countryCode)
            val response = commonAPIInterface.changePhone(version, signUpRequest)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    fun createProfile(user: NewUser): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(102)
        emit(result)
        try {
            val response = commonAPIInterface.createProfile(version, user)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    fun deleteMedication(id: Long?): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(102)
        emit(result)
        try {
            val response = patientWSInterface.deleteMedication(version, id)
            DataResult.from(response, result)
            emit(result)
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

    fun deletePatientAccount(): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(102)
        emit(result)
        try {
            val response = patientWSInterface.deleteAccount(version)
            emit(DataResult.from(response, result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }

}
