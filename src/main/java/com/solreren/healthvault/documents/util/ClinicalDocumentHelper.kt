/*
 * Maps a document type string such as "LAB" or "RADIOLOGY" to a request message key or an icon
 * drawable. It also builds the list of category chips, whose labels come from getTypeLabel.
 */
package com.solreren.healthvault.documents.util

import android.content.Context
import com.solreren.base.model.ListItem
import com.solreren.healthvault.R

/**
 * IMPORTANT, null and any unlisted type all return an empty string; each of the other six types
 * maps to a fixed message key.
 */
fun getRequestMessageKey(type: String?): String {
    return when (type) {
        "ABNORMALITY" -> "Request.From.Only.One.Doc.Abnormality"
        "CLINICAL" -> "Request.From.Only.One.Doc.Summaries"
        "DIET" -> "Request.From.Only.One.Doc.DIET"
        "LAB" -> "Request.From.Only.One.Doc.Lab"
        "PRESCRIPTION" -> "Request.From.Only.One.Doc.Medication"
        "RADIOLOGY" -> "Request.From.Only.One.Doc.Radiology"
        "IMPORTANT" -> {
            ""
        }

        else -> {
            ""
        }
    }
}

/**
 * Any type not listed here falls back to the default document icon.
 */
fun getDocumentIconRes(type: String): Int {
    return when (type) {
        "IMPORTANT" -> R.drawable.ic_document_important
        "PRESCRIPTION" -> R.drawable.ic_document_prescription
        "LAB" -> R.drawable.ic_document_lab
        "DIET" -> R.drawable.ic_document_diet
        "CLINICAL" -> R.drawable.ic_document_clinical
        "RADIOLOGY" -> R.drawable.ic_document_radiology
        "ABNORMALITY" -> R.drawable.ic_document_abnormality
        else -> R.drawable.ic_document_default
    }
}

object ClinicalDocumentHelper {
    /**
     * The category chips of the documents list: "all" (an empty filter key) first, then each type.
     */
    fun buildCategoriesWithAll(context: Context?): List<ListItem> {
        val list = arrayListOf(ListItem(context?.getString(R.string.document_type_all), ""))
        // Fixed chip order after the first entry. Each label comes from getTypeLabel, which reads
        // the app-wide context rather than the context passed in.
        listOf("IMPORTANT", "ABNORMALITY", "PRESCRIPTION", "LAB", "DIET", "RADIOLOGY", "CLINICAL").forEach {
            list.add(ListItem(getTypeLabel(it), it))
        }
        return list
    }
}
