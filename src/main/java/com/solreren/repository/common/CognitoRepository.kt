/*
 * Exchanges an OAuth authorization code for user tokens through cognitoAPIInterface and exposes
 * the exchange as LiveData. That LiveData emits a loading result first, then the server response
 * or the caught exception, each wrapped by DataResult.from.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.repository.common.model.OAuthLoginModel
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.SocialLoginTokenResponse

class CognitoRepository : BaseRepository() {

    fun fetchUserDetails(oAuthLoginModel: OAuthLoginModel): LiveData<DataResult<SocialLoginTokenResponse>> = liveData {
        val result = DataResult<SocialLoginTokenResponse>(DataResult.LOADING)
        emit(result)
        try {
            // The grant type falls back to "authorization_code" when the model's is null, and a
            // null code or scope is sent as an empty string.
            val serverResponse = cognitoAPIInterface.fetchUserData(
                oAuthLoginModel.grantType ?: "authorization_code",
                oAuthLoginModel.code.orEmpty(),
                redirect_uri = "authapp://",
                client_id = "YOUR_COGNITO_CLIENT_ID",
                scope = oAuthLoginModel.scope.orEmpty()
            )
            emit(DataResult.from(serverResponse, result))
        } catch (exception: Exception) {
            emit(DataResult.from(exception, result))

        }
    }


}
