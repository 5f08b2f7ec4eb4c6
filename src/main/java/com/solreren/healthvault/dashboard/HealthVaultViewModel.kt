/*
 * Builds the state a health vault dashboard observes: default tiles and document categories are
 * posted at construction, and repository results are then merged into public result LiveData whose
 * successful data updates those lists. Construction posts the user's name, the tab count, the
 * tiles and the zero-count document list, sets email verification for patients, then starts the
 * loads. The tile list and the document list are single mutable instances that later results
 * update in place and post again. Which loads run depends on AccountSession.isPatient and
 * patientId: tile counts and patient details load only for a non-patient with a positive id, and
 * document counts only for patients through populateClinicalDocCount.
 */
package com.solreren.healthvault.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.log
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.dashboard.model.HealthVaultModel
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.DailyInTakeRepository
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.base.model.LabTestModel
import com.solreren.repository.provider.HealthVaultRepository
import com.solreren.repository.provider.PatientDataRepository
import com.solreren.repository.provider.model.HealthVaultCount

/**
 * A null or non-positive patientId skips the patient detail and tile count loads, but it is still
 * passed to the activity journal request.
 */
class HealthVaultViewModel(val patientId: Long?) : ViewModel() {
    private var clinicalDocumentRepository: ClinicalDocumentRepository? = ClinicalDocumentRepository()
    private var healthVaultRepository: HealthVaultRepository? = HealthVaultRepository()
    private var chatRepository: ChatRepository? = ChatRepository()
    private var patientDataRepository: PatientDataRepository? = PatientDataRepository()
    private var dailyInTakeRepository: DailyInTakeRepository? = DailyInTakeRepository()
    val healthVaultLiveData: LiveData<Int?> = MutableLiveData<Int?>()
    val loadingLiveData = MutableLiveData<Any?>()
    val selectedTabCountLiveData = MutableLiveData<Int>()
    val selectedTabLiveData = MutableLiveData<Any?>()
    val userNameLiveData = MutableLiveData<String?>()
    val patientDetailLiveData = MutableLiveData<Patient?>()
    val userNameLiveDataSource = MutableLiveData<Any?>()
    val healthVaultModelsLiveData = MutableLiveData<ArrayList<HealthVaultModel>>()
    val clinicalDocListLiveData = MutableLiveData<List<ClinicalDocument>>()
    val isSyncedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val emailVerifiedLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val isProviderLiveData = MutableLiveData(AccountSession.isPatient())
    val documentLoadingLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val documentCountLiveData = MutableLiveData<Long>(0)

    private var labTestsRepository = LabTestsRepository()
    private val labTestsMasterLiveData = CustomLiveData<DataResult<List<LabTestModel?>>>()
    val vitalsLiveData = MutableLiveData<Any?>()
    /**
     * Exposes the repository's own LiveData, so chat unread counts reach the view without being
     * relayed here.
     */
    val totalUnReadCountLiveData = chatRepository?.totalUnReadCountLiveData
    val isPremiumLiveData = MutableLiveData(AccountSession.isCoachOrSpecialPatient())
    val healthVaultCountLiveData = CustomLiveData<DataResult<HealthVaultCount>>()
    val patientDetailResultLiveData = CustomLiveData<DataResult<Patient>>()
    val clinicalDocCountLiveData = CustomLiveData<DataResult<List<ClinicalDocument>>>()
    val activityJournalLiveData = CustomLiveData<DataResult<*>>()
    /**
     * Templates for the six document categories; handleClinicalDocList copies incoming counts onto
     * these by matching type.
     */
    private var clinicalDocuments = arrayListOf<ClinicalDocument>(
        ClinicalDocument(type = "ABNORMALITY"),
        ClinicalDocument(type = "CLINICAL"),
        ClinicalDocument(type = "DIET"),
        ClinicalDocument(type = "LAB"),
        ClinicalDocument(type = "PRESCRIPTION"),
        ClinicalDocument(type = "RADIOLOGY")
    )
    /**
     * Tiles keyed by category; HEALTH_VAULT_INSULIN_RBS has no branch in updateHealthVaultCounts,
     * so it keeps its constructed values.
     */
    private val healthVaultModels = arrayListOf<HealthVaultModel>(
        HealthVaultModel(key = "HEALTH_VAULT_INSULIN_RBS"),
        HealthVaultModel(key = "HEALTH_VAULT_WEIGHT_TRACKING"),
        HealthVaultModel(key = "HEALTH_VAULT_VITAL"),
        HealthVaultModel(key = "HEALTH_VAULT_LAB_TESTS"),
        HealthVaultModel(key = "HEALTH_VAULT_SLEEP"),
        HealthVaultModel(key = "HEALTH_VAULT_MOOD"),
        HealthVaultModel(key = "HEALTH_VAULT_ABNORMALITY_REPORT"))

