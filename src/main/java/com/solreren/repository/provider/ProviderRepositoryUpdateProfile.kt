/*
 * Saves a provider profile from inside a LiveData builder. It emits a loading result, uploads a
 * local image file when one is given and exists, then sends the user to createProfile and emits
 * the outcome. One DataResult is created first and reused in every later emit or DataResult.from
 * call.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveDataScope
import com.solreren.base.model.UserProfile
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import java.io.File

internal suspend fun LiveDataScope<DataResult<ErrorMessage>>.updateProfileData(
    repository: ProviderRepository,
    profile: String?,
    user: UserProfile
) {
    // 102: in progress, 100: success, 101: failure
    val returnValue = DataResult<ErrorMessage>(DataResult.LOADING)
    emit(returnValue)
    // A null or empty path skips the upload and sends the user with its profile field unchanged.
    if (profile == null || profile.isEmpty()) {
        try {
            val response = repository.providerWSInterface.createProfile(
                repository.version,
                user
            )
            emit(DataResult.from(response, returnValue))
        } catch (e: Exception) {
            emit(DataResult.from(e, returnValue))
        }
        return
    }
    val profileFile = File(profile)
    // A path to a file that does not exist is handled the same way: no upload, and the profile
    // field is left as it was.
    if (!profileFile.exists()) {
        try {
            val response = repository.providerWSInterface.createProfile(
                repository.version,
                user
            )
            emit(DataResult.from(response, returnValue))
        } catch (e: Exception) {
            emit(DataResult.from(e, returnValue))
        }
        return
    }
    val s3Path = AmazonS3Utilty.getUploadedPath(profileFile, "profile")
    // Only a successful upload that returned data replaces user.profile with the uploaded key, and
    // this changes the caller's UserProfile object.
    if (s3Path.status == DataResult.SUCCESS && s3Path.data != null) {
        user.profile = s3Path.data?.key
        try {
            val response = repository.providerWSInterface.createProfile(
                repository.version,
                user
            )
            emit(DataResult.from(response, returnValue))
        } catch (e: Exception) {
            emit(DataResult.from(e, returnValue))
        }
    } else {
        // A failed upload never calls createProfile, and the failure carries the upload's HTTP
        // status.
        returnValue.status = DataResult.FAILURE
        returnValue.httpStatus = s3Path.httpStatus
        emit(returnValue)
    }
}
