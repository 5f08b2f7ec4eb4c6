/*
 * Updates the user's profile through the common API, uploading a new picture first when a local
 * file path is given. A LOADING result is emitted, then one outcome. With no path, or a path to a
 * missing file, the profile is sent unchanged. With an existing file, the file is uploaded through
 * AmazonS3Utilty under "profile", the returned key is stored in updateUser.profile, and the
 * profile is sent. After that response is emitted, the old local picture named by oldPath is
 * deleted.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveDataScope
import com.solreren.base.model.UserProfile
import com.solreren.base.util.debug
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import java.io.File

class UpdateProfileBlock(
    private val profile: String?,
    private val updateUser: UserProfile,
    private val repository: AccountRepository,
    private val oldPath: String?
) : DataBlock<ErrorMessage> {

    override suspend fun invoke(scope: LiveDataScope<DataResult<ErrorMessage>>) {
        //Initial show progress
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        scope.emit(result)

        if (profile.isNullOrEmpty()) { // if not profile is set from phone strt
            try {
                val response =
                    repository.getCommonAPIInterface().updateProfile(repository.version, updateUser)
                scope.emit(DataResult.from(response, result))
            } catch (e: Exception) {
                scope.emit(DataResult.from(e, result))
            }
        } else {

            // A non-empty path that points to no file on disk is handled like no path at all: the
            // profile is updated without changing the picture.
            val profileFile = File(profile)
            if (!profileFile.exists()) {
                try {
                    val response =
                        repository.getCommonAPIInterface().updateProfile(repository.version, updateUser)
                    scope.emit(DataResult.from(response, result))
                } catch (e: Exception) {
                    scope.emit(DataResult.from(e, result))
                }
            } else {
                val uploadResp =
                    AmazonS3Utilty.getUploadedPath(profileFile, "profile")
                // Both a SUCCESS status and non-null data are required. Otherwise updateProfile is
                // never called, and only the upload failure is reported.
                if (uploadResp.status == DataResult.SUCCESS && uploadResp.data != null) {
                    updateUser.profile = uploadResp.data?.key
                    try {
                        val response =
                            repository.getCommonAPIInterface().updateProfile(repository.version, updateUser)
                        // The old file is deleted after this emit without checking whether the
                        // response reported success.
                        scope.emit(DataResult.from(response, result))

                        // the previous profile picture is no longer needed
                        if (!oldPath.isNullOrEmpty()) {
                            scope.debug("Old file $oldPath")
                            val fileForDelete = File(oldPath)
                            if (fileForDelete.exists()) {
                                val deleted = fileForDelete.delete()
                                scope.debug("File deleted $deleted")
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from the update call or from the file deletion land here, so
                        // a failure result may follow an already emitted response.
                        scope.emit(DataResult.from(e, result))
                    }
                } else {
                    // upload failed: report it with the upload's HTTP status
                    result.status = DataResult.FAILURE
                    result.httpStatus = uploadResp.httpStatus
                    scope.emit(result)
                }

            }

        }

    }

}
