/*
 * Resolves file locations, extensions and MIME types on Android, and hands files to other apps
 * through a FileProvider. Extension lookups go through MimeTypeMap and fall back to the text after
 * the last dot of a path. buildFile and createCacheFile join a parent directory, a name and an
 * extension that is resolved from a MIME type. getFilePathFromUri chooses a strategy by API level:
 * from N on it copies the Uri's content into a new file under filesDir, and below N it asks the
 * owning provider for a DATA column path. openFile and shareFile need an authority, such as the
 * one from getFileProviderAuthority, and show a toast when anything fails.
 */
package com.solreren.base.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.solreren.base.R
import com.solreren.base.helper.AppContextProvider

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

/**
 * Holds no state of its own; only createCacheFile reads anything beyond its arguments, namely the
 * application context.
 */
object FileUtil {

    /**
     * Returns null when context is null. A null or empty directory yields the cache dir itself;
     * otherwise the name is appended after a slash, so "img" gives "<cacheDir>/img". The directory
     * is not created here.
     */
    fun getCacheDirPath(context: Context?, directory: String?): String? {
        if (context != null) {
            val cacheDir = context.cacheDir
            return if (directory.isNullOrEmpty()) {
                cacheDir.path
            } else {
                "${cacheDir.path}/$directory"
            }
        }
        return null
    }

    /**
     * The extension is taken from the path first and then mapped to a MIME type; if either step
     * yields null, the result is null.
     */
    fun getMimeTypeFromPath(filePath: String?) = getMimeTypeFromExtension(getExtensionFromUrl(filePath))

    /**
     * Builds a File inside the cache subdirectory named by folderType without creating it on disk,
     * and returns null under the same conditions as buildFile.
     */
    fun createCacheFile(fileName: String?, fileMimeType: String?, folderType: String?, fileExtension: String?) = buildFile(getCacheDirPath(AppContextProvider.getInstance().appContext, folderType),
            fileName, fileMimeType, fileExtension)

    fun buildFile(parentPath: String?, fileName: String?, mimeType: String?, extension: String? = null): File? {
        // A name needs either a MIME type or an explicit extension, so if both are missing no file
        // is built.
        if (parentPath.isNullOrEmpty() || fileName.isNullOrEmpty() || (mimeType.isNullOrEmpty() && extension.isNullOrEmpty())) {
            return null
        }
        // The MIME type takes priority and the extension argument is used only as a fallback; for
        // example, name "a" with MIME "audio/mp4" and no map entry becomes "a.m4a".
        val tempExtensionName: String? = resolveExtension(mimeType, extension)
        return File(parentPath, "$fileName.$tempExtensionName")
    }

    fun getFileProviderAuthority(context: Context?): String? {
        if (context != null) {
            // FileProvider resolves files only under an authority declared for it in the manifest,
            // so openFile and shareFile depend on this value matching that declaration.
            return "${context.packageName}.provider"
        }
        return null
    }

