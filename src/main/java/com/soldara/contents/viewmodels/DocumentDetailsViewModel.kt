/*
 * Holds the state of a content detail screen and sends its engagement and programme requests
 * through ContentsRepository. Each like or bookmark method sends one request keyed by contentId
 * and forwards the DataResult to its own CustomLiveData. On success it sets the local flag at
 * once, then calls fetchContentDetails so that isLiked, isBookmarked and likeCount come from the
 * server. The session values read at construction gate loadProgrammeContents, which asks for the
 * media of a list of programme items.
 */
package com.soldara.contents.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.solreren.base.model.patient.BookmarkType
import com.solreren.base.session.ContentDataSession
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.ProgrammeModelData
import com.solreren.repository.contents.ProgrammeTypeModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ContentsRepository

class DocumentDetailsViewModel : ViewModel() {
    /**
     * Callers must set this before any engagement call, because each one reads it at call time and
     * does nothing while it is null.
     */
    var contentId: String? = null
    var isCompleted = false
    private var repository: ContentsRepository = ContentsRepository()
    val isDetailsOpen = MutableLiveData<Any>()
    val observableState = ObservableField<Any>()
    private val sessionToken = MutableLiveData<String>()
    private val sessionUserId = MutableLiveData<String>()
    var videoUrl: String? = null
    var playWhenReady = false
    var currentItemIndex = 0
    var playbackPosition = 0L

    val programmeMediaResult = CustomLiveData<DataResult<*>?>()
    val markReadResult = CustomLiveData<DataResult<*>>()
    val hasNextContent = MutableLiveData<Boolean>()
    val likeStatus = MutableLiveData<Any>()
    val bookmarkStatus = MutableLiveData<Any>()
    var isLandscape = false
    var mediaContent: MediaContent? = null
    val addBookmarkResult = CustomLiveData<DataResult<*>>()
    val addLikeResult = CustomLiveData<DataResult<*>>()
    val removeBookmarkResult = CustomLiveData<DataResult<*>>()
    val removeLikeResult = CustomLiveData<DataResult<*>>()
    val contentDetailsResult = CustomLiveData<DataResult<*>>()

    // LiveData for UI state
    val isLiked = MutableLiveData(false)
    val isBookmarked = MutableLiveData(false)
    val programmeList = MutableLiveData<List<MediaContentData>?>()
    val isProgrammeFinished = MutableLiveData(false)
    val likeCount = MutableLiveData(0)

    val subtitle = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val isVideoStarted = MutableLiveData(false)
    val isFullScreen = MutableLiveData(false)
    val contentData = MutableLiveData<MediaContentData?>()
    val programmeId = MutableLiveData<String?>()

    init {
        // The session is read only once, here, so later changes in ContentDataSession never reach
        // loadProgrammeContents.
        val token = ContentDataSession.getReference()
        val userId = ContentDataSession.getLanguage()
        // setValue has to run on the main thread, so this ViewModel must be created there.
        sessionToken.setValue(token)
        sessionUserId.setValue(userId)
    }

    /**
     * The result is forwarded unchanged and no local state is touched, so callers react only
     * through markReadResult.
     */
    fun markContentRead(programmeId: String, subContentId: String) {
        markReadResult.addSource(
            repository.readProgramme(ProgrammeTypeModel("programme"), programmeId, subContentId)
        ) { result ->
            markReadResult.postValue(result)
        }
    }

    fun addBookmark(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            addBookmarkResult.addSource(repository.addToBookmark(bookmarkType, id)) { dataResult ->
                addBookmarkResult.postValue(dataResult)
                // Status 100 sets the flag at once, then reloads engagement, which may overwrite
                // it. Any other status leaves it unchanged.
                if (dataResult.status == DataResult.SUCCESS) {
                    isBookmarked.postValue(true)
                    fetchContentDetails(type)
                }
            }
        }
    }

    /**
     * Same flow as addBookmark: isLiked turns true at once, and the refresh that follows also
     * updates likeCount, which this method never sets itself.
     */
    fun addLike(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            addLikeResult.addSource(repository.addToLike(bookmarkType, id)) { dataResult ->
                addLikeResult.postValue(dataResult)
                if (dataResult.status == DataResult.SUCCESS) {
                    isLiked.postValue(true)
                    fetchContentDetails(type)
                }
            }
        }
    }

    /**
     * type is passed here as a plain string, while the mutating methods wrap the same value in
     * BookmarkType, so the refresh asks about the same kind of item that was just changed.
     */
    fun fetchContentDetails(type: String) {
        contentId?.let { id ->
            contentDetailsResult.addSource(repository.getContentBookmarkDetails(type, id)) { dataResult ->
                contentDetailsResult.postValue(dataResult)
                if (dataResult.status == DataResult.SUCCESS) {
                    // Update the UI state based on engagement data
                    isLiked.postValue(dataResult.data?.isLiked == true)
                    isBookmarked.postValue(dataResult.data?.isBookmarked == true)
                    // The count is narrowed with toInt; for example, a count of 5 posts 5.
                    likeCount.postValue(
                        dataResult.data?.likeCount?.toInt() ?: 0
                    )
                }
            }
        }
    }

    fun removeBookmark(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            removeBookmarkResult.addSource(repository.removeFromBookmark(bookmarkType, id)) { dataResult ->
                removeBookmarkResult.postValue(dataResult)
                // Only status 100 changes the flag.
                if (dataResult.status == DataResult.SUCCESS) {
                    isBookmarked.postValue(false)
                    fetchContentDetails(type)
                }
            }
        }
    }

    /**
     * Only a successful result clears isLiked; a failure leaves the flag as it was and skips the
     * refresh.
     */
    fun removeLike(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            removeLikeResult.addSource(repository.removeLike(bookmarkType, id)) { dataResult ->
                removeLikeResult.postValue(dataResult)
                if (dataResult.status == DataResult.SUCCESS) {
                    isLiked.postValue(false)
                    fetchContentDetails(type)
                }
            }
        }
    }

    /**
     * The ids keep the list order and duplicates are kept; for example, items with ids a and b
     * give the JSON array ["a","b"].
     */
    fun loadProgrammeContents(programsList: List<ProgrammeModelData>) {
        val documentIds: MutableList<String> = ArrayList(programsList.size)
        for (item in programsList) {
            documentIds.add(item.content.id)
        }
        val idsJson = Gson().toJson(documentIds)
        // If either session value is null, no request is made and programmeMediaResult never emits.
        if (sessionToken.value != null && sessionUserId.value != null) {
            val token = sessionToken.value!!
            // With the ids above the query is [[in(document.id, ["a","b"])]]; an empty programme
            // list still sends a request, with [] in place of the array.
            val query = "[[in(document.id, $idsJson)]]"
            val userId = sessionUserId.value!!
            val limit = 100
            // The result is posted as it arrives, with no status check, so observers must handle
            // failure and loading states themselves.
            programmeMediaResult.addSource(
                repository.listContents(token, query, userId, limit)
            ) { programmeMediaResult.postValue(it) }
        }
    }
}