    init {
        userNameLiveData.postValue(AccountSession.name)
        selectedTabCountLiveData.postValue(2)
        healthVaultModelsLiveData.postValue(healthVaultModels)
        // With a null list, nothing is merged, and the six templates are sorted and posted so the
        // view has categories before any result arrives.
        handleClinicalDocList(null)
        if (AccountSession.isPatient()) {
            // A missing or empty email counts as verified. Only a non-empty email whose profile
            // has isEmailVerified false posts false, and a null flag also counts as verified.
            if (AccountSession.getEmail()?.isEmpty() != false) {
                emailVerifiedLiveData.postValue(true)
            } else {
                if(AccountSession.getUserProfile().isEmailVerified == false) emailVerifiedLiveData.postValue(false)
                else emailVerifiedLiveData.postValue(true)
            }
        }
        // Runs last, so the defaults above are posted before any repository result can update
        // them.
        loadAll()
    }

    /**
     * A null count only posts the tiles again unchanged. Each branch copies only non-null,
     * non-negative values, so a vitalCount of -1 leaves the vital tile's earlier count in place.
     */
    private fun updateHealthVaultCounts(count: HealthVaultCount?) {
        if (count == null) {
        } else {
            healthVaultModels.forEach {
                when (it.key) {
                    "HEALTH_VAULT_WEIGHT_TRACKING" -> {
                        // The elvis binds tighter than >=, so this reads (value ?: 0.0) >= 0.0.
                        // Value and normalcy are copied together only for a non-negative weight.
                        if (count?.weight?.value != null && count.weight?.value ?: 0.0 >= 0.0) {
                            it.value = count.weight?.value
                            it.normalcy =  count.weight?.normalcy
                        }
                    }

                    "HEALTH_VAULT_VITAL" -> {
                        if (count?.vitalCount != null && count.vitalCount!! >= 0) {
                            it.count = count.vitalCount
                        }
                    }

                    "HEALTH_VAULT_SLEEP" -> {
                        if (count?.sleep != null && count.sleep!! >= 0) {
                            it.count = count.sleep
                        }
                    }

                    "HEALTH_VAULT_MOOD" -> {
                        if (count?.mood != null && count.mood!! >= 0) {
                            // Mood is converted with toLong before being stored as the tile count.
                            it.count = count.mood?.toLong()
                        }
                    }

                    "HEALTH_VAULT_LAB_TESTS" -> {
                        if (count?.labReportsCount != null && count.labReportsCount!! >= 0) {
                            it.count = count.labReportsCount
                        }
                    }

                    "HEALTH_VAULT_ABNORMALITY_REPORT" -> {
                        if (count?.abnormalityCount != null && count.abnormalityCount!! >= 0) {
                            it.count = count.abnormalityCount
                        }
                    }
                }
            }
            // This path runs only for non-patients, and handleClinicalDocList then skips its own
            // total, so the server's documentCount is the total that is shown.
            documentCountLiveData.postValue(count.documentCount)
            handleClinicalDocList(count.clinicalDocumentList)
        }
        healthVaultModelsLiveData.postValue(healthVaultModels)
    }

