/*
 * Supplies a paged list of mood entries for display. It reads raw entries from the repository,
 * which is backed by the app's local activity database, and fills in display-ready fields on each
 * entry. getMoodList builds that flow, maps every page item and caches the pages in
 * viewModelScope, so the cached pages last until the view model is cleared. The class also holds
 * LiveData for the selected mood, the selected entry and a loading flag. Its init block records
 * whether the current account session is a patient.
 */
package com.solreren.healthvault.mood.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.mood.ui.formatDateLabel
import com.solreren.healthvault.mood.ui.getMoodIconRes
import com.solreren.healthvault.mood.ui.joinFeelingNames
import com.solreren.healthvault.uicompose.vitals.formatDateString
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.MoodRepository
import com.solreren.base.model.provider.Patient
import com.solreren.repository.patient.model.MoodData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MoodJournalViewModel(val userId: String) : ViewModel() {

    val selectedMood = MutableLiveData<Long?>(null)
    val moodEntry = MutableLiveData<Patient?>(null)

    private val session = MutableLiveData<Boolean>()
    private val moodDraft = MutableLiveData<MoodData?>()
    private val moodResult = MutableLiveData<Any?>()
    private val moodRepository = MoodRepository()
    private var moodStatus = MutableLiveData<String?>()
    /**
     * Outside code can observe loading but cannot replace the LiveData instance, because the
     * setter is private.
     */
    var loading = MutableLiveData(false)
        private set

    /**
     * Each call builds a new flow with its own cache, so a screen should keep the returned flow
     * instead of calling this again on every recomposition.
     */
    fun getMoodList(fromDate: Long): Flow<PagingData<MoodData>> {
        val context = AppContextProvider.getInstance().getAppContext()
        // This throws NullPointerException if the app context provider has no context yet.
        val db = ActivityDatabase.getDatabase(context!!)
        return moodRepository
            .getMoodListData(db, null, null, fromDate)
            .map { pagingData: PagingData<MoodData> ->
                pagingData.map { item: MoodData ->
                    val parsedDate = item.date?.parseIsoDate()
                    // If an entry has no date or its date does not parse, the entry passes through
                    // unchanged, and its display fields keep whatever the repository gave.
                    if (parsedDate != null) {
                        // item.date is non-null here because parsedDate came from it. moodIcon
                        // stays null when the mood or its lookupKey is missing.
                        item.copy(
                            formattedDate = DateUtil.getRelativeDateLabelShort(parsedDate),
                            formattedTime = formatDateString(item.createdAt),
                            weekDay = formatDateLabel(item.date!!),
                            moodIcon = item.mood?.lookupKey?.let { getMoodIconRes(it) },
                            moodFeeling = joinFeelingNames(item.feelings)
                        )
                    } else {
                        item
                    }
                }
            }.cachedIn(viewModelScope)
    }

    init {
        // postValue sets the value later on the main thread, so session may still be empty right
        // after construction.
        session.postValue(AccountSession.isPatient())
    }

}
