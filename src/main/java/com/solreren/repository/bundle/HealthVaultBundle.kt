/*
 * Builds Android Bundles that carry patient and request parameters under private keys, and reads
 * them back. createBundle and createPatientBundle write a value only when it is present and, for
 * the patient id, positive; the getters treat a missing key as null or false. The two id getters
 * first read a Long and then fall back to parsing a String under the same key, so a sender may
 * store the id either way. isResponseRequired reads a key that neither builder writes.
 */
package com.solreren.repository.bundle

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import com.solreren.base.util.e

object HealthVaultBundle {

    fun createBundle(
        patientId: Long? = null,
        request: String? = null,
        requestData: Parcelable? = null,
        requestDataId: Long? = null,
        hideHome: Boolean? = null,
        patient: Patient? = null,
        requestDataInput: Boolean? = null
    ): Bundle {
        return Bundle().apply {
            // The patient id is stored only when positive, so 0 or -5 leaves the key absent and
            // getPatientId later returns null.
            patientId?.takeIf { it > 0 }?.let { putLong(BUNDLE_PARAM_PATIENT_ID, patientId) }
            // An empty request string is skipped, so getRequest returns null for it rather than
            // "".
            request?.takeIf { it.isNotEmpty() }?.let { putString(BUNDLE_PARAM_REQUEST, request) }
            requestData?.let { putParcelable(BUNDLE_PARAM_REQUEST_DATA, requestData) }
            // Unlike the patient id, any non-null requestDataId is stored; a stored 0 fails the
            // positive check in getRequestDataId and goes on to the String read.
            requestDataId?.let { putLong(BUNDLE_PARAM_REQUEST_DATA_ID, requestDataId) }
            hideHome?.let { putBoolean(BUNDLE_PARAM_REQUEST_DATA_HIDE_HOME, hideHome) }
            patient?.let { putParcelable(BUNDLE_PARAM_PATIENT, it) }
            requestDataInput?.let { putBoolean(BUNDLE_PARAM_REQUEST_DATA_INPUT, requestDataInput) }
        }
    }

    fun getRequestData(bundle: Bundle): Parcelable? =
        bundle.getParcelable(BUNDLE_PARAM_REQUEST_DATA)

    /**
     * Checks if the given bundle's key is dual (Long > 0, String no-null) or single (String no-null) and gets its Long value depending on that.
     * @return Long nullable value.
     */
    fun getRequestDataId(bundle: Bundle): Long? {
        // Reads with default -1 and returns early only for a positive value; 0, negatives and a
        // missing key continue to the String read.
        try {
            bundle.getLong(
                BUNDLE_PARAM_REQUEST_DATA_ID,
                -1
            ).takeIf { it > 0 }?.also { return it }
        } catch (e: ClassCastException) {
            e("getExtraID ClassCastException")
        }
        // String fallback for the same key: "42" gives 42L, a missing key gives null, and "abc"
        // throws NumberFormatException, which gives null.
        return try {
            bundle.getString(BUNDLE_PARAM_REQUEST_DATA_ID)?.toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun getHideHome(bundle: Bundle): Boolean =
        bundle.getBoolean(BUNDLE_PARAM_REQUEST_DATA_HIDE_HOME, false)

    fun getRequest(bundle: Bundle): String? = bundle.getString(BUNDLE_PARAM_REQUEST)

    fun getPatient(bundle: Bundle): Patient? = bundle.getParcelable(BUNDLE_PARAM_PATIENT)

    /**
     * Checks if the given bundle's key is dual (Long > 0, String no-null) or single (String no-null) and gets its Long value depending on that.
     * @return Long nullable value.
     */
    fun getPatientId(bundle: Bundle): Long? {
        // Same Long-then-String order as getRequestDataId, but the String parse catches any
        // Exception.
        try {
            bundle.getLong(
                BUNDLE_PARAM_PATIENT_ID,
                -1
            ).takeIf { it > 0 }?.also { return it }
        } catch (e: ClassCastException) {
            e("getPatientID ClassCastException")
        }
        return try {
            bundle.getString(BUNDLE_PARAM_PATIENT_ID)?.toLong()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing request gives null, which is not REQUEST_FBS, so this never throws.
     */
    fun isFbsRequest(bundle: Bundle): Boolean =
        bundle.getString(BUNDLE_PARAM_REQUEST, null) == REQUEST_FBS


    /**
     * @param bundle checks if params are provided
     * The flag is set with createBundle(requestDataInput = true)
     */
    fun isRequestDataInput(bundle: Bundle): Boolean =
        bundle.getBoolean(BUNDLE_PARAM_REQUEST_DATA_INPUT, false)


    /**
     * The keys are private, so bundles using them must be built and read through this object.
     */
    private const val BUNDLE_PARAM_PATIENT_ID = "HealthVaultBundle.param.patient.id"
    private const val BUNDLE_PARAM_PATIENT = "HealthVaultBundle.param.patient"
    private const val BUNDLE_PARAM_REQUEST_DATA = "HealthVaultBundle.param.request.data"
    private const val BUNDLE_PARAM_REQUEST_DATA_ID =
        "HealthVaultBundle.param.request.data.id"
    private const val BUNDLE_PARAM_REQUEST_DATA_HIDE_HOME =
        "HealthVaultBundle.param.request.data.hide.home"
    private const val BUNDLE_PARAM_REQUEST = "HealthVaultBundle.param.request"
    private const val BUNDLE_PARAM_REQUEST_DATA_INPUT =
        "HealthVaultBundle.param.request.data.input"

    private const val REQUEST_FBS =
        "HealthVaultBundle.request.lab.test.Insight.FBS"


    // Common
    private const val BUNDLE_PARAM_RESPONSE_REQUIRED = "requiredResponse"


    /**
     * Only the exact String "1" counts; a missing key becomes "" and gives false, as does "true"
     * or "01".
     */
    fun isResponseRequired(bundle: Bundle): Boolean {
        return (bundle.getString(BUNDLE_PARAM_RESPONSE_REQUIRED) ?: "") == "1"
    }

    /**
     * Writes only the patient fields of createBundle, with the same rule that patientId must be
     * positive.
     */
    fun createPatientBundle(patientId: Long?, patient: Patient?) =
        Bundle().apply {
            patientId?.takeIf { it > 0 }?.let { putLong(BUNDLE_PARAM_PATIENT_ID, patientId) }
            patient?.let { putParcelable(BUNDLE_PARAM_PATIENT, it) }
        }
}