    private fun loadPatientDetail() {
        if (patientId != null && patientId > 0 && !AccountSession.isPatient()) {
            // addSource attaches one more source on each call; the repository fields are set at
            // construction, so the !! relies on them staying non-null.
            patientDetailResultLiveData.addSource(patientDataRepository?.getPatientDetail(patientId)!!) {
                // The raw result, including loading and error states, is forwarded first; only
                // success data reaches patientDetailLiveData.
                patientDetailResultLiveData.postValue(it!!)
                if (it.status == DataResult.SUCCESS) patientDetailLiveData.postValue(it.data)
            }
        }
    }

    /**
     * Each load decides for itself whether it applies to the current session, so calling all four
     * is harmless for either role.
     */
    private fun loadAll() {
        loadPatientDetail()
        populateHealthVault()
        loadLabTestsMaster()
        populateActivityJournal()
    }

    private fun loadLabTestsMaster() {
        labTestsMasterLiveData.addSource(
            labTestsRepository.getLabTestsMaterData()

        ) {
            labTestsMasterLiveData.postValue(it)
        }
    }

    /**
     * Copies counts by type, then posts a sorted copy. Incoming types outside the six templates
     * are ignored, and templates absent from the list keep their earlier count.
     */
    private fun handleClinicalDocList(list: List<ClinicalDocument>?) {
        list?.forEach { new ->
            clinicalDocuments.forEach { old ->
                if (new.type == old.type) {
                    old.count = new.count
                }
            }
        }

        // Patients see categories newest first, with a missing or unparseable date sorting last
        // through Long.MIN_VALUE. Others see them by count, so LAB 5 and DIET 2 with the rest null
        // gives LAB, DIET, then the rest.
        val documents = if (AccountSession.isPatient()) {
            clinicalDocuments.sortedWith(
                compareByDescending { doc -> doc.date?.parseIsoDate()?.time ?: Long.MIN_VALUE }
            )
        } else {
            clinicalDocuments.sortedWith(
                compareByDescending { doc -> doc.count ?: Long.MIN_VALUE }
            )
        }
        if (AccountSession.isPatient()) {
            // Null counts add zero, so 3, null and 4 total 7.
            var totalCount = 0L
            clinicalDocuments.forEach {
                totalCount += it.count ?: 0L
            }
            documentCountLiveData.postValue(totalCount)
        }
        clinicalDocListLiveData.postValue(documents)
    }

    /**
     * Requests a window from one year ago to today; being public, it can be called again to attach
     * another request.
     */
    fun populateActivityJournal() {
        val startDate = DateUtil.getOneYearAgoLabel()
        val endDate = DateUtil.getTodayDisplay()
        log(this@HealthVaultViewModel, "populateActivityJournal")
        activityJournalLiveData.addSource(dailyInTakeRepository?.getActivityJournal(startDate, endDate, null, patientId)!!) {
            activityJournalLiveData.postValue(it)
        }
    }

    /**
     * loadAll does not call this. A successful result merges the counts, a loading result marks
     * the data as synced, and any other status marks it as not synced.
     */
    fun populateClinicalDocCount() {
        log(this, "populateClinicalDocCount")
        if (AccountSession.isPatient()) {
            clinicalDocCountLiveData.addSource(clinicalDocumentRepository?.getDocumentsCount()!!) {
                clinicalDocCountLiveData.postValue(it)
                when (it.status) {
                    DataResult.SUCCESS -> handleClinicalDocList(it.data)
                    DataResult.LOADING -> isSyncedLiveData.postValue(true)
                    else -> isSyncedLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Results of every status are forwarded, but the tiles change only on success.
     */
    fun populateHealthVault() {
        log(this, "populateHealthVault")
        if (!AccountSession.isPatient() && patientId != null && patientId > 0) {
            healthVaultCountLiveData.addSource(healthVaultRepository?.getHealthVaultReadCount(patientId)!!) {
                healthVaultCountLiveData.postValue(it)
                if (it.status == DataResult.SUCCESS) updateHealthVaultCounts(it.data)
            }
        }
    }
}
