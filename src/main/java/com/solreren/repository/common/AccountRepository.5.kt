package com.solreren.repository.common

import androidx.lifecycle.liveData
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.session.AccountSession
import com.solreren.repository.Repository
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.ws.CommonWebServices
import java.util.Locale

class AccountRepository : BaseRepository() {
    companion object

    /**
     * Yields a single result with no initial 102 emission. Exceptions come back as a result
     * instead of being thrown.
     */
    suspend fun getMedicationsPaginated(limit: Long?, offset: Long?): DataResult<Medications> {
        val result = DataResult<Medications>(102)
        return try {
            val response = patientWSInterface.getMedications(
                version,
                limit,
                offset
            )
            val foo = DataResult.from(response,result)
                foo
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    fun getMedicationLogData(from:String?,to:String?,limit:Long?,offset:Long?)= liveData {
        val result = DataResult<LogMedicationResponse>(102)
        emit(result)
        try {
            emit(
                DataResult.from(
                    patientWSInterface.getMedicationLogData(version,limit,offset,from,to), result))
        } catch (e: Exception) {
            emit(DataResult.from(e, result))
        }
    }
    fun getMedications(from: String?, to: String?, limit: Long?, offset: Long?, filter: List<String>?) = liveData {
        val result = DataResult<Medications>(102)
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

    fun getNewToken() = liveData {
        val sAPI = CommonWebServices("https://api.health.example/", false).commonAPIInterface
        val result = DataResult<TokenResponse>(102)
        emit(result)
        val refreshToken = AccountSession.refreshAccessToken
        if(refreshToken != null && refreshToken.isNotEmpty()) {
            try {
                // Locale.ENGLISH keeps the lowercased token independent of the device locale. A
                // null token is sent as an empty string.
                emit(
                    DataResult.from(
                        sAPI.getNewAccessToken(
                            version,
                            "android", Repository.token?.lowercase(Locale.ENGLISH) ?: "",
                            TokenRequest(refreshToken)
                        ).execute(), result
                    ).also {
                        // Only status 100 writes tokens into AccountSession. If that result
                        // carries no data, both stored tokens become null, and any other status or
                        // an exception leaves them unchanged.
                        if (it.status == 100) {
                            AccountSession.accessToken = it.data?.accessToken
                            AccountSession.refreshAccessToken = it.data?.refreshToken
                        }
                    }
                )
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
        else{
            // Marks the already-emitted 102 result as 101 and emits that same object again, so
            // observers still get two values.
            result.status = 101
            emit(result)
        }
    }

    /**
     * Returns directly rather than through LiveData, so execute() runs on the calling thread.
     */
    fun getNewTokenSync(): DataResult<TokenResponse> {
        val sAPI = CommonWebServices("https://api.health.example/", false).commonAPIInterface
        // Starts at 101, so a null or empty refresh token returns 101 without any request.
        var result = DataResult<TokenResponse>(101)
        val refreshToken = AccountSession.refreshAccessToken
        if(refreshToken != null && refreshToken.isNotEmpty()) {
            try {
               result = DataResult.from(
                    sAPI.getNewAccessToken(
                        version,
                        "android", Repository.token?.lowercase(Locale.ENGLISH) ?: "",
                        TokenRequest(refreshToken)
                    ).execute(), result
                ).also {
                    // Same rule as the LiveData path. Only status 100 replaces the session tokens,
                    // and a null payload clears both.
                    if (it.status == 100) {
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
}
