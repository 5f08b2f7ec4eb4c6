/*
 * Declares one POST that trades an authorization code for a SocialLoginTokenResponse;
 * CognitoWebServices creates its implementation.
 */
package com.solreren.repository.ws

import com.solreren.repository.patient.model.SocialLoginTokenResponse

import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CognitoApiInterface {

    /**
     * There is no leading slash, so the path resolves under the base URL's path. Every field goes
     * in the query string, and grant_type defaults to authorization_code.
     */
    @POST("oauth2/token")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun fetchUserData(
        @Query("grant_type") grant_type: String = "authorization_code",
        @Query("code") code: String,
        @Query("redirect_uri") redirect_uri: String,
        @Query("client_id") client_id: String,
        @Query("scope") scope: String
    ): Response<SocialLoginTokenResponse?>
}
