/*
 * Lets a fragment pick files or take a photo and hands the result to a callback. Each public
 * launch method first checks runtime permissions; if they are missing it requests them, and the
 * matching result handler calls the same launch method again once everything is granted. Picked
 * videos go to onUriReady as a Uri. Other picked content is turned into a path by FileUtil and
 * sent to onFileReady as a File. Camera photos are written to outputFile through a FileProvider
 * Uri, compressed on an IO coroutine and delivered on the main thread.
 */
package com.solreren.base.tools.picker

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.solreren.base.R
import id.zelory.compressor.Compressor
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.FileUtil
import com.solreren.base.util.createTempImageFile
import com.solreren.base.util.isVideo
import com.solreren.base.util.log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * With a null fragment every launcher stays null, so launch calls do nothing after the permission
 * check. With a null context, hasPermission and createOutputUri throw, so every launch method
 * fails at its first check.
 */
class FileCameraOptHelper(
    val context: Context?,
    private val fragment: BaseFragment?,
    private val callback: CameraUtilCalBack?
) {
    /**
     * Set by createOutputUri just before the camera opens and read back in populateCameraUri. A
     * second capture started before the first returns replaces it. Its path is saved with the
     * fragment's state, so a fragment recreated while the camera app is open still gets the photo.
     */
    private var outputFile: File? = null

    /**
     * Saves the pending photo path under a fixed key. The registry accepts one provider per key,
     * so a second helper on the same fragment throws IllegalArgumentException here.
     */
    init {
        fragment?.savedStateRegistry?.registerSavedStateProvider("FileCameraOptHelper") {
            bundleOf("outputFile" to outputFile?.path)
        }
    }
    /**
     * Compression and Uri-to-path copying run here; each result is switched back to
     * Dispatchers.Main before the callback is called.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Every launcher is registered while the helper is being built, because a fragment refuses
     * registerForActivityResult once it has started. The helper must therefore be created early in
     * the fragment's lifecycle.
     */
    private val getContentLauncher: ActivityResultLauncher<String>? = fragment?.registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ::onImagePicked
    )
    private val takePictureLauncher: ActivityResultLauncher<Uri>? = fragment?.registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        ::onTakePictureResult
    )
    private val pickDocumentLauncher: ActivityResultLauncher<Int>? = fragment?.registerForActivityResult(
        PickUpDocument(),
        ::onDocumentPicked
    )
    /**
     * Paired with PickUpWeCareFiles, whose MIME list also allows audio and video.
     */
    private val pickWeCareFilesLauncher: ActivityResultLauncher<Int>? = fragment?.registerForActivityResult(
        PickUpWeCareFiles(),
        ::onWeCareFilePicked
    )
    // For single request
    private val cameraPermissionLauncher: ActivityResultLauncher<String>? = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onCameraPermissionResult
    )
    // For multiple request
    private val imagePermissionsLauncher: ActivityResultLauncher<Array<String>>? = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onImagePermissionsResult
    )
    /**
     * Used only on Android 13 and later, where the request holds READ_MEDIA_IMAGES alone.
     */
    private val imageOnlyPermissionLauncher: ActivityResultLauncher<Array<String>>? = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onImageOnlyPermissionsResult
    )
    private val documentPermissionsLauncher: ActivityResultLauncher<Array<String>>? = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onDocumentPermissionsResult
    )
    private val weCareFilePermissionsLauncher: ActivityResultLauncher<Array<String>>? = fragment?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onWeCarePermissionsResult
    )

    /**
     * map.all is true for an empty map, so a result with no entries reopens the picker. Any single
     * false, for example READ_MEDIA_AUDIO denied while images are granted, shows the toast
     * instead.
     */
    private fun onDocumentPermissionsResult(map: Map<String, Boolean>) {
        val allGranted = map.all { it.value }
        if (allGranted) {
            launchDocumentPicker()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.M),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same all-or-nothing rule as the document handler, with its own message string.
     */
    private fun onWeCarePermissionsResult(map: Map<String, Boolean>) {
        val allGranted = map.all { it.value }
        if (allGranted) {
            launchWeCareFilePicker()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.N),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reached from launchImagePicker and also from launchImageOnlyPicker below Android 13. In both
     * cases a grant continues with launchImagePicker.
     */
    private fun onImagePermissionsResult(map: Map<String, Boolean>) {
        val allGranted = map.all { it.value }
        if (allGranted) {
            launchImagePicker()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.L),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onImageOnlyPermissionsResult(map: Map<String, Boolean>) {
        val allGranted = map.all { it.value }
        if (allGranted) {
            launchImageOnlyPicker()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.L),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * outputFile is null here when the fragment was recreated while the camera app was open, so
     * the path saved in init is read back. consumeRestoredStateForKey returns the bundle only
     * once, so later calls get null.
     */
    private fun onTakePictureResult(hasImage: Boolean) {
        if (outputFile == null) {
            outputFile = fragment?.savedStateRegistry?.consumeRestoredStateForKey("FileCameraOptHelper")?.getString("outputFile")?.let(::File)
        }
        // TakePicture reports false when the user backs out, and no callback is made in that case.
        if (hasImage) {
            populateCameraUri()
        }
    }

    private fun onImagePicked(uri: Uri?) {
        handlePickedUri(uri)
    }

    private fun onDocumentPicked(uri: Uri?) {
        handlePickedUri(uri)
    }

    private fun onWeCareFilePicked(uri: Uri?) {
        handlePickedUri(uri)
    }

    /**
     * Creates a new temp file for each capture and exposes it under the authority packageName plus
     * ".provider". getUriForFile throws IllegalArgumentException if that provider is not declared
     * or the file lies outside its configured paths.
     */
    private fun createOutputUri(): Uri {
        log(this, "getOutputMediaFileUri")

        outputFile = createTempImageFile(context!!)
        val authority = "${context.packageName}.provider"

        return FileProvider.getUriForFile(context, authority, outputFile!!)
    }

    /**
     * A null uri, as returned by a cancelled picker, or a null context ends here with no callback.
     * A null MIME type counts as non-video and goes to saveToFile.
     */
    private fun handlePickedUri(uri: Uri?) {
        log(this, "handleUri")
        uri?.let {
            context?.let { ctx ->
                val type = ctx.contentResolver.getType(uri)
                // Videos are handed over as a Uri, everything else is copied to a file first
                if (type != null && type.isVideo()) {
                    callback?.onUriReady(uri)
                } else {
                    saveToFile(uri)
                }
            }
        }
    }

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context!!, permission) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Runs only after TakePicture reported success; the actual work happens on the IO scope.
     */
    private fun populateCameraUri() {
        log(this, "populateCameraUri")
        scope.launch {
            // outputFile can still be null here if nothing was restored after recreation, so the
            // photo is dropped silently.
            if (context == null || outputFile == null) {
                return@launch
            }
            // A suspend call on the IO dispatcher; the File it returns is what onFileReady
            // receives.
            val file = Compressor.compress(context, outputFile!!)

            withContext(Dispatchers.Main) {
                callback?.onFileReady(file)
            }
        }
    }

    /**
     * A grant goes straight back to launchCamera, so the output file is created only once
     * permission is held.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            launchCamera()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.i),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Public, so callers can turn any content Uri into a File. A null context, a null path or an
     * empty path ends without a callback.
     */
    fun saveToFile(uri: Uri) {
        scope.launch {
            val path = context?.let { FileUtil.getFilePathFromUri(uri, it) }
            path?.let {
                if (path.isNotEmpty()) {
                    val file = File(path)

                    withContext(Dispatchers.Main) {
                        callback?.onFileReady(file)
                    }
                }
            }
        }
    }

    /**
     * Without permission the request result arrives in onCameraPermissionResult, which calls this
     * method again.
     */
    fun launchCamera() {
        log(this, "launchCamera")
        if (hasPermission(Manifest.permission.CAMERA)) {
            takePictureLauncher?.launch(createOutputUri())
        } else {
            cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Android 13 and later require all three READ_MEDIA permissions; older versions require
     * READ_EXTERNAL_STORAGE. After the request, onDocumentPermissionsResult calls this method
     * again.
     */
    fun launchDocumentPicker() {
        // Sent as the contract input; PickUpDocument.createPickIntent does not read it.
        val requestCode = 802
        log(this, "launchOpenFile")
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.READ_MEDIA_AUDIO) &&
                hasPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                hasPermission(Manifest.permission.READ_MEDIA_IMAGES)
            ) {

                // ACTION_OPEN_DOCUMENT throws ActivityNotFoundException when no app handles it;
                // here the exception message is shown as a long toast.
                try {
                    pickDocumentLauncher?.launch(requestCode)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                    Toast.makeText(context, ex.message.toString(), Toast.LENGTH_LONG).show()
                }
            } else {
                documentPermissionsLauncher?.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
            }
        } else {
            // Below Android 13 this launch has no try/catch around it.
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickDocumentLauncher?.launch(requestCode)
            } else {
                documentPermissionsLauncher?.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * Same permission flow as launchDocumentPicker, but the answer comes back through
     * onWeCarePermissionsResult.
     */
    fun launchWeCareFilePicker() {
        val requestCode = 801
        log(this, "launchOpenFile")
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.READ_MEDIA_AUDIO) &&
                hasPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                hasPermission(Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                pickWeCareFilesLauncher?.launch(requestCode)
            } else {
                weCareFilePermissionsLauncher?.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
            }
        } else {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickWeCareFilesLauncher?.launch(requestCode)
            } else {
                weCareFilePermissionsLauncher?.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    fun launchImagePicker() {
        log(this, "launchOpenFile")
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.READ_MEDIA_AUDIO) &&
                hasPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                hasPermission(Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                getContentLauncher?.launch("image/*")
            } else {
                imagePermissionsLauncher?.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
            }
        } else {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getContentLauncher?.launch("image/*")
            } else {
                imagePermissionsLauncher?.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * On Android 13 and later only READ_MEDIA_IMAGES is needed. Older versions share
     * imagePermissionsLauncher, whose grant handler continues with launchImagePicker.
     */
    fun launchImageOnlyPicker() {
        log(this, "launchOpenFile")
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                getContentLauncher?.launch("image/*")
            } else {
                imageOnlyPermissionLauncher?.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
            }
        } else {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getContentLauncher?.launch("image/*")
            } else {
                imagePermissionsLauncher?.launch(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    companion object
}
