/*
 * Mirrors glucometer readings and paired meters from the server into the local database, and gives
 * the screens LiveData lists that are read back from that database. The constructor attaches the
 * lab test, device details and glucose observers, so server data starts arriving as soon as the
 * view model exists. Server results come in through CustomLiveData sources, are written locally,
 * and then trigger fresh local reads that are posted. Readings from a meter go through
 * insertAllGlucoseDataIntoDB, which also records that device's sequence number in AccountSession
 * and reloads both the full and unsynced lists. refresh keeps loadingState true while it starts a
 * reload and for one second after.
 */
package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.patient.LastUpdatedSequenceNumber
import com.solreren.base.session.AccountSession
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.DeviceReading
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseTestResponse
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.pagination.PageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GlucometerViewModel : ViewModel() {

    /**
     * Holds every locally stored reading; it is posted by getTestListDataFromDB after inserts and
     * refreshes.
     */
    val testDataLiveData = MutableLiveData<List<GlucometerTestData>>()
    val syncResultLiveData = CustomLiveData<DataResult<*>>()
    /**
     * Receives both server glucose requests as sources, but only the first request's result is
     * ever posted here.
     */
    val glucoseResultLiveData = CustomLiveData<DataResult<GlucoseTestResponse>>()
    val localTestDataLiveData = MutableLiveData<List<GlucometerTestData>>()
    /**
     * Holds the rows the DAO reports as unsynced, posted by getUnSyncedDataFromDB.
     */
    val unsyncedTestDataLiveData = MutableLiveData<List<GlucometerTestData>>()
    val deviceDetailsListLiveData = MutableLiveData<List<DeviceDetails>>()
    /**
     * Posted with null when getTestDataWithDeviceId gets a null id.
     */
    val testDataByDeviceLiveData = MutableLiveData<List<GlucometerTestData>>()

    /**
     * Holds the local device table; joinServerDevices reposts it after merging server devices.
     */
    val deviceDataLiveData = MutableLiveData<List<DeviceDetails>>()

    val glucoseHistoryLiveData = MutableLiveData<Any>()


    val deleteResultLiveData = MutableLiveData<Any>()


    val lastUpdatedLiveData = MutableLiveData<Any>()

    val saveResultLiveData = MutableLiveData<Boolean>()

    /**
     * Set only by refresh: true from its start until one second after the reload calls return.
     */
    private val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()

    val deviceDataByAddressLiveData = MutableLiveData<List<DeviceDetails>>()

    val repository: GlucometerRepository = GlucometerRepository()
    val deviceDetailsResultLiveData: CustomLiveData<DataResult<List<DeviceDetails>>> = CustomLiveData()
    val labTestsLiveData = CustomLiveData<DataResult<*>>()
    val testDataListLiveData = MutableLiveData<List<GlucometerTestData>>()
    val deviceSyncLiveData: CustomLiveData<DataResult<*>> = CustomLiveData()
    /**
     * Posted by postStored in observeGlucoseData once every queued store job has completed.
     */
    var pageResultLiveData = MutableLiveData<PageResult<Any>>()
        private set

    init {
        observeLabTests()
        loadAllData()
        prepareState()
        observeGlucoseData()
    }


    private fun observeGlucoseData() {
        // The follow-up request asks for totalResults - noOfResults starting at offset
        // noOfResults, so this first call covers the first 10 from offset 0; with 25 in total it
        // returns 10 and the second call asks for 15 from offset 10.
        glucoseResultLiveData.addSource(repository.getGlucoseLiveData(10, 0)) { result ->
            if (result.status == DataResult.SUCCESS) {
                // Collects the server ids from both requests so that the single prune call
                // receives the whole server set.
                val testIds: ArrayList<Long> = ArrayList()
                // The page is read back from the table once its stores have finished.
                val stores: ArrayList<Job> = ArrayList()
                // postStored must run after the prune job is added, because joinAll only waits for
                // jobs already in the list.
                val postStored = { viewModelScope.launch { stores.joinAll(); pageResultLiveData.postValue(PageResult(222)) } }
                // The `!!` on data and its counts throws when the success result lacks them.
                if (result.data?.noOfResults!! < result.data?.totalResults!!) {
                    result.data?.results!!.forEach {
                        it.id?.toLong()?.let { id -> testIds.add(id) }
                        stores.add(repository.insertGlucoseTestData(it))
                    }

                    val remainingLiveData =
                        repository.getGlucoseLiveData(result.data?.totalResults!! - result.data?.noOfResults!!, result.data?.noOfResults)
                    // The remaining request's result is stored but never posted on
                    // glucoseResultLiveData.
                    glucoseResultLiveData.addSource(remainingLiveData) { remainingResult ->
                    if (remainingResult != null && remainingResult.status == DataResult.SUCCESS) {
                        remainingResult.data?.results!!.forEachIndexed { index, t ->
                            remainingResult.data?.results!!.get(index).id?.toLong()?.let {
                                testIds.add(
                                    it
                                )
                            }
                            stores.add(repository.insertGlucoseTestData(remainingResult.data?.results?.get(index)!!))
                            // Pruning and the page signal run once, on the last remaining item;
                            // when the remaining list is empty, neither runs.
                            if (index == remainingResult.data?.results!!.lastIndex) {
                                stores.add(repository.deleteNonExistingGlucoseTestData(testIds))
                                postStored()
                            }
                        }
                    }
                    }

                } else {
                    // The whole server set fits in this response, so storing, pruning and
                    // signalling all happen here.
                    result.data?.results!!.forEachIndexed { index, t ->
                        result.data?.results!!.get(index).id?.toLong()?.let {
                            testIds.add(
                                it
                            )
                        }
                        stores.add(repository.insertGlucoseTestData(result.data?.results!!.get(index)))
                        // Pruning waits for the last index so that testIds already holds every id
                        // in the response.
                        if (index == result.data?.results!!.lastIndex) {
                            stores.add(repository.deleteNonExistingGlucoseTestData(testIds))
                            postStored()
                        }
                    }
                    // With no results the loop above never runs, so nothing was pruned by id and
                    // every reading already sent is cleared instead.
                    if (result.data?.results.isNullOrEmpty()) {
                        stores.add(repository.deleteNonExistingGlucoseTestData(testIds))
                        postStored()
                    }
                }
            }
            // Every first-request result is forwarded, failures included, after any stores have
            // been queued.
            result.let { glucoseResultLiveData.postValue(result) }
        }
    }

    private fun observeLabTests() {
        labTestsLiveData.addSource(repository.getLabTestsMaterData()) {
            labTestsLiveData.postValue(it)
        }
    }

    /**
     * Runs on the caller's thread because the DAO call is direct; both callers reach it from an IO
     * coroutine.
     */
    private fun saveSequenceNumber(deviceId: Long?, mac: String?) {
        val deviceList = deviceId?.let {
            GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                .testDataDao().getTestDataWithDeviceId(it)
        }
        deviceList?.let {
            // When the device has no stored rows, nothing is saved.
            if (it.isNotEmpty()) {
                val seqNumber = LastUpdatedSequenceNumber()
                // The sequence number and health device id come from the first row the DAO
                // returns.
                seqNumber.sequenceNumber = deviceList[0].sequenceNumber
                seqNumber.deviceId = deviceList[0].patientHealthDeviceId
                seqNumber.deviceMac = mac

                val list = AccountSession.getLastUpdatedSequenceNumber()
                list?.let {
                    // The match uses the deviceId argument, so the first entry with that id is
                    // swapped for the new one and any other entries stay.
                    val seqNum = list.find { it.deviceId == deviceId }
                    if (seqNum != null) {
                        list.remove(seqNum)
                        list.add(seqNumber)
                    } else {
                        list.add(seqNumber)
                    }
                    // The list is changed in place and then written back, so the session holds the
                    // updated copy.
                    AccountSession.setLastUpdatedSequenceNumber(list)

                } ?: AccountSession.setLastUpdatedSequenceNumber(arrayListOf(seqNumber))
            }
        }
    }


    private fun prepareState() {}

    fun getTestDataWithDeviceId(deviceId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceList = deviceId?.let {
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .testDataDao().getTestDataWithDeviceId(it)
            }
            testDataByDeviceLiveData.postValue(deviceList)
        }
    }

    fun getTestListDataFromDB() {
        viewModelScope.launch(Dispatchers.IO) {
            val testList = repository.getAllGlucoseTestData()
            testDataLiveData.postValue(testList)
        }
    }

    fun getUnSyncedDataFromDB() {
        viewModelScope.launch(Dispatchers.IO) {
            val testList =
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .testDataDao().getUnSyncedData()
            unsyncedTestDataLiveData.postValue(testList)
        }
    }

    /**
     * A null testData skips the insert, and so does the sequence-number save, which needs the DAO
     * to return a non-empty list.
     */
    fun insertAllGlucoseDataIntoDB(testData: List<GlucometerTestData>?, deviceId: Long?, mac: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceList = testData?.let {
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .testDataDao().insertAllGlucometerData(it)
            }
            if (!deviceList.isNullOrEmpty()) {
                saveSequenceNumber(deviceId, mac)
            }
            // The stored readings show, and those not yet sent go to the server.
            getTestListDataFromDB()
            getUnSyncedDataFromDB()
        }
    }

    // The insert runs on the IO dispatcher and the caller waits for it, so the row id is returned
    fun insertDeviceDataIntoDB(deviceDetails: DeviceDetails): Long? {
        var rowId: Long? = null
        runBlocking(Dispatchers.IO) {
            rowId =
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .deviceDetailsDao().insertDeviceData(deviceDetails)
        }
        // Holds the DAO's return value for the inserted row.
        return rowId
    }

    /**
     * Returns the Job so callers can join it; the reload calls start their own coroutines, so the
     * flag does not wait for their queries.
     */
    fun refresh(): Job {
        return viewModelScope.launch {
            loadingFlow.update { true }
            loadAllData()
            getUnSyncedDataFromDB()
            finishRefresh()
            delay((1000).toLong())
            loadingFlow.update { false }
        }
    }

    // The refreshed readings are read again from the local table.
    fun finishRefresh() {
        getTestListDataFromDB()
    }

    /**
     * Each call adds a new source for that test id, and every emission is forwarded.
     */
    fun observeDataSynced(testId: Long) {
        syncResultLiveData.addSource(repository.notifyDataSynced(testId)) {
            syncResultLiveData.postValue(it)
        }
    }

    fun updateUnSyncedTestData(glucometerTestData: GlucometerTestData) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null in any of the passed fields throws at its `!!`; that exception is caught
                // together with DAO errors and printed, and no update happens.
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .testDataDao().updateTestDataWithTimeAndDeviceId(
                        glucometerTestData.id!!,
                        glucometerTestData.patientId!!,
                        glucometerTestData.sequenceNumber!!,
                        glucometerTestData.patientHealthDeviceId!!,
                        glucometerTestData.createdAt!!,
                        glucometerTestData.updatedAt!!,
                        true
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    // Observe device sync status
    fun observeDeviceSync(deviceReading: DeviceReading) {
        // Each call starts a new sync for the reading and forwards its status as it changes.
        deviceSyncLiveData.addSource(repository.syncDeviceData(deviceReading)) {
            deviceSyncLiveData.postValue(it)
        }
    }

    /**
     * Starts the server device fetch first, then posts the current local device table without
     * waiting for the server.
     */
    fun loadAllData() {
        observeDeviceDetails()
        getDeviceDataFromLocal()
    }


    fun getDeviceDataFromLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceList = repository.getDeviceData()
            deviceDataLiveData.postValue(deviceList)
        }
    }

    /**
     * The server's meters (paired on this phone or another) are stored beside the local rows, each keeping
     * whether it is paired on this phone; the home then reads them again.
     */
    private fun joinServerDevices(devices: List<DeviceDetails>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Local rows are read before any insert, so each server device keeps this phone's
            // pairing flag, and devices not yet stored get null.
            val local = repository.getDeviceData()
            devices.forEach { device ->
                device.isPairedInCurrentDevice = local.firstOrNull { it.id == device.id }?.isPairedInCurrentDevice
                GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                    .deviceDetailsDao().insertDeviceData(device)
            }
            // The re-read comes after every insert in the loop, so the posted list includes the
            // merged devices.
            getDeviceDataFromLocal()
        }
    }

    fun getDeviceDataFromLocalWithAddress(macAddress: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null address posts nothing and leaves the last value in place.
            macAddress?.let {
                val deviceList = repository.getDeviceDataWithAddress(it)
                deviceDataByAddressLiveData.postValue(deviceList)
            }
        }
    }

    private fun observeDeviceDetails() {
        deviceDetailsResultLiveData.addSource(repository.getDeviceDetails()) { result ->
            if (result.status == DataResult.SUCCESS) {
                if (result.data != null) {
                    // An empty server list calls the no-argument deleteTestDevices; otherwise the
                    // server's ids are passed along.
                    if (result.data!!.isEmpty()) {
                        repository.deleteTestDevices()
                    } else {
                        val deviceList: ArrayList<Long> = ArrayList()
                        result.data!!.forEach {
                            it.id?.toLong()?.let {
                                deviceList.add(
                                    it
                                )
                            }
                        }
                        repository.deleteTestDevices(deviceList)
                    }
                    // The merge runs even when the server list is empty, and in that case it only
                    // reposts the local table.
                    joinServerDevices(result.data!!)
                }
            }
            // Every result, including failures and null data, is forwarded unchanged.
            deviceDetailsResultLiveData.postValue(result)
        }
    }
}
