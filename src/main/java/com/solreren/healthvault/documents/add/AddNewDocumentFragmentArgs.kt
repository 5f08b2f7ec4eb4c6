/*
 * Reads the add-document screen's navigation arguments out of a Bundle and holds them as one
 * value. fromBundle fills each of the eleven fields and uses a fixed default when a key is absent.
 * Besides the constructor, it is the only way an instance is built here. equals, hashCode and
 * toString all cover the same eleven fields, private ones included, so two instances read from
 * bundles with the same contents compare equal and hash alike.
 */
package com.solreren.healthvault.documents.add

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import com.solreren.repository.patient.model.ClinicalDocument
import java.io.Serializable

/**
 * Three fields are private, so outside code can set them through the constructor but cannot read
 * them back; they still count in equality and hashing.
 */
class AddNewDocumentFragmentArgs(
    val mimeType: String?,
    val awkKey: String?,
    val fileSize: String?,
    val viewOnly: String?,
    val viewForSelection: String?,
    val clinicalDocument: ClinicalDocument?,
    val patientId: Long,
    private val selectedID: Long,
    private val patient: Patient?,
    private val docType: String?,
    val chanelId: String?,
) {
    /**
     * Compares every field by value with ==, so two nullable fields match when both are null;
     * patient and clinicalDocument rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddNewDocumentFragmentArgs) return false
        if (this.mimeType != other.mimeType) return false
        if (this.awkKey != other.awkKey) return false
        if (this.fileSize != other.fileSize) return false
        if (this.viewOnly != other.viewOnly) return false
        if (this.viewForSelection != other.viewForSelection) return false
        if (this.clinicalDocument != other.clinicalDocument) return false
        if (this.patientId != other.patientId) return false
        if (this.selectedID != other.selectedID) return false
        if (this.patient != other.patient) return false
        if (this.docType != other.docType) return false
        if (this.chanelId != other.chanelId) return false
        return true
    }

    /**
     * Combines the fields in declaration order with the usual 31 multiplier and counts a null
     * field as 0, which keeps it consistent with equals. Long.hashCode folds the high 32 bits into
     * the low ones, so the default -1L hashes to 0, the same as a null field.
     */
    override fun hashCode(): Int {
        var result = mimeType?.hashCode() ?: 0
        result = 31 * result + (awkKey?.hashCode() ?: 0)
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (viewOnly?.hashCode() ?: 0)
        result = 31 * result + (viewForSelection?.hashCode() ?: 0)
        result = 31 * result + (clinicalDocument?.hashCode() ?: 0)
        result = 31 * result + patientId.hashCode()
        result = 31 * result + selectedID.hashCode()
        result = 31 * result + (patient?.hashCode() ?: 0)
        result = 31 * result + (docType?.hashCode() ?: 0)
        result = 31 * result + (chanelId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the private ones and the full text of patient and
     * clinicalDocument.
     */
    override fun toString(): String = "AddNewDocumentFragmentArgs(" +
        "mimeType=$mimeType, " +
        "awkKey=$awkKey, " +
        "fileSize=$fileSize, " +
        "viewOnly=$viewOnly, " +
        "viewForSelection=$viewForSelection, " +
        "clinicalDocument=$clinicalDocument, " +
        "patientId=$patientId, " +
        "selectedID=$selectedID, " +
        "patient=$patient, " +
        "docType=$docType, " +
        "chanelId=$chanelId)"

    companion object {
        fun fromBundle(bundle: Bundle): AddNewDocumentFragmentArgs {
            // Sets the class loader before any read so that app-defined Parcelable or Serializable
            // values stored under patient and clinicalDocument can be rebuilt.
            bundle.classLoader = AddNewDocumentFragmentArgs::class.java.classLoader
            // A key falls back to its default only when it is missing; a key that is present with
            // a null value gives null. So mimeType becomes "" when absent but null when it was put
            // as null.
            val __mimeType: String?
            if (bundle.containsKey("mimeType")) {
                __mimeType = bundle.getString("mimeType")
            } else {
                __mimeType = ""
            }
            val __awkKey: String?
            if (bundle.containsKey("awkKey")) {
                __awkKey = bundle.getString("awkKey")
            } else {
                __awkKey = ""
            }
            val __fileSize: String?
            if (bundle.containsKey("fileSize")) {
                __fileSize = bundle.getString("fileSize")
            } else {
                __fileSize = ""
            }
            // The view flags are strings, not booleans; an absent key reads as the text "false".
            val __viewOnly: String?
            if (bundle.containsKey("viewOnly")) {
                __viewOnly = bundle.getString("viewOnly")
            } else {
                __viewOnly = "false"
            }
            val __viewForSelection: String?
            if (bundle.containsKey("viewForSelection")) {
                __viewForSelection = bundle.getString("viewForSelection")
            } else {
                __viewForSelection = "false"
            }
            val __clinicalDocument: ClinicalDocument?
            if (bundle.containsKey("clinicalDocument")) {
                // The type check runs only when the key is present, so a bundle without
                // clinicalDocument never throws here. The cast throws ClassCastException if the
                // key holds a value of another type.
                if (Parcelable::class.java.isAssignableFrom(ClinicalDocument::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                            ClinicalDocument::class.java,
                    )
                ) {
                    __clinicalDocument = bundle.get("clinicalDocument") as ClinicalDocument?
                } else {
                    throw UnsupportedOperationException(
                        ClinicalDocument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __clinicalDocument = null
            }
            // Both ids default to -1L when absent; getLong on a key that holds something other
            // than a Long returns 0 instead of failing.
            val __patientId: Long
            if (bundle.containsKey("patientId")) {
                __patientId = bundle.getLong("patientId")
            } else {
                __patientId = -1L
            }
            val __selectedID: Long
            if (bundle.containsKey("selectedID")) {
                __selectedID = bundle.getLong("selectedID")
            } else {
                __selectedID = -1L
            }
            val __patient: Patient?
            if (bundle.containsKey("patient")) {
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java) ||
                    Serializable::class.java.isAssignableFrom(Patient::class.java)
                ) {
                    __patient = bundle.get("patient") as Patient?
                } else {
                    throw UnsupportedOperationException(
                        Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __patient = null
            }
            // Unlike the first three strings, docType and chanelId default to null when absent.
            val __docType: String?
            if (bundle.containsKey("docType")) {
                __docType = bundle.getString("docType")
            } else {
                __docType = null
            }
            val __chanelId: String?
            if (bundle.containsKey("chanelId")) {
                __chanelId = bundle.getString("chanelId")
            } else {
                __chanelId = null
            }
            return AddNewDocumentFragmentArgs(
                mimeType = __mimeType,
                awkKey = __awkKey,
                fileSize = __fileSize,
                viewOnly = __viewOnly,
                viewForSelection = __viewForSelection,
                clinicalDocument = __clinicalDocument,
                patientId = __patientId,
                selectedID = __selectedID,
                patient = __patient,
                docType = __docType,
                chanelId = __chanelId,
            )
        }
    }
}
