/*
 * Opens the system document picker for images, audio, video, PDF and Word files, and returns the
 * chosen Uri, or null when the user cancels.
 */
package com.solreren.base.tools.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PickUpWeCareFiles : ActivityResultContract<Int, Uri?>() {
    private val mimeTypes =
        arrayOf(
            "image/*",
            "audio/*",
            "video/*",
            "application/pdf",
            "application/doc",
            "application/ms-doc",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )

    override fun createIntent(context: Context, input: Int): Intent {
        return createPickIntent(context, input)
    }

    /**
     * The Int input is ignored, so the intent is the same for every caller. Only openable
     * documents are offered.
     */
    fun createPickIntent(context: Context, i: Int): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
        if (mimeTypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        return intent
    }

    /**
     * A result code other than RESULT_OK, or a missing intent, yields null, so the helper makes no
     * callback.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        return intent?.data
    }
}
