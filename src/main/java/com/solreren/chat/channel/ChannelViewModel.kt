/*
 * Holds the state of the chat channel screen. On creation it loads today's dashboard counts,
 * clears the filter fields, asks the chat service to sync channels with no filter and posts an
 * empty refresh. Repository results reach the screen by being forwarded into LiveData fields. The
 * screen sets the other fields, and reset clears them together.
 */
package com.solreren.chat.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatDate
import com.solreren.chat.channel.doctorFilter.DoctorFilterPagingRepository
import com.solreren.repository.DoctorDisplayModel
import com.solreren.chat.core.ChatServiceContract
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.provider.ProviderRepository
import com.solreren.repository.provider.model.DashboardCount
import java.util.Calendar

class ChannelViewModel(val isSingleChannel:Boolean):ViewModel() {

    private var pendingRequest: String? = null
    private val sessionLiveData = MutableLiveData(AccountSession.isPatient())

    var requestId: String? = null
    var filterKeyword: String? = null
    var channelName: String?=null
    var patientId: Long?=null

    val timeStampLiveData = MutableLiveData("timeStamp")
    val channelLiveData = MutableLiveData<Int?>()
    val loadingLiveData = MutableLiveData<Int?>()
    val errorLiveData = MutableLiveData<DataResult<Boolean>?>()
    val typingLiveData = MutableLiveData<Int?>()
    val clearSignalLiveData = MutableLiveData<Boolean?>()
    val unreadLiveData = MutableLiveData<Boolean?>()
    private val chatRepository = ChatRepository()
    /**
     * Outside code can read this, but only this class can replace it; it is taken once when the
     * view model is built.
     */
    var recentChatList = chatRepository.getChatListRecent()
        private set

    val dashboardLiveData = CustomLiveData<DataResult<DashboardCount>>()
    val refreshLiveData = MutableLiveData<WeCareChannel?>()
    val connectLiveData = CustomLiveData<DataResult<ErrorMessage>?>()

    private val providerRepository = ProviderRepository()
    val selectedChannelLiveData = MutableLiveData<DoctorDisplayModel?>(null)
    val messageLiveData = MutableLiveData<Int?>()

    /**
     * Formats the current date, and when formatDate gives null nothing is loaded. Otherwise every
     * emission of the repository's dashboard data is posted on to dashboardLiveData.
     */
    private fun loadDashboard() {
        val today = Calendar.getInstance().time.run {
            formatDate(this)
        } ?: return
        val liveData = providerRepository.getDashboardData(today)
        dashboardLiveData.addSource(liveData) {
            dashboardLiveData.postValue(it)
        }
    }

    init {
        loadDashboard()
        reset()
        // All five filter arguments are null, so this sync runs unfiltered.
        ChatServiceContract.INSTANCE.syncChannelsWithFilter(null, null, null, null, null)
        refreshLiveData.postValue(null)
    }

    fun reset() {
        requestId = null
        filterKeyword = null
        channelName = null
        pendingRequest = null
        patientId = null
        // Setting value directly, unlike postValue, must happen on the main thread.
        selectedChannelLiveData.value = null
    }

    fun resetTyping() {
        chatRepository.resetTyping()
    }

    fun clearSignal() {
        clearSignalLiveData.postValue(null)
    }

    /**
     * A null providerId does nothing. Every other call attaches one more source to connectLiveData
     * and posts each of that source's results to it.
     */
    fun connectToChat(providerId: Long?) {
        providerId?.let {
            val liveData = chatRepository.getConnectToChat(it)
            connectLiveData.addSource(liveData) { connectResult ->
                connectLiveData.postValue(connectResult)
            }
        }
    }

    /**
     * Each call builds a new paging flow for the query, and cachedIn keeps its loaded pages for as
     * long as viewModelScope lives.
     */
    fun getDoctorFilterPaging(query: String?) =
        DoctorFilterPagingRepository()
            .getDoctorPagingFlow(providerRepository, query)
            .cachedIn(viewModelScope)

    companion object
}
