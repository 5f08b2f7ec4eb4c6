package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.UserProfile
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.provider.model.SignInRequest

class AccountRepository : BaseRepository() {

    companion object{

    }

    private val analyticsTracker: AnalyticUtil = AnalyticUtil()

    /**
     * When email is non-empty the request carries only the email, and phone and country code are
     * ignored.
     */
    fun resendOTP(phone: String?, countryCode: String?, email: String?): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            // This is emitted before any network work so observers get a result at once. Later
            // emits are built from this same object.
            val data = DataResult<AuthChallengeResponse>(102)
            emit(data)

            // The event starts before the request, so it is recorded even when the call throws.
            analyticsTracker.startEventTrack("resend_otp")

            try {
                val request = if(!email.isNullOrEmpty()){
                    SignInRequest(email = email)
                } else {
                    SignInRequest(null, null, phone, countryCode, null)
                }
                emit(DataResult.from(commonAPIInterface.resendOTP(version = version, signInRequest = request), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun signInUsingEmail(email: String, password: String): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            val data = DataResult<AuthChallengeResponse>(102)
            emit(data)

            try {
                val request = SignInRequest(null, null, null, null, email, password)
                emit(DataResult.from(commonAPIInterface.signIn(version = version, signInRequest = request), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun signUp(code: String?, phone: String?, countryCode: String?, email: String?): LiveData<DataResult<AuthChallengeResponse>> {
        return liveData {
            val data = DataResult<AuthChallengeResponse>(102)
            emit(data)

            try {
                // A null or empty code is sent as null.
                emit(DataResult.from(commonAPIInterface.signUp(version = version, signInRequest = SignInRequest(null, code.takeIf { it.isNullOrEmpty().not() }, phone, countryCode, email)), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun updateEmailUsingSocialMedia(tokenRequest: TokenRequest): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val data = DataResult<ErrorMessage>(102)
            emit(data)

            try {
                emit(DataResult.from(patientWSInterface.updateEmailUsingSocialMedia(version, tokenRequest), data))
            } catch (e: Exception) {
                emit(DataResult.from(e, data))
            }
        }
    }

    fun updateProfile(updateUser: UserProfile, token: String?, userId: String?): LiveData<DataResult<ErrorMessage>>{

        return liveData {
            // Inside liveData, `this` is the emitting scope, so the repository is passed
            // explicitly.
            updateProfileBlock(token, updateUser, this@AccountRepository, userId)
        }
    }

    fun updateProfileImage(token: String?, imagePath : String?): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            updateProfileImageBlock(token, this@AccountRepository, imagePath)
        }
    }
}
