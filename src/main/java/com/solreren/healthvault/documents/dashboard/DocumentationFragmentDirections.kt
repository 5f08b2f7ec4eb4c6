/*
 * Builds the navigation action from the documentation screen to the add-new-document screen.
 * Callers get a NavDirections from actionToAddNewDocument, whose defaults fill any argument they
 * leave out. The private data class keeps those values and builds a fresh Bundle each time the
 * navigation component reads arguments. Because the outer class is abstract and its constructor is
 * private, it cannot be instantiated, so the companion function is the only entry point.
 */
package com.solreren.healthvault.documents.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.healthvault.R
import com.solreren.repository.patient.model.ClinicalDocument
import java.io.Serializable

abstract class DocumentationFragmentDirections private constructor() {
    private data class ActionDocumentationFragmentToAddNewDocumentFragment(
        val mimeType: String?,
        val awkKey: String?,
        val fileSize: String?,
        val viewOnly: String?,
        val viewForSelection: String?,
        val clinicalDocument: ClinicalDocument?,
        val patientId: Long,
        val selectedID: Long,
        val patient: Patient?,
        val docType: String?,
        val chanelId: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.f

        /**
         * Every String key is written even when its value is null. The ClinicalDocument and
         * Patient keys are written as Parcelable when the type implements it, or else as
         * Serializable. When the type is neither, the key is left out of the bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mimeType", this.mimeType)
                result.putString("awkKey", this.awkKey)
                result.putString("fileSize", this.fileSize)
                result.putString("viewOnly", this.viewOnly)
                result.putString("viewForSelection", this.viewForSelection)
                // The check looks at the declared class, not at the value, so a null document is
                // still stored under its key as a null Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(ClinicalDocument::class.java)) {
                    result.putParcelable(
                        "clinicalDocument",
                        this.clinicalDocument as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(ClinicalDocument::class.java)) {
                    result.putSerializable("clinicalDocument", this.clinicalDocument as Serializable?)
                }

                result.putLong("patientId", this.patientId)
                result.putLong("selectedID", this.selectedID)
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putParcelable("patient", this.patient)
                } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putSerializable("patient", this.patient as Serializable?)
                }

                result.putString("docType", this.docType)
                result.putString("chanelId", this.chanelId)
                return result
            }
    }

    companion object {
        /**
         * viewOnly and viewForSelection are passed as the strings "false" rather than as booleans,
         * and both ids default to -1.
         */
        fun actionToAddNewDocument(
            mimeType: String? = "",
            awkKey: String? = "",
            fileSize: String? = "",
            viewOnly: String? = "false",
            viewForSelection: String? = "false",
            clinicalDocument: ClinicalDocument? = null,
            patientId: Long = -1,
            selectedID: Long = -1,
            patient: Patient? = null,
            docType: String? = null,
            chanelId: String? = null
        ): NavDirections {
            return ActionDocumentationFragmentToAddNewDocumentFragment(
                mimeType,
                awkKey,
                fileSize,
                viewOnly,
                viewForSelection,
                clinicalDocument,
                patientId,
                selectedID,
                patient,
                docType,chanelId
            )
        }
    }
}
