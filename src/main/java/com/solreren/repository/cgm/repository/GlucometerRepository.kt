/*
 * Bridges remote glucose, device and lab-test endpoints and a local database of paired devices and
 * glucometer readings. Most remote calls are wrapped in a liveData builder that first emits a
 * LOADING DataResult and then the value DataResult.from builds from the response or from the
 * caught exception. Local reads and writes get DAOs from GlucometerDatabase.getDatabase on each
 * call, which requires AppContextProvider's app context to be non-null. Writes are launched on
 * GlobalScope with the IO dispatcher. getGlucometerTestData combines a remote mediator that fills
 * the database with a paging source that reads from it.
 */
package com.solreren.repository.cgm.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.LabTestModel
import com.solreren.base.util.log
import com.solreren.repository.cgm.repository.dao.DeviceDetailsDao
import com.solreren.repository.cgm.repository.dao.GlucometerTestDataDao
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.AddDeviceResponse
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.DeviceReading
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.cgm.repository.model.GlucoseTestResponse
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.repository.ws.CgmAPIInterface
import com.solreren.repository.ws.GlucometerWebService
import com.solreren.repository.ws.PatientAPIInterface
import com.solreren.repository.ws.PatientWebServices
import com.solreren.repository.ws.ProviderAPIInterface
import com.solreren.repository.ws.ProviderWebServices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GlucometerRepository {
    private val glucoseAPIInterface: CgmAPIInterface
    private val patientAPIInterface: PatientAPIInterface
    /**
     * Set only in init and used only by clearTables. Every other method fetches a fresh DAO from
     * GlucometerDatabase instead.
     */
    private var deviceDetailsDao: DeviceDetailsDao? = null
    private var glucometerTestDataDao: GlucometerTestDataDao? = null
    val providerWSInterface: ProviderAPIInterface
    val coroutineScopeIO = CoroutineScope(Dispatchers.IO)
    /**
     * Passed as the first argument to every glucoseAPIInterface call, so all CGM endpoints share
     * one API version.
     */
    val version = "v1"

    init {
        // Each repository instance builds its own set of web-service clients here, so creating
        // many repositories creates many clients.
        glucoseAPIInterface =
            GlucometerWebService("https://api.example/", true).glucoseAPIInterface
        patientAPIInterface = PatientWebServices(
            "https://api.example/",
            true
        ).patientAPIInterface
        providerWSInterface = ProviderWebServices(
            "https://api.example/",
            true
        ).providerAPIInterface

        // If the context is still null at construction, both cached DAOs stay null, and
        // clearTables' DAO deletes are skipped through the safe calls.
        AppContextProvider.instance.appContext?.let {
            deviceDetailsDao = GlucometerDatabase.getDatabase(it).deviceDetailsDao()
            glucometerTestDataDao = GlucometerDatabase.getDatabase(it).testDataDao()
        }
    }

    fun getDeviceDetails(): LiveData<DataResult<List<DeviceDetails>>> {
        // The block runs when the LiveData gains an active observer. Observers see the LOADING
        // value before the suspending network call returns.
        return liveData {
            val result: DataResult<List<DeviceDetails>> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.getDeviceList(version)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    fun getHealthDeviceData(): LiveData<DataResult<List<HealthDevices>>> {
        return liveData {
            val result: DataResult<List<HealthDevices>> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.getHealthDeviceData(version)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    fun setNewHealthDevice(deviceDetails: DeviceDetails): LiveData<DataResult<AddDeviceResponse>> {
        return liveData {
            val result: DataResult<AddDeviceResponse> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.saveHealthDevice(version, deviceDetails)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    fun removeHealthDevice(patientDeviceId:Long): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result: DataResult<ErrorMessage> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.removeDevice(version, patientDeviceId)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    /**
     * This is a synchronous query that runs on the caller's thread. It throws a
     * NullPointerException if the app context is not yet set.
     */
    fun getDeviceDataWithAddress(deviceAddress: String): List<DeviceDetails> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).deviceDetailsDao()
            .getDeviceDataWithAddress(deviceAddress)
    }

    fun insertGlucoseTestData(glucometerTestData: GlucometerTestData): Job {
        // This is fire-and-forget. The caller waits only by joining the returned job, the insert is
        // tied to no caller lifecycle, and a failure is never reported back.
        return GlobalScope.launch(Dispatchers.IO) {
            GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao()
                .insertGlucometerData(glucometerTestData)
        }
    }

    /**
     * Unlike insertGlucoseTestData, this returns no Job, so a caller cannot wait for the bulk
     * insert to finish before reading.
     */
    fun insertAllGlucoseTestData(glucometerTestData: List<GlucometerTestData>) {
        GlobalScope.launch(Dispatchers.IO) {
            GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao()
                .insertAllGlucometerData(glucometerTestData)
        }
    }

    /**
     * The paging source reads only local test data, with no remote mediator. Compare
     * getGlucometerTestData, which pages glucoseDataDao and refreshes it from the network.
     */
    fun getTestDataPaged(): PagingSource<Int, GlucometerTestData> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao()
            .getTestListPaged()
    }

    /**
     * The count comes from glucoseDataDao, not testDataDao, so it reflects the table that the
     * remote mediator pages. The Flow re-emits as that DAO reports changes.
     */
    fun getUnSyncedGlucoseCount(): Flow<Int?> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!)
            .glucoseDataDao().getUnSyncedCount()
    }

    fun getAllGlucoseTestData(): List<GlucometerTestData> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao().getAllData()
    }

    fun getAllGlucoseData(): Flow<List<GlucoseListData>> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).glucoseDataDao().getAllData()
    }

    fun getDeviceData(): List<DeviceDetails> {
        return GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).deviceDetailsDao().getAllData()
    }


    /**
     * This is the suspending form of the glucose fetch. It returns one result with no LOADING
     * emission, so it suits callers that already run in a coroutine.
     */
    suspend fun getGlucoseData(seek: Long? = null, limit: Long? = null): DataResult<GlucoseTestResponse> {
        val result: DataResult<GlucoseTestResponse> =
            DataResult(DataResult.LOADING)
        return try {
            DataResult.from(glucoseAPIInterface.getTestResultGlucose(version, seek, limit), result)
        } catch (e: Exception) {
            DataResult.from(e, result)
        }
    }

    /**
     * This calls the same endpoint as getGlucoseData, wrapped in a LiveData that emits LOADING
     * first.
     */
    fun getGlucoseLiveData(limit: Long? = null, offset: Long? = null): LiveData<DataResult<GlucoseTestResponse>> {
        return liveData {
            val dataResult: DataResult<GlucoseTestResponse> =
                DataResult(DataResult.LOADING)
            emit(dataResult)
            try {
                val response = glucoseAPIInterface.getTestResultGlucose(version, limit, offset)
                emit(DataResult.from(response, dataResult))
            } catch (e: Exception) {
                emit(DataResult.from(e, dataResult))
            }
        }
    }
    fun getLabTestsMaterData(): LiveData<DataResult<List<LabTestModel>>> {
        return liveData {
            val result: DataResult<List<LabTestModel>> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.getLabTests(version)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }


    /**
     * Uploads a batch of device readings. The list of test records in the response is handed to
     * the observer and is not written to the local database here.
     */
    fun syncDeviceData(deviceReading: DeviceReading): LiveData<DataResult<List<GlucometerTestData>>> {
        return liveData {
                val result: DataResult<List<GlucometerTestData>> =
                    DataResult(DataResult.LOADING)
            emit(result)

                try {
                    val response = glucoseAPIInterface.addGlucoseTestData(version,deviceReading)
                    emit(
                        DataResult.from(response, result)
                    )
                }
                catch (e: Exception) {
                    emit(DataResult.from(e, result))
                }
            }
        }
    /**
     * Sends the meal context for one stored reading, identified by recordId, to the server.
     */
    fun updateMealContext(recordId: Long,glucoseReading: GlucoseReading): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result: DataResult<ErrorMessage> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.updateMealContextGlucoseTestData(version,recordId,
                    glucoseReading)
                DataResult.from(response, result)
                emit(result)
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    /**
     * Tells the server that the device with this patientDeviceId has finished syncing. No local
     * state changes here.
     */
    fun notifyDataSynced(patientDeviceId: Long): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result: DataResult<ErrorMessage> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.dataSyncUpdate(version, patientDeviceId)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }
    /**
     * Data comes from the local glucoseDataDao paging source, and GlucoseRemoteMediator loads
     * remote pages into the same database. New rows therefore reach collectors through the
     * database, not directly from the network.
     */
    fun getGlucometerTestData(
        database: GlucometerDatabase,
        fromDate: String?,
        toDate: String?,
        patientId: Long,
        providerID: Long? = null
    ): Flow<PagingData<GlucoseListData>> {
        // Paging requires a new PagingSource each time the old one is invalidated. The lambda asks
        // the DAO again on every call rather than reusing one instance.
        val pagingSourceFactory = { database.glucoseDataDao().getTestListPaged() }
        // The remoteMediator parameter of Pager is marked experimental in the paging library, so
        // the opt-in is required.
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = GlucoseRemoteMediator(
                patientAPIInterface, providerWSInterface, database, fromDate, toDate, patientId, providerID
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }
    /**
     * Deletes the record on the server only. Any matching local row stays until a later refresh or
     * prune removes it.
     */
    fun removeTestReport(recordId: Long): LiveData<DataResult<ErrorMessage>> {
        return liveData {
            val result: DataResult<ErrorMessage> =
                DataResult(DataResult.LOADING)
            emit(result)
            try {
                val response = glucoseAPIInterface.deleteGlucoseRecord(version, recordId)
                emit(
                    DataResult.from(response, result)
                )
            }
            catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }
    }

    /**
     * The work runs on the database's write executor, not a coroutine, so nothing here waits for
     * it. The targeted deletes run first, and then clearAllTables empties every table, including
     * those the cached DAOs do not cover.
     */
    fun clearTables() {
        log(this, "clearTablesCGM")
        GlucometerDatabase.databaseWriteExecutor.execute {
            glucometerTestDataDao?.deleteAllData()
            deviceDetailsDao?.deleteDeviceData()
            GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).clearAllTables()
        }
    }
    /**
     * Only the test-data table is emptied. Devices and the paged glucose list are untouched. The
     * Job lets a caller join before re-inserting.
     */
    fun deleteAllGlucoseData(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao().deleteAllData()
        }
    }

    // A null list removes every device; otherwise only devices missing from the list are removed.
    fun deleteTestDevices(idList: List<Long>? = null) {
        // No Job is returned, so callers cannot tell when the device table has been pruned.
        GlobalScope.launch(Dispatchers.IO) {
            if (idList == null) {
                GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).deviceDetailsDao()
                    .deleteDeviceData()
            } else {
                GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).deviceDetailsDao()
                    .deleteAllNonExistingDevice(idList)
            }
        }
    }

    /**
     * As in deleteTestDevices, the ids in idList are the ones that survive. The Job lets a caller
     * join before reloading the list.
     */
    fun deleteNonExistingGlucoseTestData(idList: List<Long>): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            val dao = GlucometerDatabase.getDatabase(AppContextProvider.instance.appContext!!).testDataDao()
            // Only rows already sent are pruned: readings not yet sent stay until they are.
            dao.deleteAllNonExistingData(idList, true)
        }
    }
}
