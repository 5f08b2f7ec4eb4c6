/*
 * Exposes insulin and blood glucose operations as LiveData streams or suspend calls, wrapping each
 * call to the patient or provider web service interface (obtained from BaseRepository) in a
 * DataResult. Most LiveData methods emit a LOADING result first, then a result built by
 * DataResult.from from the Retrofit response, or from the caught exception on failure. Local
 * glucose record work (insert, post-save update, edit) is handed to package-level functions and
 * launched on the IO dispatcher in GlobalScope, so callers get no result or completion signal.
 * getInsulinRbsFrameData reads a bundled asset instead of calling the server. Each liveData
 * builder runs its block once the LiveData gains an active observer.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.InsulinDetails
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.MessageResponse
import com.solreren.repository.patient.model.insulin.GlucoseListResponse
import com.solreren.repository.patient.model.insulin.GlucosePatientUpdateListModel
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import com.solreren.repository.patient.model.insulin.InsulinDosageUpdateModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinRbsDailyModel
import com.solreren.repository.patient.model.insulin.InsulinType
import java.io.IOException
import com.solreren.repository.patient.insertGlucoseData as insertGlucoseDataWork
import com.solreren.repository.patient.updateGlucoseDataAfterSave as updateGlucoseDataAfterSaveWork
import com.solreren.repository.patient.editGlucoseData as editGlucoseDataWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.AddGlucoseModel

class InsulinRbsRepository : BaseRepository() {
    /**
     * Emits LOADING, then a result from the patient service's insulin list, or a result built from
     * any thrown exception.
     */
    fun getInsulinList(): LiveData<DataResult<List<InsulinDetails>>> {
        return liveData {
            var dataResult: DataResult<List<InsulinDetails>> =
                DataResult(DataResult.LOADING)
            emit(dataResult)
            try {
                val response: Response<List<InsulinDetails>> =
                    getPatientWSInterface().getInsulinList(getVersion())
                DataResult.from(response, dataResult)
                emit(dataResult)
            } catch (e: Exception) {
                // This local val shadows the outer dataResult; the error result is derived from
                // the loading one.
                val dataResult: DataResult<List<InsulinDetails>> = DataResult.from(e, dataResult)
                emit(dataResult)
            }
        }
    }

    /**
     * The aliased import is needed because, inside this class, an unqualified insertGlucoseData
     * would resolve to this member and call itself. GlobalScope ties the work to no caller's
     * lifecycle, so it is not cancelled when a screen goes away.
     */
    fun insertGlucoseData(glucometerTestData: GlucoseListData) {
        GlobalScope.launch(Dispatchers.IO) {
            insertGlucoseDataWork(glucometerTestData)
        }
    }


    fun updateGlucoseDataAfterSave(glucometerTestData: GlucoseListData) {
        // When clientId is null nothing is launched and the call silently does nothing.
        if (glucometerTestData.clientId != null) GlobalScope.launch(Dispatchers.IO) {
            updateGlucoseDataAfterSaveWork(glucometerTestData)
        }
    }

    fun editGlucoseData(glucometerTestData: GlucoseListData) {
        GlobalScope.launch(Dispatchers.IO) {
            editGlucoseDataWork(glucometerTestData)
        }
    }

    /**
     * This block emits nothing itself; any value comes from the called function, which receives
     * this builder's scope as its first argument.
     */
    fun getGlucoseSummary(patientId: Long?): LiveData<DataResult<GlucoseSummary>> = liveData {
        getGlucoseSummary(this, patientId)
    }

    fun saveGlucose(addGlucoseModel: AddGlucoseModel): LiveData<DataResult<MessageResponse>> {
        return liveData {
            var result = DataResult<MessageResponse>(DataResult.LOADING)
            emit(result)
            try {
                val response = getPatientWSInterface().addGlucoseData(getVersion(),addGlucoseModel)
                // The success result is built from a fresh INIT result, while the catch branch
                // builds from the LOADING one.
                val savedResult = DataResult.from(response,DataResult<MessageResponse>(DataResult.INIT))
                emit(savedResult)
            } catch (e: Exception) {
                result = DataResult.from(e,result)
                emit(result)
            }
        }
    }

    fun editGlucose(addGlucoseModel: AddGlucoseModel, id: Long): LiveData<DataResult<MessageResponse>> {
        return liveData {
            var result = DataResult<MessageResponse>(DataResult.LOADING)
            emit(result)
            try {
                val response = getPatientWSInterface().editGlucoseData(getVersion(),id,addGlucoseModel)
                val editedResult = DataResult.from(response,result)
                emit(editedResult)
            } catch (e: Exception) {
                result = DataResult.from(e,result)
                emit(result)
            }
        }
    }

    /**
     * pagingLimit has no default, so it must always be supplied; callers that skip earlier
     * defaulted parameters have to pass it by name.
     */
    fun getGlucoseListData(
        patientId: Long? = null,
        pagingAction: Long? = null,
        fromDate: String? = null,
        toDate: String? = null,
        pagingLimit :Long?,
        groupBy: String? = null,
    ): LiveData<DataResult<GlucoseListResponse>> = liveData {
        // The argument order differs from this method's parameter order: pagingLimit is passed
        // before pagingAction.
        getGlucoseListData(this, patientId, pagingLimit, pagingAction, fromDate, toDate, groupBy)
    }

    // Reads the bundled insulin/RBS sample data from the app assets.
    private fun getRBSData(): String? {
        val jsonStr: String?
        try {
            // assets.open throws IOException when the asset is missing, which the catch below
            // turns into a null return.
            val `is` = AppContextProvider.getInstance().appContext?.assets?.open("dashboard_insulin_data.json")
            // use closes the reader after readText has consumed the whole file.
            jsonStr = `is`?.bufferedReader().use {
                it?.readText()!!
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return jsonStr
    }

    fun getInsulinRbsFrameData():LiveData<DataResult<List<InsulinRbsDailyModel>>> = liveData {
        val result = DataResult<List<InsulinRbsDailyModel>>(DataResult.LOADING)
        emit(result)
        val jsonString = getRBSData()
        // Gson parses the entire file as a single InsulinRbsDailyModel, which is then wrapped in a
        // one-element list; there is no try/catch, so a parse failure propagates out of the
        // builder.
        val data = Gson().fromJson(jsonString,InsulinRbsDailyModel::class.java)
        result.data = listOf(data)
        // The same object emitted as LOADING is emitted again, now carrying the data.
        emit(result)
    }

    fun getInsulinMedicineList(patientId:Long? = null): LiveData<DataResult<List<InsulinType>>> = liveData {
        var result = DataResult<List<InsulinType>>(DataResult.LOADING)
        emit(result)
        try {
            // A null patientId stays null, so it is omitted from the request.
            val response = getProviderWSInterface().getInsulinList(getVersion(),patientId?.toString())
            // The response result's status, HTTP status, messages and extra data are copied onto
            // the object already emitted as LOADING, which is then emitted a second time.
            val responseResult = DataResult.from(response,result)
            result.status = responseResult.status
            result.httpStatus = responseResult.httpStatus
            result.errorMessage = responseResult.errorMessage
            result.message = responseResult.message
            result.extraData = responseResult.extraData
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }
    fun getPatientCurrentPrescription(patientId: Long? = null): LiveData<DataResult<InsulinPrescriptionModel>> = liveData {
        var result = DataResult<InsulinPrescriptionModel>(DataResult.LOADING)
        emit(result)
        try {
            // Here patientId is passed as a Long, whereas getInsulinMedicineList converts it to a
            // String first.
            val response = getProviderWSInterface().getUserPrescription(getVersion(),patientId)
            val responseResult = DataResult.from(response,result)
            result.status = responseResult.status
            result.httpStatus = responseResult.httpStatus
            result.errorMessage = responseResult.errorMessage
            result.message = responseResult.message
            result.extraData = responseResult.extraData
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }

    /**
     * Emits LOADING, then the result built from the patient's prescription history response or
     * from the thrown exception.
     */
    fun getPrescriptionUpdateHistory(): LiveData<DataResult<InsulinDosageUpdateModel>> = liveData {
        var result = DataResult<InsulinDosageUpdateModel>(DataResult.LOADING)
        emit(result)
        try {
            val response = getPatientWSInterface().getInsulinPrescriptionHistory(getVersion())
            DataResult.from(response,result)
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }

    /**
     * Unlike the other copying methods here, data is copied too, so the emitted object carries the
     * prescription body.
     */
    fun getMyPrescriptions():LiveData<DataResult<InsulinPrescriptionModel>> = liveData {
        var result = DataResult<InsulinPrescriptionModel>(DataResult.LOADING)
        emit(result)
        try {
            val response = getPatientWSInterface().getMyInsulinPrescription(getVersion())
            val responseResult = DataResult.from(response,result)
            result.status = responseResult.status
            result.httpStatus = responseResult.httpStatus
            result.errorMessage = responseResult.errorMessage
            result.message = responseResult.message
            result.extraData = responseResult.extraData
            result.data = responseResult.data
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }

    /**
     * Returns the DataResult directly instead of a LiveData, so no LOADING state is ever
     * delivered; a caller waits for the final result inside a coroutine.
     */
    suspend fun getGlucosePatientUpdateListPagedData(
        search:String? = null,sortOrder:String? = null
    ):DataResult<GlucosePatientUpdateListModel> {
        var result = DataResult<GlucosePatientUpdateListModel>(DataResult.LOADING)
        try {
            // search is passed as the parameter named from and sortOrder as the one named to.
            val response = getProviderWSInterface().getGlucoseUpdatePatientsListData(getVersion(),from = search, to = sortOrder)
            return DataResult.from(response,result)
        } catch (e: Exception) {
            return DataResult.from(e,result)
        }
    }


    fun saveInsulinPrescription(insulinPrescriptionRequestModel: InsulinPrescriptionModel): LiveData<DataResult<Unit>> = liveData {
        var result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            val response = getProviderWSInterface().addInsulinPrescription(getVersion(),insulinPrescriptionRequestModel)
            // The response is converted through a fresh INIT result, and its fields are then
            // copied onto the LOADING result, which is the object that gets emitted.
            val responseResult = DataResult.from(response,DataResult<Unit>(DataResult.INIT))
            result.status = responseResult.status
            result.httpStatus = responseResult.httpStatus
            result.errorMessage = responseResult.errorMessage
            result.message = responseResult.message
            result.extraData = responseResult.extraData
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }

    /**
     * Posts the patient's prescription read status; like saveInsulinPrescription, it reports only
     * status and messages, with a Unit payload.
     */
    fun saveInsulinPrescriptionReadStatus(): LiveData<DataResult<Unit>> = liveData {
        var result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            val response = getPatientWSInterface().postPrescriptionReadStatus(getVersion())
            val responseResult = DataResult.from(response,DataResult<Unit>(DataResult.INIT))
            result.status = responseResult.status
            result.httpStatus = responseResult.httpStatus
            result.errorMessage = responseResult.errorMessage
            result.message = responseResult.message
            result.extraData = responseResult.extraData
            emit(result)
        } catch (e: Exception) {
            result = DataResult.from(e,result)
            emit(result)
        }
    }

    /**
     * The return type is inferred from the result variable as LiveData of DataResult of
     * HealthDigestResponse.
     */
    fun getHealthDigest() = liveData {
        var result = DataResult<HealthDigestResponse>(DataResult.LOADING)
        emit(result)
        try {
            // The groupBy list names every digest section requested in this one call; removing a
            // name drops that section from the request.
            val response = getPatientWSInterface().getHealthDigest(getVersion(),groupBy = arrayListOf("monthlyGlucoseAverages","glucoseSummary","monthlyInsulinReadings","exerciseSummary","medicationSummary","monthlyBloodPressureAverage","weighMonthlyLatestReadings","height"))
            DataResult.from(response,result)
            emit(result)
        } catch (e: Exception) {
            // On any exception the LOADING result is turned into an error result and emitted as
            // the final value.
            result = DataResult.from(e,result)
            emit(result)

        }
    }

}
