package com.soldara.contents.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.patient.BookmarkType
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ContentsRepository

/**
 * ViewModel for managing audio content details, including engagement functionality.
 *
 * @property contentId The unique identifier of the content item.
 */
class AudioDetailsViewModel(val contentId: String?) : ViewModel() {
    
    private var repository = ContentsRepository()
    val bookmarkResult = CustomLiveData<DataResult<*>>()
    val likeResult = CustomLiveData<DataResult<*>>()
    val removeBookmarkResult = CustomLiveData<DataResult<*>>()
    val removeLikeResult = CustomLiveData<DataResult<*>>()
    val engagementResult = CustomLiveData<DataResult<*>>()

    // LiveData states
    val isLiked = MutableLiveData(false)
    val isBookmarked = MutableLiveData(false)

    /**
     * Runs on construction, so contentId must be non-null when the ViewModel is created. A null id
     * makes the constructor throw from the !! in loadEngagement.
     */
    init {
        loadEngagement()
    }

    /**
     * Removes the like from this content item.
     */
    fun removeLike() {
        // Every action here needs a non-null contentId; the !! throws otherwise.
        removeLikeResult.addSource(repository.removeLike(BookmarkType("content"), contentId!!)) { result ->
            removeLikeResult.postValue(result)
            // Only status 100 changes local state. The flag is set at once, then loadEngagement
            // replaces it with the fetched values.
            if (result.status == DataResult.SUCCESS) {
                isLiked.postValue(false)
                loadEngagement()
            }
        }
    }

    /**
     * Adds this content item to the user's bookmarks.
     */
    fun addBookmark() {
        bookmarkResult.addSource(repository.addToBookmark(BookmarkType("content"), contentId!!)) { result ->
            bookmarkResult.postValue(result)
            // Any status other than 100 leaves the flag as it was.
            if (result.status == DataResult.SUCCESS) {
                isBookmarked.postValue(true)
                loadEngagement()
            }
        }
    }

    /**
     * Adds a like to this content item.
     */
    fun addLike() {
        likeResult.addSource(repository.addToLike(BookmarkType("content"), contentId!!)) { result ->
            likeResult.postValue(result)
            if (result.status == DataResult.SUCCESS) {
                isLiked.postValue(true)
                loadEngagement()
            }
        }
    }

    /**
     * Loads the engagement details for this content item.
     */
    fun loadEngagement() {
        engagementResult.addSource(repository.getContentBookmarkDetails("content", contentId!!)) { result ->
            engagementResult.postValue(result)
            // Results other than status 100 leave both flags unchanged. Null data posts false for
            // both, since null == true is false.
            if (result.status == DataResult.SUCCESS) {
                isLiked.postValue(result.data?.isLiked == true)
                isBookmarked.postValue(result.data?.isBookmarked == true)
            }
        }
    }

    /**
     * Removes this content item from the user's bookmarks.
     */
    fun removeFromBookmark() {
        removeBookmarkResult.addSource(repository.removeFromBookmark(BookmarkType("content"), contentId!!)) { result ->
            removeBookmarkResult.postValue(result)
            if (result.status == DataResult.SUCCESS) {
                isBookmarked.postValue(false)
                loadEngagement()
            }
        }
    }
}
