package com.soldara.contents.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.solreren.base.model.patient.BookmarkType
import com.solreren.base.model.patient.ContentEngagementDetails
import com.solreren.base.session.ContentDataSession
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.ProgrammeModelData
import com.solreren.repository.contents.ProgrammeTypeModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ContentsRepository

/**
 * contentId must be set before the engagement calls. While it is null they return without sending
 * any request.
 */
class DocumentDetailsViewModel : ViewModel() {
    var contentId: String? = null
    var isCompleted = false
    private var repository: ContentsRepository = ContentsRepository()
    val detailsDraft2 = MutableLiveData<Any>()
    val observableState = ObservableField<Any>()
    private val sessionToken = MutableLiveData<String>()
    private val sessionUserId = MutableLiveData<String>()
    var documentType: String? = null
    var pageNumber = 0
    var fileSize = 0L

    val listResult = CustomLiveData<DataResult>()
    val programmeResult = CustomLiveData<DataResult>()
    val hasContent = MutableLiveData<Any>()
    val likeStatus = MutableLiveData<Any>()
    val bookmarkStatus = MutableLiveData<Any>()
    var isEditable = false
    var media: MediaContent? = null
    val addBookmarkResult = CustomLiveData<DataResult>()
    val addLikeResult = CustomLiveData<DataResult>()
    val removeBookmarkResult = CustomLiveData<DataResult>()
    val removeLikeResult = CustomLiveData<DataResult>()
    val engagementResult = CustomLiveData<DataResult>()

    // LiveData for UI state
    val isLiked = MutableLiveData(false)
    val isBookmarked = MutableLiveData(false)
    val programmes = MutableLiveData(false)
    val completedState = MutableLiveData(false)
    val likeCount = MutableLiveData(0)

    val detailsDraft = MutableLiveData<Any>()
    val titleState = MutableLiveData<Any>()
    val isDownloaded = MutableLiveData(false)

    /**
     * Session values are copied once here, so later session changes are not seen. setValue
     * requires the main thread, so this ViewModel must be created on it.
     */
    init {
        val session = ContentDataSession.instance
        val token = session.reference
        // The value read from language is what listContents later receives as the user id.
        val userId = session.language
        sessionToken.setValue(token)
        sessionUserId.setValue(userId)
    }

    fun loadProgramme(programmeId: String, subContentId: String) {
        programmeResult.addSource(
            repository.readProgramme(ProgrammeTypeModel("programme"), programmeId, subContentId)
        ) { result ->
            programmeResult.postValue(result)
        }
    }

    fun addToBookmark(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            addBookmarkResult.addSource(repository.addToBookmark(bookmarkType, id)) { dataResult ->
                addBookmarkResult.postValue(dataResult)
                // Status 100 sets the flag at once, then reloads engagement, which may overwrite
                // it. Status 102 clears it, and any other status leaves it unchanged.
                if (dataResult.status == 100) {
                    isBookmarked.postValue(true)
                    loadEngagement(type)
                } else if (dataResult.status == 102) {
                    isBookmarked.postValue(false)
                }
            }
        }
    }

    fun addToLike(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            addLikeResult.addSource(repository.addToLike(bookmarkType, id)) { dataResult ->
                addLikeResult.postValue(dataResult)
                if (dataResult.status == 100) {
                    isLiked.postValue(true)
                    loadEngagement(type)
                } else if (dataResult.status == 102) {
                    isLiked.postValue(false)
                }
            }
        }
    }

    /**
     * The caller's type string serves for both the add or remove request and this reload.
     */
    fun loadEngagement(type: String) {
        contentId?.let { id ->
            engagementResult.addSource(repository.getContentBookmarkDetails(type, id)) { dataResult ->
                engagementResult.postValue(dataResult)
                // Only status 100 updates state. Null data yields not liked, not bookmarked and a
                // like count of 0.
                if (dataResult.status == 100) {
                    // Update the UI state based on engagement data
                    isLiked.postValue((dataResult.data as ContentEngagementDetails?)?.isLiked == true)
                    isBookmarked.postValue((dataResult.data as ContentEngagementDetails?)?.isBookmarked == true)
                    likeCount.postValue(
                        (dataResult.data as ContentEngagementDetails?)?.likeCount?.toInt() ?: 0
                    )
                }
            }
        }
    }

    fun removeFromBookmark(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            removeBookmarkResult.addSource(repository.removeFromBookmark(bookmarkType, id)) { dataResult ->
                removeBookmarkResult.postValue(dataResult)
                // Removal has no status 102 branch; only status 100 changes the flag.
                if (dataResult.status == 100) {
                    isBookmarked.postValue(false)
                    loadEngagement(type)
                }
            }
        }
    }

    fun removeLike(type: String) {
        contentId?.let { id ->
            val bookmarkType = BookmarkType(type)
            removeLikeResult.addSource(repository.removeLike(bookmarkType, id)) { dataResult ->
                removeLikeResult.postValue(dataResult)
                // As with bookmarks, only status 100 clears the flag and triggers a reload.
                if (dataResult.status == 100) {
                    isLiked.postValue(false)
                    loadEngagement(type)
                }
            }
        }
    }

    fun loadContentsForProgrammes(programsList: List<ProgrammeModelData>) {
        val documentIds: MutableList<String> = ArrayList(programsList.size)
        for (item in programsList) {
            documentIds.add(item.content.id)
        }
        // Example: ids "a" and "b" give ["a","b"], so the query becomes [[in(document.id,
        // ["a","b"])]]. An empty list still sends a query with [].
        val idsJson = Gson().toJson(documentIds)
        // If either session value is null, no request is made and listResult never emits.
        if (sessionToken.value != null && sessionUserId.value != null) {
            val token = sessionToken.value!!
            val query = "[[in(document.id, $idsJson)]]"
            val userId = sessionUserId.value!!
            // At most 100 results are requested, however many ids the list holds.
            val limit = 100
            listResult.addSource(
                repository.listContents(token, query, userId, limit)
            ) { listResult.postValue(it) }
        }
    }
}
