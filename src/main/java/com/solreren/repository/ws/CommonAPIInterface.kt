/*
 * Declares the shared Retrofit endpoints for OTP and password sign-in, token refresh,
 * configuration and language strings, profiles, notifications, content bookmarks and likes, and
 * file uploads for profiles and chat; CommonWebServices builds the implementation. Most methods
 * suspend and return a Response whose status the caller must check. A few return Call so that code
 * outside a coroutine can use them, and those must be executed or enqueued. Every path starts with
 * a slash, so it resolves against the host root of the base URL and ignores any path the base URL
 * carries.
 */
package com.solreren.repository.ws

import com.solreren.base.model.Country
import com.solreren.base.model.NewUser
import com.solreren.base.model.UserProfile
import com.solreren.base.model.patient.BookmarkType
import com.solreren.base.model.patient.ContentEngagementDetails
import com.solreren.base.model.patient.SavedContentResponse
import com.solreren.repository.common.model.DeviceToken
import com.solreren.repository.common.model.Notifications
import com.solreren.repository.common.model.OAuthLoginRequest
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.repository.patient.model.ConfigData
import com.solreren.repository.patient.model.DeleteFileBody
import com.solreren.repository.patient.model.DeleteMessageBody
import com.solreren.repository.patient.model.FileRResponse
import com.solreren.repository.patient.model.FileRequest
import com.solreren.repository.patient.model.GlucometerFlag
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.repository.patient.model.PhoneChangeOtpVerify
import com.solreren.repository.patient.model.S3FilePath
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.patient.model.VerifyUser
import com.solreren.repository.provider.model.SignInRequest

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonAPIInterface
{
    // Most account calls from here to signIn post the same SignInRequest type, and the path
    // decides the operation. Among them, only getVerifyOTP and verifyUser answer with a
    // TokenResponse.
    @POST("/api/{version}/accounts/requestOtp")
    suspend fun login(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<AuthChallengeResponse?>

    @POST("/api/{version}/accounts/resendOtp")
    suspend fun resendOTP(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<AuthChallengeResponse?>

    @POST("/api/{version}/accounts/verifyOtp")
    suspend fun getVerifyOTP(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<TokenResponse?>

    @POST("/api/{version}/users/verify")
    suspend fun verifyUser(
        @Path("version") version: String?,
        @Body verifyUser: VerifyUser
    ): Response<TokenResponse?>

    // Returns a Call instead of suspending, so code outside a coroutine can run it synchronously.
    // Retrofit leaves out the x-platform and x-user-type headers when their values are null.
    @POST("/api/{version}/accounts/refresh")
    fun getNewAccessToken(
        @Path("version") version: String?,
        @Header("x-platform") platform: String?,
        @Header("x-user-type") userType: String?,
        @Body refreshToken: TokenRequest?
    ): Call<TokenResponse?>

    @POST("/api/{version}/accounts/forgot-password")
    suspend fun forgotPassword(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<Unit?>

    @POST("/api/{version}/accounts/change-password")
    suspend fun changePassword(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<AuthChallengeResponse?>

    @POST("/api/{version}/accounts/signup")
    suspend fun signUp(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<AuthChallengeResponse?>

    @POST("/api/{version}/accounts/signin")
    suspend fun signIn(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<AuthChallengeResponse?>

    // logout takes the Authorization header as an argument, and a null value leaves the header off
    // this request.
    @POST("/api/{version}/accounts/signout")
    suspend fun logout(
        @Path("version") version: String?,
        @Header("Authorization") authorization: String?,
        @Body deviceToken: DeviceToken?
    ): Response<Unit?>


    // Shares its name with CognitoApiInterface.fetchUserData but is a separate call. It posts an
    // OAuthLoginRequest to this API with the x-platform header and gets a TokenResponse.
    @POST("/api/{version}/user/social-media/token")
    suspend fun fetchUserData(
        @Path("version") version: String?,
        @Header("x-platform") platform: String,
        @Body oAuthLoginRequest: OAuthLoginRequest
    ): Response<TokenResponse?>

    // Retrofit turns a list @Query into one parameter per element, so keys [a, b] send
    // ?code=a&code=b, and an empty list sends no code parameter.
    @GET("/api/{version}/configuration")
    suspend fun getConfiguration(
        @Path("version") version: String?,
        @Query("code") keyList: ArrayList<String>
    ): Response<ConfigData?>

    // getLanguageDataSync uses the same endpoint but returns a Call. Its map type has non-null
    // values, while this suspend version allows null values.
    @GET("/api/{version}/language")
    suspend fun getLanguageData(
        @Path("version") version: String?,
        @Query("code") code: String
    ): Response<HashMap<String, String?>?>

    @GET("/api/{version}/language")
    fun getLanguageDataSync(
        @Path("version") version: String?,
        @Query("code") code: String
    ): Call<HashMap<String, String>?>

    @GET("/api/{version}/invite/verify")
    suspend fun getVerifyPatientCode(
        @Path("version") version: String?,
        @Query("code") code:String
    ): Response<Unit?>

    @GET("/api/{version}/countries")
    suspend fun getListOfCountries(
        @Path("version") version: String?
    ): Response<List<Country>?>

    @PATCH("/api/{version}/accounts/verify")
    suspend fun getChangeVerifyOTP(
        @Path("version") version: String?,
        @Body verifyUser: PhoneChangeOtpVerify
    ): Response<Unit?>

    @PATCH("/api/{version}/accounts")
    suspend fun changePhone(
        @Path("version") version: String?,
        @Body signinRequest: SignInRequest
    ): Response<Unit?>

    @POST("/api/{version}/users/devices")
    suspend fun registerDevice(
        @Path("version") version: String?,
        @Body deviceToken: DeviceToken
    ):Response<Unit?>


    @POST("/api/{version}/users")
    suspend fun createProfile(
        @Path("version") version: String?,
        @Body newUser: NewUser
    ): Response<ErrorMessage?>

    // getProfileData and fetchUserDetails both return UserProfile but read different paths.
    // updateProfile sends a whole UserProfile as a PATCH to the users path.
    @GET("/api/{version}/userDetails")
    suspend fun getProfileData(
        @Path("version") version: String
    ): Response<UserProfile?>

    @GET("/api/{version}/users")
    suspend fun fetchUserDetails(
        @Path("version") version: String
    ): Response<UserProfile?>

    @PATCH("/api/{version}/users")
    suspend fun updateProfile(
        @Path("version") version: String,
        @Body userProfile: UserProfile
    ): Response<ErrorMessage?>

    // Every paging and markRead argument defaults to null, which Retrofit leaves out, so
    // getNotifications(version) sends no query string. Passing markRead true adds markRead=true.
    @GET("/api/{version}/notifications")
    suspend fun getNotifications(
        @Path("version") version: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("markRead") markRead: Boolean? = null
    ): Response<Notifications?>

    @PUT("/api/{version}/content/{contentUniqueId}/bookmark")
    suspend fun addToBookmark(
        @Path("version") version: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Body bookmarkType: BookmarkType
    ): Response<ErrorMessage?>

    // Retrofit's @DELETE cannot carry a body, so deletes that need one use @HTTP with hasBody =
    // true. removeFromBookmark and removeLike undo the PUTs above them and take the same
    // BookmarkType body.
    @HTTP(method = "DELETE", path = "/api/{version}/content/{contentUniqueId}/bookmark", hasBody = true)
    suspend fun removeFromBookmark(
        @Path("version") version: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Body bookmarkType: BookmarkType
    ): Response<ErrorMessage?>

    @PUT("/api/{version}/content/{contentUniqueId}/like")
    suspend fun addToLike(
        @Path("version") version: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Body bookmarkType: BookmarkType
    ): Response<ErrorMessage?>

    @HTTP(method = "DELETE", path = "/api/{version}/content/{contentUniqueId}/like", hasBody = true)
    suspend fun removeLike(
        @Path("version") version: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Body bookmarkType: BookmarkType
    ): Response<ErrorMessage?>

    @GET("/api/{version}/content/bookmarks")
    suspend fun getSavedContentIdList(
        @Path("version") version: String,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null

    ): Response<SavedContentResponse>

    @GET("/api/{version}/content/{contentUniqueId}")
    suspend fun getContentBookmarkDetails(
        @Path("version") version: String,
        @Path("contentUniqueId") contentUniqueId: String,
        @Query("type") type: String
    ): Response<ContentEngagementDetails?>

    // Retrofit URL-encodes lookupKey as a path segment, because it goes in the path rather than
    // the query.
    @GET("/api/{version}/feature/{lookupKey}")
    suspend fun getGlucometerFlag(
        @Path("version") version: String,
        @Path("lookupKey") lookupKey: String
    ): Response<GlucometerFlag>


    // Same endpoint and types as CgmAPIInterface.getHealthDeviceData, reachable here through
    // CommonWebServices.
    @GET("/api/{version}/health-devices")
    suspend fun getHealthDeviceData(
        @Path("version") version: String?
    ): Response<List<HealthDevices>?>

    // The file GETs below send the file key as a key header, not a query parameter, and a null key
    // sends no header at all.
    @POST("/api/{version}/files")
    suspend fun createFileUploadRequest(
        @Path("version") version: String?,
        @Body fileRequest: FileRequest
    ): Response<FileRResponse?>

    @GET("/api/{version}/files")
    suspend fun getUploadedFilePath(
        @Path("version") version: String?,
        @Header("key") key: String?
    ): Response<S3FilePath?>

    @GET("/api/{version}/users/avatar")
    suspend fun getUploadedFilePathAvatar(
        @Path("version") version: String?,
        @Header("key") key: String?
    ): Response<S3FilePath?>

    @HTTP(method = "DELETE", path = "/api/{version}/chat/message", hasBody = true)
    suspend fun deleteChat(
        @Path("version") version: String,
        @Body deleteMessageBody: DeleteMessageBody?
    ): Response<Unit>

    // Call version of getUploadedFilePath on the same endpoint; its S3FilePath type argument is
    // not nullable, unlike the suspend version.
    @GET("/api/{version}/files")
    fun getUploadedFilePathDirect(
        @Path("version") version: String?,
        @Header("key") key: String?
    ): Call<S3FilePath>

    // channelId fills the {id} segment, so each channel has its own files endpoint, and the key
    // again travels as a header.
    @GET("/api/{version}/chat/channels/{id}/files")
    fun getUploadedFilePathDirectChat(
        @Path("version") version: String?,
        @Path("id") channelId: String,
        @Header("key") key: String?
    ): Call<S3FilePath?>

    // This method and the next are the Call and suspend forms of the same chat attachment upload.
    // Callers outside a coroutine use this one and must execute or enqueue the Call it returns.
    @POST("/api/{version}/chat/channels/{id}/files")
    fun createFileUploadChatAttachmentAsync(
        @Path("version") version: String?,
        @Path("id") channelId: String?,
        @Body fileRequest: FileRequest
    ): Call<FileRResponse?>

    @POST("/api/{version}/chat/channels/{id}/files")
    suspend fun createFileUploadChatAttachment(
        @Path("version") version: String?,
        @Path("id") channelId: String?,
        @Body fileRequest: FileRequest
    ): Response<FileRResponse?>

    // Goes through @HTTP so that the DELETE can carry a DeleteFileBody describing the attachment.
    @HTTP(method = "DELETE", path = "/api/{version}/chat/attachment", hasBody = true)
    suspend fun deleteChatAttachment(
        @Path("version") version: String,
        @Body deleteFileBody: DeleteFileBody
    ): Response<Unit>

}
