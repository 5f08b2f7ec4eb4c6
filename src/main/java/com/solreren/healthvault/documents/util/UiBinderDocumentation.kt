/*
 * Turns clinical document data into display text: a file's kind and size, a localized label for
 * each document type, and HTML rendered into a TextView. Strings are resolved through the app-wide
 * context held by AppContextProvider, not through a caller's context.
 */
package com.solreren.healthvault.documents.util

import android.content.Context
import android.text.format.Formatter
import android.widget.TextView
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.toHtmlSpanned
import com.solreren.healthvault.R
import com.solreren.repository.common.model.ClinicalDocumentFile
import java.util.Locale

/**
 * A null file gives an empty string. The mime type is lowercased and checked for "image" before
 * "pdf", so "IMAGE/PNG" picks the image label and a type that matches neither picks the generic
 * document label.
 */
fun describeFile(fileOfDocument: ClinicalDocumentFile?): String {
    val context = AppContextProvider.getInstance().appContext
    val stringBuilder = StringBuilder()

    fileOfDocument?.let {
        when {
            it.mimeType?.lowercase(Locale.ENGLISH)?.contains("image") == true -> {
                stringBuilder.append(context?.getString(R.string.file_type_image))

            }

            it.mimeType?.lowercase(Locale.ENGLISH)?.contains("pdf") == true -> {
                stringBuilder.append(context?.getString(R.string.file_type_pdf))
            }

            else -> {
                stringBuilder.append(context?.getString(R.string.file_type_document))
            }
        }
        // The size part is added only when fileSize is non-null and above zero; a null, zero or
        // negative size leaves just the kind label.
        if (it.fileSize?.let { fs -> fs > 0 } == true) {
            // The separator is added only after existing text, so the result reads: the kind
            // label, a space, the separator, a space, then the formatted size.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" ")
                stringBuilder.append(context?.getString(R.string.file_size_separator))
            }
            stringBuilder.append(" " + Formatter.formatFileSize(context, it.fileSize!!))
        }
    }

    return stringBuilder.toString()
}

/**
 * Unlisted types get the "other" label, and the result is null whenever the app-wide context is
 * null.
 */
fun getTypeLabel(type: String): String? {
    return when (type) {
        "RADIOLOGY" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_radiology)
        }

        "IMPORTANT" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_important)
        }
        "PRESCRIPTION" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_prescription)
        }
        "LAB" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_lab)
        }
        "DIET" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_diet)
        }
        "CLINICAL" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_clinical)
        }
        "ABNORMALITY" -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_abnormality)
        }
        else -> {
            AppContextProvider.getInstance().appContext?.getString(R.string.document_type_other)
        }
    }
}

/**
 * BufferType.SPANNABLE keeps the converted text as a Spannable in the TextView, so its spans can
 * still be changed after it is set.
 */
fun setFormattedText(textView: TextView, text: String?) {
    val processedText = text.toHtmlSpanned()
    textView.setText(processedText, TextView.BufferType.SPANNABLE)
}
