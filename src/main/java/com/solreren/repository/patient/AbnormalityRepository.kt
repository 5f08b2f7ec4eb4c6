/*
 * Loads, lists and saves patient abnormalities through the web-service interfaces inherited from
 * BaseRepository, and wraps every response in a DataResult. The LiveData builders first emit a
 * LOADING result, then emit the finished or failed result. getListOfAbnormality instead returns
 * its single result from a suspend call. getConfigurationData regroups the configuration entries
 * by body part through addBodyPart. The list and summary calls use the provider service only for a
 * positive patient id when the session user is not a patient, and use the patient service
 * otherwise.
 */
package com.solreren.repository.patient

import androidx.lifecycle.liveData
import com.solreren.base.model.ListItem
import com.solreren.base.session.AccountSession
import com.solreren.base.util.toDateString
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AbnormalityConfigData
import com.solreren.repository.patient.model.AbnormalityDuration
import com.solreren.repository.patient.model.AbnormalityInput
import com.solreren.repository.patient.model.AbnormalityList
import com.solreren.repository.patient.model.AbnormalityMaster
import com.solreren.repository.patient.model.AbnormalityReport
import com.solreren.repository.patient.model.AbnormalityResponse
import com.solreren.repository.patient.model.AbnormalitySummary
import com.solreren.repository.patient.model.BodyList
import com.solreren.repository.patient.model.BodyListModel
import java.util.Calendar

class AbnormalityRepository : BaseRepository() {