    fun getFilePathFromUri(uri: Uri, context: Context): String? {
        var path: String? = null
        // From N on, the returned path points to an app-private copy of the content and not to the
        // source; older versions return the provider's own path or null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = copyContentToFile(uri, context)
        } else {
            path = resolveLegacyPath(uri, context)
        }
        return path
    }

    fun openFile(context: Context, file: File, mimeType: String?, providerAuthority: String?) {
        try {
            // A null authority throws here and ends in the error toast, as does a file outside the
            // provider's paths or a missing handler activity.
            val uri = FileProvider.getUriForFile(context, providerAuthority!!, file)
            val intent = Intent(Intent.ACTION_VIEW)
            // Assigning flags replaces any earlier ones; the read grant lets the receiving app
            // open the content Uri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Data and type are set together, and only when a MIME type is given.
            if (!mimeType.isNullOrEmpty()) {
                intent.setDataAndType(uri, mimeType)
            }
            // Starting an activity from a context that is not an activity, such as the application
            // context, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.file_open_error), Toast.LENGTH_LONG).show()
        }
    }

    fun shareFile(context: Context, sharedFile: File, mime: String?, providerAuthority: String?) {
        try {
            val uri = FileProvider.getUriForFile(context, providerAuthority!!, sharedFile)
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (!mime.isNullOrEmpty()) {
                intent.type = mime
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.file_open_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the mime type of a file based on its extension.
     * @param file The file for which to returns the mime type
     * @return The mime type of the file or null if the extension is unknown
     */
    fun getMimeTypeOfFile(file: File?): String? {
        if (file != null) {
            val path = file.path
            // A non-empty path follows the same route as getMimeTypeFromPath.
            if (path.isNotEmpty()) {
                return getMimeTypeFromPath(path)
            }
        }
        return null
    }

    /**
     * A content Uri is mapped through the MIME type the resolver reports; any other Uri is treated
     * as a file path and its extension is read from the file Uri string. An empty result or any
     * exception yields "mp4".
     */
    fun getUriExtension(context: Context, uri: Uri): String {
        try {
            var extension: String? = null
            if (uri.scheme != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
            }
            return if (extension.isNullOrEmpty()) "mp4" else extension
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "mp4"
    }

    private fun getExtensionFromUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        // If MimeTypeMap finds no extension, the text after the last dot is used instead.
        var extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension.isNullOrEmpty()) {
            extension = null
            val index = url.lastIndexOf(".")
            // With no dot the index is -1, so "readme" returns "readme" whole, while a trailing
            // dot as in "a." yields null.
            if (url.length > index + 1) {
                extension = url.substring(index + 1)
            }
        }
        return extension
    }

    private fun getMimeTypeFromExtension(extension: String?): String? {
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    private fun resolveExtension(mimeType: String?, extensionFromUrl: String?): String? {
        // The MIME lookup comes first. If MimeTypeMap has no entry, "audio/mp4a-latm" and
        // "audio/mp4", in any letter case, give "m4a", and any other type falls back to the
        // caller's extension passed through removeDots.
        var tempExt: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        if (tempExt.isNullOrEmpty()) {
            if ("audio/mp4a-latm" == mimeType?.lowercase(Locale.ENGLISH) ||
                    "audio/mp4" == mimeType?.lowercase(Locale.ENGLISH)) tempExt = "m4a"
            else tempExt = extensionFromUrl.removeDots()
        }
        return tempExt
    }

    /**
     * Copies the Uri's bytes into filesDir as FILE_<millis>.<ext> and returns that path. The
     * extension is taken from the resolver's MIME type, then from the cursor's display name, then
     * from getUriExtension.
     */
    private fun copyContentToFile(uri: Uri, context: Context): String? {
        var returnCursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        var extension: String? = null
        var file: File? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val mimeType = context.contentResolver.getType(uri)
        extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Without a cursor the index defaults to 0; a missing column gives -1, which skips the
        // display-name lookup.
        val nameIndex = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: 0
        // The cursor must be on its first row before getString can read the name.
        returnCursor?.moveToFirst()
        var currentUri: Uri? = uri
        if (extension.isNullOrEmpty() && nameIndex >= 0) {
            extension = MimeTypeMap.getFileExtensionFromUrl(returnCursor?.getString(nameIndex))
        }
        if (extension.isNullOrEmpty()) {
            // No extension from the mime type or the display name, treat a non-content uri as a file path
            extension = getUriExtension(context, uri)
            // For a Uri that is not a content Uri, the stream is opened on a file Uri built from
            // its path.
            if (uri.scheme != ContentResolver.SCHEME_CONTENT) currentUri = Uri.fromFile(File(uri.path))
        }
        file = File(context.filesDir, "FILE_" + System.currentTimeMillis() + "." + extension)
        try {
            inputStream = context.contentResolver.openInputStream(currentUri!!)
            outputStream = FileOutputStream(file)
            var read = 0
            val maxBufferSize = 1 * 1024 * 1024
            val bytesAvailable = inputStream!!.available()

            // The buffer size is available() capped at 1 MiB: 300 bytes available gives a 300-byte
            // buffer, and 0 gives 1 MiB. The loop reads until -1, so a small buffer still copies
            // the whole stream.
            val bufferSize = if (bytesAvailable > 0) minOf(bytesAvailable, maxBufferSize) else maxBufferSize
            val buffers = ByteArray(bufferSize)
            while (inputStream.read(buffers).also { read = it } != -1) outputStream.write(buffers, 0, read)
        } catch (e: Exception) {
            logError("getFilePathForN", e.localizedMessage)
        } finally {
            // Each close has its own try, so a failure in one does not skip the others.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                logError("getFilePathForN inputStream", e.localizedMessage)
            }
            try {
                outputStream?.close()
            } catch (e: Exception) {
                logError("getFilePathForN outputStream", e.localizedMessage)
            }
            try {
                returnCursor?.close()
            } catch (e: Exception) {
                logError("getFilePathForN returnCursor", e.localizedMessage)
            }
        }
        return file.path
    }

    /**
     * Below N, turns a document Uri into a query target. External-storage ids
     * "<volume>:<relative>" become a path under primary external storage. Download ids carry
     * either a "raw:" path or a numeric row id. Media ids "<type>:<id>" select the matching
     * MediaStore table, filtered by _id.
     */
    private fun resolveLegacyPath(uri: Uri, context: Context): String? {
        var pathUri = uri
        var whereClause: String? = null
        var selectionArgs: Array<String>? = null
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                // For example, id "primary:DCIM/a.jpg" gives "<external>/DCIM/a.jpg"; the volume
                // part is not consulted.
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
            if (isDownloadsDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if (docId.startsWith("raw:")) {
                    // A "raw:" id already holds an absolute path, so "raw:/storage/x.pdf" returns
                    // "/storage/x.pdf".
                    return docId.replace("raw:".toRegex(), "")
                }
                val contentUri = Uri.parse("content://downloads/public_downloads")
                // A download id without "raw:" must parse as a long.
                pathUri = ContentUris.withAppendedId(contentUri, java.lang.Long.valueOf(docId))
                selectionArgs = null
                whereClause = null
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                // Any other type prefix leaves pathUri as the original document Uri, but the _id
                // filter below still applies.
                when (split[0]) {
                    "image" -> pathUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> pathUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> pathUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                whereClause = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Both provider-derived and plain content Uris resolve to the DATA column of the first
        // row; an exception or an empty result returns null.
        if ("content".equals(pathUri.scheme, ignoreCase = true)) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            try {
                context.contentResolver.query(pathUri, projection, whereClause, selectionArgs,
                        null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        return cursor.getString(columnIndex)
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }
        } else if ("file".equals(pathUri.scheme, ignoreCase = true)) {
            return pathUri.path
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
