/*
 * Replaces only the provider's profile image. It emits loading, fails at once if the path is
 * missing or the file is absent, uploads the file, sends a UserProfile holding just the uploaded
 * key to createProfile, and then deletes the old local file. Unlike the full profile update,
 * nothing is sent when there is no image.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveDataScope
import com.solreren.base.model.UserProfile
import com.solreren.base.util.debug
import com.solreren.base.util.info
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import java.io.File

internal suspend fun LiveDataScope<DataResult<ErrorMessage>>.updateProfileImageData(
    repository: ProviderRepository,
    profile: String?,
    oldPath: String?
) {
    // 102: in progress, 100: success, 101: failure
    val returnValue = DataResult<ErrorMessage>(DataResult.LOADING)
    emit(returnValue)
    // A missing path is a failure with no HTTP status set, because there is nothing to upload.
    if (profile == null || profile.isEmpty()) {
        returnValue.status = DataResult.FAILURE
        emit(returnValue)
        return
    }
    val profileFile = File(profile)
    if (!profileFile.exists()) {
        returnValue.status = DataResult.FAILURE
        emit(returnValue)
        return
    }
    val s3Path = AmazonS3Utilty.getUploadedPath(profileFile, "profile")
    val profileS3 = s3Path.data?.key
    // The upload counts only when its status is SUCCESS and the key is neither null nor empty.
    if (s3Path.status == DataResult.SUCCESS && profileS3.isNullOrEmpty().not()) {
        try {
            val response = repository.providerWSInterface.createProfile(
                repository.version, UserProfile(profile = profileS3)
            )
            emit(DataResult.from(response, returnValue))
        } catch (e: Exception) {
            emit(DataResult.from(e, returnValue))
            // Returning here keeps the old local file when the server call throws.
            return
        }

        // This runs whenever createProfile returned, even if its response maps to a failure. An
        // error here emits a further result after the one already sent.
        try {
            if (oldPath.isNullOrEmpty().not()) {
                debug(this, "Old file $oldPath")
                // The empty-string fallback is never reached because of the check above; it only
                // satisfies the nullable type.
                val file = File(oldPath ?: "")
                if (file.exists()) {
                    val deleted = file.delete()
                    info(this, "File deleted $deleted")
                }
            }
        } catch (e: Exception) {
            emit(DataResult.from(e, returnValue))
        }
    } else {
        returnValue.status = DataResult.FAILURE
        returnValue.httpStatus = s3Path.httpStatus
        emit(returnValue)
    }
}
