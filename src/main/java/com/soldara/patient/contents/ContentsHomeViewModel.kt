/*
 * Holds the state of the content home screen: content categories and programmes cached in the
 * session, plus LiveData streams of content, authors, languages, search results, saved items and
 * programme read status fetched through ContentsRepository. Construction reads the session first:
 * cached JSON is parsed with Gson, missing or empty programme data triggers a programme fetch, and
 * a parse failure requests a Prismic reference token instead. Each fetch method hands a repository
 * LiveData to a CustomLiveData holder whose callback reposts every result it receives. Most
 * fetches need contentSpaceId to hold a value, and updateProgrammeProgress needs a read-status
 * result to merge into the programme list.
 */
package com.soldara.patient.contents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.contents.MediaCategory
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.ProgrammeReadResponseModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ContentsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContentsHomeViewModel : ViewModel() {
    var isInitialized = false

    val visible = MutableLiveData(false)
    private val contentsRepository = ContentsRepository()
    val diabetesContents = CustomLiveData<DataResult<*>>()
    val programmes = CustomLiveData<DataResult<*>>()
    val authorContents = CustomLiveData<DataResult<*>>()
    val contentLanguages = CustomLiveData<DataResult<*>>()
    val contentDataList = CustomLiveData<ArrayList<MediaCategory>?>()
    val programmeList = CustomLiveData<ArrayList<MediaContentData>?>()
    val prismicTokens = CustomLiveData<DataResult<*>>()
    val errorState = MutableLiveData<String?>()
    val count = MutableLiveData<Int>()
    /**
     * Read once from AccountSession when the model is built; nothing in this class updates it
     * later.
     */
    val signedIn = MutableLiveData(AccountSession.isPatient())
    val recentContents = CustomLiveData<ArrayList<MediaContentData>?>()
    private val chatRepository = ChatRepository()
    /**
     * Taken from the chat repository once at construction and typed nullable, so observers must
     * handle null.
     */
    val unreadCount: LiveData<Long>? = chatRepository.totalUnReadCountLiveData
    val accessEnabled = MutableLiveData(AccountSession.isCoachOrSpecialPatient())
    val contentSpaceId = MutableLiveData<String?>()
    val refreshing = MutableLiveData<Boolean>()

    // Read by the content-home layout binding: the label of the language chip, the state of the top,
    // fourth and fifth compose areas (2 loading, 5 shown, 7 hidden) and which lists show: the
    // programmes (visible), the saved items (busy) and their empty views (pageCount, itemsPerPage).
    val languageName = MutableLiveData<String>()
    val topComposeStatus = MutableLiveData<Int>()
    val fourthComposeStatus get() = itemsPerPage
    val fifthComposeStatus get() = pageCount
    val showVideoList get() = visible
    val showVideoList2 get() = busy
    val showBottomNav = MutableLiveData(true)
    val searchResults = CustomLiveData<DataResult<*>>()
    val savedContentIds = CustomLiveData<DataResult<*>>()
    /**
     * itemsPerPage and pageCount back the fourth and fifth compose areas, so starting them at 7
     * keeps those areas hidden until a new value is set.
     */
    val itemsPerPage = MutableLiveData(7)
    val totalCount = MutableLiveData(7)
    val pageCount = MutableLiveData(7)
    /**
     * Holds the last category list parsed from the session; it is left unchanged when parsing
     * fails.
     */
    var contentDataCache: ArrayList<MediaCategory>? = null
    val busy = MutableLiveData(false)
    private val loadingFlow = MutableStateFlow(false)
    private val loadingFlowView = loadingFlow.asStateFlow()
    var listTitle = ""
    val programmesReadStatus = CustomLiveData<DataResult<*>>()
    var searchText = ""

    init {
        accessEnabled.postValue(AccountSession.isCoachOrSpecialPatient())
        // Requests the first ten saved ids from offset 0 on every construction, before the session
        // data is loaded.
        fetchSavedContentIds(10L, 0L)
        loadSessionData()
        count.postValue(7)
        errorState.postValue(null)
    }

    fun fetchContentsByIds(language: String, idList: List<String>) {
        // Joins the ids as quoted, comma-separated items: [a, b] becomes "a","b", so the query
        // reads [[in(document.id, ["a","b"])]]; an empty list gives an empty in-list.
        var strList = ""
        idList.forEachIndexed { index, it ->
            strList += if (idList.size == index + 1) "\"$it\""
            else "\"$it\","
        }
        // Nothing is requested while the space id is null or empty, so searchResults keeps its
        // previous value.
        if ((contentSpaceId.value ?: "").isNotEmpty())
            searchResults.addSource(
                contentsRepository.listContents(
                    contentSpaceId.value ?: "",
                    "[[in(document.id, [$strList])]]",
                    language,
                    100
                )
            ) {
                searchResults.postValue(it)
            }
    }

    fun fetchPrismicToken() {
        prismicTokens.addSource(contentsRepository.getPrismicReferenceToken()) {
            prismicTokens.postValue(it)
        }
    }

    fun fetchProgrammes(language: String?) {
        // Falls back to the session reference because loadSessionData only posts contentSpaceId,
        // and a posted value is not seen through .value until the main thread applies it.
        val contentId = if (contentSpaceId.value != null)
            contentSpaceId.value
        else ContentDataSession.getReference()
        // When either the id or the language is missing, the call does nothing.
        if (contentId != null && language != null)
            programmes.addSource(
                contentsRepository.listProgrammes(
                    contentId,
                    "[[at(document.type, \"diabetes_programmes\")]]",
                    language,
                    100
                )
            ) {
                programmes.postValue(it)
            }
    }


    fun fetchSavedContentIds(limit: Long, offSet: Long) {
        savedContentIds.addSource(
            contentsRepository.getSavedContentIdList(limit, offSet)
        ) {
            savedContentIds.postValue(it)
        }
    }

    private fun parseContentData(content: String?) {
        try {
            // The TypeToken keeps the generic element type, so Gson builds MediaCategory objects
            // rather than plain maps.
            val listType = object : TypeToken<ArrayList<MediaCategory?>?>() {}.type
            contentDataList.postValue(
                Gson().fromJson<ArrayList<MediaCategory>>(
                    content,
                    listType
                ).also {
                    contentDataCache = it
                })
        } catch (e: JsonParseException) {
            // A malformed cached string is not reported through errorState; a Prismic reference
            // token is requested instead.
            fetchPrismicToken()
        }
    }

    private fun loadSessionData() {
        // At construction contentSpaceId has no value yet, so the session reference is posted;
        // since the post lands later, the steps below read the session directly.
        if (contentSpaceId.value == null)
            contentSpaceId.postValue(ContentDataSession.getReference())
        val contentData = ContentDataSession.getData()
        val contentLanguage = ContentDataSession.getProgrammeData()
        if (!contentData.isNullOrEmpty())
            parseContentData(contentData)
        // Cached programmes are reused when present; otherwise they are fetched using the session
        // language.
        if (contentLanguage.isNullOrEmpty())
            fetchProgrammes(ContentDataSession.getLanguage())
        else parseProgrammeData(contentLanguage)
        if (ContentDataSession.getContentRefresh() == true) {
            // Set synchronously rather than posted so that fetchContentLanguages on the next line
            // sees a non-null id; setValue must run on the main thread.
            contentSpaceId.value = ContentDataSession.getReference()
            fetchContentLanguages()
        }
    }

    private fun parseProgrammeData(programme: String?) {
        try {
            val listType = object : TypeToken<ArrayList<MediaContentData?>?>() {}.type
            Gson().fromJson<ArrayList<MediaContentData>>(programme, listType).also {
                // An empty cached list is treated like a missing one and falls back to a network
                // fetch.
                if (!it.isNullOrEmpty()) {
                    programmeList.postValue(it)
                    // Read status is requested at once for the cached programmes, so that
                    // programmesReadStatus can later feed updateProgrammeProgress.
                    fetchProgrammesReadStatus(it)
                } else fetchProgrammes(ContentDataSession.getLanguage())
            }
        } catch (e: JsonParseException) {
            fetchPrismicToken()

        }
    }

    fun fetchAuthorContents(contentLanguage: String?) {
        if (contentSpaceId.value != null && contentLanguage != null)
            authorContents.addSource(
                contentsRepository.listAuthorContents(
                    contentSpaceId.value!!,
                    "[[at(document.type, \"author\")]]",
                    contentLanguage,
                    100
                )
            ) {
                authorContents.postValue(it)
            }
    }

    fun fetchContentLanguages() {
        if (contentSpaceId.value != null)
            // The "*" language argument asks Prismic for country documents in every language.
            contentLanguages.addSource(
                contentsRepository.getContentLanguage(
                    contentSpaceId.value!!,
                    "[[at(document.type, \"country\")]]",
                    "*",
                    100
                )
            ) {
                contentLanguages.postValue(it)
            }
    }

    fun fetchProgrammesReadStatus(
        dataList: List<MediaContentData>?,
    ) {
        dataList?.let {
            // Ids keep the list's order; an empty list still sends a request with no ids, while a
            // null list sends none.
            val programmeId = ArrayList<String>(dataList.size)
            for (program in it) {
                programmeId.add(program.id)
            }
            programmesReadStatus.addSource(
                contentsRepository.getProgrammesReadStatus(
                    programmeId,
                    "programme"
                )
            ) {
                programmesReadStatus.postValue(it)
            }
        }
    }

    fun fetchDiabetesContents(contentLanguage: String?) {
        if (contentSpaceId.value != null && contentLanguage != null)
            diabetesContents.addSource(
                contentsRepository.listContents(
                    contentSpaceId.value!!,
                    "[[at(document.type, \"diabetes_content\")]]",
                    contentLanguage,
                    100
                )
            ) {
                diabetesContents.postValue(it)
            }
    }

    // Sets each programme's progress to the percentage of its contents marked as read
    fun updateProgrammeProgress() {
        // Uses the latest read-status result; before one arrives this is null and no progress
        // changes.
        val progressData =
            (programmesReadStatus.value?.data as ProgrammeReadResponseModel?)?.data
        val programmeData = programmeList.value

        if (!programmeData.isNullOrEmpty() && progressData != null) {
            for (program in programmeData) {
                var readContentCount = 0
                val totalCount = program.data.contents?.size
                val tempList = program.data.contents
                val tempProgramList =
                    progressData.filter { it.uniqueId == program.id }
                if (!tempList.isNullOrEmpty() && tempProgramList.isNotEmpty()) {
                    for (contentItem in program.data.contents!!) {
                        val tempList =
                            tempProgramList[0].subContents?.filter { it.uniqueId == contentItem.content.id }
                        if (!tempList.isNullOrEmpty()) {
                            // A content item counts when either the server entry or the local flag
                            // says it is read, but only if the server lists it; the local flag is
                            // only ever raised to true here, never cleared.
                            if (tempList[0].isRead || contentItem.content.isRead) {
                                readContentCount++
                                if (tempList[0].isRead) {
                                    contentItem.content.isRead = tempList[0].isRead
                                }
                            }
                        }
                    }
                }
                // With no read items the progress is reset to 0, even for a programme that has no
                // contents.
                if (readContentCount == 0)
                    program.progress = 0
                else if (totalCount != null) {
                    // Integer percentage, rounded down: 3 read out of 8 contents gives 300 / 8 =
                    // 37.
                    program.progress = (readContentCount * 100 / totalCount)
                }
            }
        }
        // Reassigns the same, now mutated list so observers are notified; this is setValue, so the
        // method must run on the main thread, and it notifies even when nothing changed.
        programmeList.value = programmeData
    }
}
