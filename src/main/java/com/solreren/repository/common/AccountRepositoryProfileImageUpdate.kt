/*
 * Extends AccountRepository with a suspend step that uploads a local profile image file to S3 and
 * saves the returned key on the server through updateProfile. After a server reply, it deletes the
 * previous local image. Progress goes to the caller's LiveDataScope: a loading emission first,
 * then either a failure or a result built from the server reply or exception. The one result
 * object is changed and emitted again on each failure path.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveDataScope
import com.solreren.base.model.UserProfile
import com.solreren.base.util.log
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import java.io.File

suspend fun AccountRepository.updateProfileImageData(
    scope: LiveDataScope<DataResult<ErrorMessage>>,
    profile: String?,
    oldPath: String?
) {
    // 102 = in progress, 101 = error, 100 = success
    val result = DataResult<ErrorMessage>(DataResult.LOADING)
    scope.emit(result)
    // A null path and an empty path both end as FAILURE, with no httpStatus set.
    profile?.let {
        if (it.isEmpty()) {
            result.status = DataResult.FAILURE
            scope.emit(result)
        } else {
            val file = File(it)
            if (file.exists()) {
                val status = AmazonS3Utilty.getUploadedPath(file, "profile")
                if (status.status == DataResult.SUCCESS && !status.data?.key.isNullOrEmpty()) {
                    try {
                        val serverResult = commonAPIInterface.updateProfile(
                            version,
                            UserProfile(profileImage = status.data?.key)
                        )
                        scope.emit(DataResult.from(serverResult, result)).also {
                            // Old-file deletion runs whenever updateProfile returns without
                            // throwing, whatever status the server reply carries, and the log
                            // records whether delete() succeeded.
                            oldPath?.let { path ->
                                if (path.isNotEmpty()) {
                                    log(scope,"Old file $path")
                                    val oldFile = File(path)
                                    if (oldFile.exists()) {
                                        log(scope,"File deleted ${oldFile.delete()}")
                                    }
                                }
                            }

                        }
                    } catch (e: Exception) {
                        // Also catches exceptions thrown by the logging or deletion after the
                        // server result was emitted.
                        scope.emit(DataResult.from(e, result))
                    }
                } else {
                    result.status = DataResult.FAILURE
                    result.httpStatus = status.httpStatus
                    scope.emit(result)
                }
            } else {
                result.status = DataResult.FAILURE
                scope.emit(result)
            }
        }
    } ?: run {
        result.status = DataResult.FAILURE
        scope.emit(result)
    }
}