    fun getConfigurationData(filter: String? = null) = liveData {
        val result = DataResult<AbnormalityMaster>(DataResult.LOADING)
        emit(result)
        try {
            // The response is typed as a list of config entries, while result carries an
            // AbnormalityMaster, so the status and message fields are copied across one by one.
            val resultTemp = DataResult.from(patientWSInterface.getAbnormalityConfig(getVersion(), filter), DataResult<List<AbnormalityConfigData>>())
            result.errorMessage = resultTemp.errorMessage
            result.status = resultTemp.status
            result.httpStatus = resultTemp.httpStatus
            result.message = resultTemp.message
            // When data is null or empty, result.data stays unset, but the copied status is still
            // emitted below.
            if (!resultTemp.data.isNullOrEmpty()) {
                val bodiesValue = arrayListOf<BodyListModel>()
                val bodiesFields = arrayListOf<BodyListModel>()
                val general = arrayListOf<AbnormalityConfigData>()
                // An entry is filed under every body part it lists, so an entry with "GENERAL" and
                // "F_HEAD" lands in both general and bodiesValue. A null bodyParts throws here,
                // and the catch block emits it as a failure.
                resultTemp.data!!.forEach { item ->
                    item.bodyParts!!.forEach { bodyPart ->
                        if (bodyPart.isEmpty() || bodyPart == ABNORMALITY_BODY_KEY_GENERAL) {
                            // The item is added once for each empty or GENERAL part it names.
                            general.add(item)
                        } else if (bodyPart.startsWith("F_")) {
                            // Body parts prefixed with "F_" go to the value list
                            addBodyPart(bodyPart, item, bodiesValue)
                        } else {
                            // Passing false for inList is the only difference from the value-list
                            // path.
                            addBodyPart(bodyPart, item, bodiesFields, false)
                        }
                    }
                }
                bodiesValue.let { value ->
                    if (value.size > 1) {
                        // The ids are the raw body-part strings, so this is a string-order sort.
                        value.sortBy { item -> item.id }
                    }
                }
                // Sort alphabetically the fields
                bodiesFields.let { value ->
                    if (value.size > 1) {
                        value.sortBy { item -> item.id }
                    }
                }
                // The master keeps the full response list next to the general and per-body-part
                // groupings.
                result.data = AbnormalityMaster(resultTemp.data!!, general, BodyList(bodiesValue, bodiesFields))
            }
            emit(result)
        } catch (exception: Exception) {
            // Passing result lets the error be built onto the same object that was emitted as
            // LOADING.
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * Looks for a model whose id equals bodyPart. If one exists, it appends the item's name and
     * lookupKey unless a problem with that key is already present. Otherwise it creates a model
     * that uses bodyPart as both of its first two values.
     */
    private fun addBodyPart(bodyPart: String, item: AbnormalityConfigData, list: ArrayList<BodyListModel>, inList: Boolean = true) {
        val index = list.indexOfFirst { myItem ->
            myItem.id == bodyPart
        }

        if (index >= 0) {
            val problemIndex = list[index].problemList.indexOfFirst { myItem ->
                myItem.key == item.lookupKey
            }
            if (problemIndex < 0) {
                list[index].problemList.add(ListItem(item.name, item.lookupKey))
            }
        } else {
            val problemList = arrayListOf<ListItem>()
            problemList.add(ListItem(item.name, item.lookupKey))
            list.add(BodyListModel(bodyPart, bodyPart, inList, problemList))
        }
    }

    /**
     * Unlike the LiveData methods, this returns only the final result and never exposes a LOADING
     * state.
     */
    suspend fun getListOfAbnormality(fromDate: Long? = null, toDate: Long? = null, appVer: String? = null, patientId: Long? = null): DataResult<AbnormalityList> {
        val result = DataResult<AbnormalityList>(DataResult.LOADING)
        return try {
            // A patientId of null or 0 falls through to the patient service, even for a provider
            // session.
            if (patientId != null && patientId > 0 && !AccountSession.isPatient()) {
                val resultTemp = providerWSInterface.getAbnormalityList(getVersion(), patientId, fromDate, toDate, appVer)
                DataResult.from(resultTemp, result)
            } else {
                val resultTemp = patientWSInterface.getAbnormalityList(getVersion(), fromDate, toDate, appVer)
                DataResult.from(resultTemp, result)
            }
        } catch (exception: Exception) {
            DataResult.from(exception, result)
        }
    }

    fun getSummary(abnormalityId: Long?, patientId: Long?) = liveData {
        val result = DataResult<AbnormalitySummary>(DataResult.LOADING)
        emit(result)
        try {
            if (patientId != null && patientId > 0 && !AccountSession.isPatient()) {
                val resultTemp = providerWSInterface.getAbnormalitySummary(getVersion(), patientId, abnormalityId)
                emit(DataResult.from(resultTemp, result))
            } else {
                val resultTemp = patientWSInterface.getAbnormalitySummary(getVersion(), abnormalityId)
                emit(DataResult.from(resultTemp, result))
            }
        } catch (exception: Exception) {
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * Converts each AbnormalityInput into a report entry and sends one AbnormalityReport, always
     * through the patient service.
     */
    fun saveAbnormality(abnormalities: List<AbnormalityInput>, recentlyType: String, duration: Long, durationType: String, description: String?) = liveData {
        val result = DataResult<AbnormalityResponse>(DataResult.LOADING)
        emit(result)
        try {
            val list = arrayListOf<com.solreren.repository.patient.model.AbnormalityReportList>()
            abnormalities.forEach {
                // A per-entry duration is built only when both durationType and duration are
                // present, for example type "DAY" with a null duration gives null.
                list.add(com.solreren.repository.patient.model.AbnormalityReportList(it.isRecent, it.severe, if (it.durationType.isNullOrEmpty() || it.duration == null) null else AbnormalityDuration(it.durationType, it.duration), it.bodyParts, it.symptom, it.conditions))

            }
            // The report date is the current time formatted when saving; the overall duration
            // always comes from the parameters.
            val data = AbnormalityReport(
                Calendar.getInstance().toDateString(),
                list,
                recentlyType,
                description,
                AbnormalityDuration(durationType, duration)
            )
            val resultTemp = patientWSInterface.saveAbnormality(getVersion(), data)
            emit(DataResult.from(resultTemp, result))
        } catch (exception: Exception) {
            emit(DataResult.from(exception, result))
        }
    }

    companion object {
        /**
         * A body part equal to this key, or an empty one, sends its entry to the general list
         * instead of a body-part group.
         */
        const val ABNORMALITY_BODY_KEY_GENERAL = "GENERAL"
    }
}
