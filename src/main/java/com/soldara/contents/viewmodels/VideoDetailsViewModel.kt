/*
 * Holds like and bookmark state for one content item, identified by contentId, and sends add or
 * remove requests for it to ContentsRepository. Each action method attaches the repository's
 * LiveData to its own result stream with addSource and re-posts every DataResult, so observers see
 * each status the repository emits. On success it sets liked or bookmarked at once, then reloads
 * the engagement details. That reload also runs from init, and its success result overwrites liked
 * and bookmarked with the repository's isLiked and isBookmarked flags.
 */
package com.soldara.contents.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.patient.BookmarkType
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ContentsRepository

/**
 * Every repository call unwraps contentId with !!, so a null id throws NullPointerException as
 * soon as init calls loadEngagementDetails.
 */
class VideoDetailsViewModel(val contentId: String?) : ViewModel() {

    val likeField = ObservableField<Boolean>()
    val bookmarkField = ObservableField<Boolean>()
    var mediaContent: MediaContent? = null
    var source: String? = null
    var position = 0
    var isFullscreen = false
    var isPlaying = false
    var duration = 0L
    private val repository = ContentsRepository()

    val bookmarkAdd = CustomLiveData<DataResult<*>>()
    val likeAdd = CustomLiveData<DataResult<*>>()
    val bookmarkRemove = CustomLiveData<DataResult<*>>()
    val likeRemove = CustomLiveData<DataResult<*>>()

    val engagementDetails = CustomLiveData<DataResult<*>>()
    /**
     * Both flags stay false until loadEngagementDetails first succeeds or an add or remove call
     * succeeds.
     */
    val liked = MutableLiveData(false)
    val bookmarked = MutableLiveData(false)

    init {
        likeField.set(false)
        bookmarkField.set(false)
        // Runs during construction, so the flags start from the repository's values rather than
        // staying at their defaults.
        loadEngagementDetails()
    }

    fun removeBookmark() {
        val type = BookmarkType("content")
        val liveData = repository.removeFromBookmark(type, contentId!!)
        // Each call attaches a new source, and postValue lets results arrive from any thread,
        // delivered later on the main thread.
        bookmarkRemove.addSource(liveData) {
            bookmarkRemove.postValue(it)
            if (it.status == DataResult.SUCCESS) {
                bookmarked.postValue(false)
                // The flag is set first for an immediate UI update; the reload then replaces it
                // with the repository's value.
                loadEngagementDetails()
            }
        }
    }

    fun removeLike() {
        val type = BookmarkType("content")
        val liveData = repository.removeLike(type, contentId!!)
        likeRemove.addSource(liveData) {
            likeRemove.postValue(it)
            if (it.status == DataResult.SUCCESS) {
                liked.postValue(false)
                loadEngagementDetails()
            }
        }
    }

    fun addBookmark() {
        val type = BookmarkType("content")
        val liveData = repository.addToBookmark(type, contentId!!)
        bookmarkAdd.addSource(liveData) {
            bookmarkAdd.postValue(it)
            if (it.status == DataResult.SUCCESS) {
                bookmarked.postValue(true)
                loadEngagementDetails()
            } else if (it.status == DataResult.LOADING) {
                bookmarked.postValue(false)
            }
        }
    }

    fun addLike() {
        val type = BookmarkType("content")
        val liveData = repository.addToLike(type, contentId!!)
        likeAdd.addSource(liveData) {
            likeAdd.postValue(it)
            if (it.status == DataResult.SUCCESS) {
                liked.postValue(true)
                loadEngagementDetails()
            } else if (it.status == DataResult.LOADING) {
                liked.postValue(false)
            }
        }
    }

    fun loadEngagementDetails() {
        val liveData = repository.getContentBookmarkDetails("content", contentId!!)
        engagementDetails.addSource(liveData) {
            engagementDetails.postValue(it)
            if (it.status == DataResult.SUCCESS) {
                // Comparing with true turns null data or a null flag into false.
                liked.postValue(it.data?.isLiked == true)
                bookmarked.postValue(it.data?.isBookmarked == true)
            }
        }
    }
}
