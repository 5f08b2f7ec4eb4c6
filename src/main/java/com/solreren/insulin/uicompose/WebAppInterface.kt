/*
 * Lets JavaScript in a WebView hand over a PDF as Base64 text and saves it to the public Downloads
 * folder. It then passes the file's URI to shareReport and calls logDownloadEvent. Android 10 and
 * later write through MediaStore, and older versions write the file directly and expose it through
 * FileProvider. Any exception is caught and shown as a short toast.
 */
package com.solreren.insulin.uicompose

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class WebAppInterface(private val context: Context) {

    @JavascriptInterface
    fun downloadPDF(base64Data: String, fileName: String) {
        try {
            // Decode the Base64 PDF data
            val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)

            val resolver = context.contentResolver

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Modern approach using MediaStore scoped storage for Android 10+
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                // insert can return null, and then nothing is written, shared or toasted.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    resolver.openOutputStream(it)?.use { outputStream: OutputStream ->
                        outputStream.write(decodedBytes)
                    }

                    shareReport(uri = it, title = fileName, context = context)
                    logDownloadEvent()

                    Toast.makeText(context, "PDF saved to Downloads", Toast.LENGTH_LONG).show()
                }
            } else {
                //Legacy (Android 9 and below)
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!folder.exists()) folder.mkdirs()

                val file = File(folder, fileName)
                // Canonical paths resolve "..", so a name like "../x.pdf" fails this prefix check.
                // The appended separator stops a sibling folder whose name merely starts with the
                // same text.
                if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: $fileName")
                }

                FileOutputStream(file).use { it.write(decodedBytes) }

                Toast.makeText(context, "PDF saved to Downloads folder", Toast.LENGTH_LONG).show()

                // The authority must match the app's declared FileProvider, or this throws after
                // the file is already written.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )

                logDownloadEvent()

                shareReport(uri = uri, title = fileName, context = context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Failed to save PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
