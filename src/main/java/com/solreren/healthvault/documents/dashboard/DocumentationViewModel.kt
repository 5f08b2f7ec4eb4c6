/*
 * Holds the state of a patient's document list: paged clinical documents, the patient being
 * viewed, the document type filter and the result of marking a document important. The constructor
 * seeds its LiveData. It either posts the given patient or fetches one by id, and it either offers
 * a category list when there is no docType or presets searchQuery to docType. loadDocuments builds
 * a Pager whose paging source reads searchQuery and sortOrder along with the query passed in.
 * Repository results reach observers as sources added to patientDetailSource and
 * importantStatusResult.
 */
package com.solreren.healthvault.documents.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ListItem
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.util.log
import com.solreren.healthvault.documents.dashboard.data.ClinicalDocumentsPagingSource
import com.solreren.healthvault.documents.util.ClinicalDocumentHelper
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.provider.PatientDataRepository
import kotlinx.coroutines.flow.Flow

class DocumentationViewModel(val docType: String?, val patientId: Long?,
                             private val important: Boolean?, patient: Patient?, val requestType: String?
) : ViewModel() {
    private var patientDataRepository: PatientDataRepository? = PatientDataRepository()
    val patient = MutableLiveData<Patient?>()
    private var clinicalDocumentRepository: ClinicalDocumentRepository? = ClinicalDocumentRepository()
    private val isLoading = MutableLiveData<Boolean>()
    private val isImportant = MutableLiveData<Boolean>()
    private val isLoadingState = MutableLiveData<Boolean>()
    private val isLoggedIn = MutableLiveData<Boolean>()
    private val isRefreshing = MutableLiveData<Boolean>()
    private var dataState = MutableLiveData<Any?>()
    private val patientDetailSource = CustomLiveData<Any?>()
    val importantStatusResult = CustomLiveData<Any?>()
    private val sortOrder = MutableLiveData<String?>()
    val selectedDocuments = MutableLiveData<Any?>()
    val searchQuery = MutableLiveData<String?>()
    val documentTypes = MutableLiveData<List<ListItem>?>()
    private val isSelectionMode = MutableLiveData<Boolean>()
    var selectedDocument = MutableLiveData<Any?>()
    val filters = MutableLiveData<Any?>()
    val busy: MutableLiveData<Boolean> = MutableLiveData(false)

    private fun createPagingFlow(
        repository: ClinicalDocumentRepository?,
        query: String?
    ): Flow<PagingData<ClinicalDocument>>? {
        // Returns null rather than an empty flow when there is no patient id, and this guard is
        // what makes the patientId!! in createPagingSource hold.
        return if (repository != null && patientId != null) {
            // Pages hold 20 items, and the factory lambda builds a new paging source each time the
            // pager needs one, for example after a refresh.
            Pager(
                PagingConfig(
                    pageSize = 20
                ), pagingSourceFactory = { this.createPagingSource(repository,query)  }
            ).flow
        } else null
    }

    fun loadDocuments(query: String?): Flow<PagingData<ClinicalDocument>>? {
        // Each call builds a new Pager, and cachedIn shares the loaded pages among collectors and
        // keeps them until the ViewModel is cleared.
        return createPagingFlow(clinicalDocumentRepository, query)?.cachedIn(viewModelScope)
    }

    private fun createPagingSource(
        repository: ClinicalDocumentRepository,
        query: String?
    ): ClinicalDocumentsPagingSource {
        return ClinicalDocumentsPagingSource(
            repository,
            patientId!!, query,searchQuery, sortOrder
        )
    }

    private fun onImportantStatusChanged(dataResult: DataResult<*>) {
        importantStatusResult.postValue(dataResult)
    }

    /**
     * Fetches details only when the id is positive and the signed-in user is not a patient
     * account.
     */
    private fun loadPatient(patientId: Long) {
        if (patientId > 0 && !AccountSession.isPatient()) {
            val patientLiveData = patientDataRepository?.getPatientDetail(patientId)!!
            patientDetailSource.addSource(patientLiveData) { dataResult: DataResult<Patient>? ->
                onPatientLoaded(
                    dataResult
                )
            }
        }
    }

    private fun onPatientLoaded(dataResult: DataResult<Patient>?) {
        patientDetailSource.postValue(dataResult)
        // Every result goes to patientDetailSource, while patient changes only when the status is
        // SUCCESS.
        if (dataResult?.status == DataResult.SUCCESS) {
            patient.postValue(dataResult.data)
        }
    }

    fun markImportant(id: String?, important: Boolean?) {
        log("markImportant")
        // Does nothing for a null or empty id, a null flag, or a user who is not a patient
        // account. Each accepted call adds a new repository source to importantStatusResult.
        if (id != null && !id.isEmpty() && important != null) {
            if (AccountSession.isPatient()) {   // Ensure user is a patient
                val importantStatusLiveData =
                    clinicalDocumentRepository?.changeImportantStatus(id, important)!!
                importantStatusResult.addSource(importantStatusLiveData) { dataResult: DataResult<*> ->
                    onImportantStatusChanged(
                        dataResult
                    )
                }
            }
        }
    }

    init {
        // These posts reach the main thread later. searchQuery below uses setValue, so it holds
        // docType as soon as the constructor returns, which requires building the ViewModel on the
        // main thread.
        isImportant.postValue(important == true)
        selectedDocument.postValue(null)
        isLoggedIn.postValue(AccountSession.isPatient())
        isRefreshing.postValue(false)
        isSelectionMode.postValue(false)
        val context = AppContextProvider.getInstance().appContext

        if (docType == null || docType.isEmpty()) {
            documentTypes.postValue(ClinicalDocumentHelper.buildCategoriesWithAll(context))
        }
        sortOrder.postValue("SORT_DATE_NEW")
        // A patient passed in takes precedence, and the patient is fetched by id only when none is
        // given and the id is positive.
        if (patient != null) {
            this.patient.postValue(patient)
        } else if (patientId != null && patientId > 0) {
            loadPatient(patientId)
        }
        if (docType != null && !docType.isEmpty()) {
            searchQuery.value = docType
        }
    }
}
