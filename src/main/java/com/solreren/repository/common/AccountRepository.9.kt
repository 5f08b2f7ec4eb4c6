package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.repository.common.model.Notifications
import com.solreren.repository.common.model.OAuthLoginModel
import com.solreren.repository.common.model.OAuthLoginRequest
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.SocialLoginTokenResponse
import com.solreren.repository.patient.model.TokenResponse

class AccountRepository : BaseRepository() {

    companion object

    /**
     * The overload is picked by argument type. An OAuthLoginModel sends its grant type, code and
     * scope through cognitoAPIInterface.
     */
    fun fetchUserDetails(
        oAuthLoginModel: OAuthLoginModel
    ): LiveData<DataResult<SocialLoginTokenResponse>> = liveData {
        // Emitted before the request so observers get an initial result while the call runs. The
        // same instance is then handed to DataResult.from for the outcome.
        val data = DataResult<SocialLoginTokenResponse>(102)
        emit(data)
        try {
            emit(
                DataResult.from(
                    cognitoAPIInterface.fetchUserData(
                        oAuthLoginModel.grantType,
                        oAuthLoginModel.code,
                        appClientId = "YOUR_COGNITO_APP_CLIENT_ID",
                        scope = oAuthLoginModel.scope
                    ), data
                )
            )
        } catch (ex: Exception) {
            // Failures reach observers as a DataResult instead of being thrown out of the liveData
            // block.
            emit(DataResult.from(ex, data))
        }
    }

    /**
     * An OAuthLoginRequest is sent whole to commonAPIInterface along with version.
     */
    fun fetchUserDetails(
        oAuthLoginModel: OAuthLoginRequest
    ): LiveData<DataResult<TokenResponse>> = liveData {
        val data = DataResult<TokenResponse>(102)
        emit(data)
        try {
            emit(
                DataResult.from(
                    commonAPIInterface.fetchUserData(
                        version,
                        bearerToken = "android",
                        oAuthLoginModel
                    ), data
                )
            )
        } catch (ex: Exception) {
            emit(DataResult.from(ex, data))
        }
    }

    /**
     * Each call builds a new LiveData, so every observed call sends its own request.
     */
    fun getNotifications()
            : LiveData<DataResult<Notifications>> = liveData {
        val data = DataResult<Notifications>(102)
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
